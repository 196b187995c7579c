/*
 * Records the color picker's color in the editor's selectedColor, but only for changes the user
 * made; isFinal is not consulted.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import top.defaults.colorpicker.ColorObserver;

public final class SliderChangeListener implements ColorObserver {
    public final JalviLixEditorActivity activity;

    public SliderChangeListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColor(int color, boolean fromUser, boolean isFinal) {
        if (fromUser) {
            this.activity.selectedColor = color;
        }
    }
}
