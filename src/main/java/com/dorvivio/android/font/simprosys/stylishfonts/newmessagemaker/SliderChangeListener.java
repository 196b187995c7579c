package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import colorpicker.ColorPickListener;

/**
 * Records the picker color only for user-driven slider changes.
 */
public final class SliderChangeListener implements ColorPickListener {
    public final JalviLixEditorActivity activity;

    public SliderChangeListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSliderChanged(int color, boolean fromUser, boolean isFinal) {
        if (fromUser) {
            // Programmatic updates are skipped so they cannot overwrite the user's pick.
            this.activity.pickedColor = color;
        }
    }
}
