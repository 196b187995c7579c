/*
 * Sets the active text sticker's outline to the picked color, with the width taken from the stroke
 * width seek bar. It then redraws the view and moves the stroke color adapter's highlight;
 * position 0 opens the picker instead.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;

import app.jalvilix.adapters.ItemSelectListener;
import stickers.TextSticker;

public final class StrokeColorListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public StrokeColorListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        if (position < 0) {
            // Negative positions are ignored.
        } else {
            TextSticker sticker = editor.currentTextSticker;
            // Without an active text sticker, nothing changes.
            if (sticker != null) {
                int current = sticker.strokeColorIndex;
                // Repeat taps are skipped except at 0, so the picker stays reachable; for example,
                // stroke index 4 with position 4 does nothing.
                if (current != position || current == 0) {
                    // Position 0 opens the custom color picker.
                    if (position == 0) {
                        editor.openColorPicker("strokeColor");
                    } else {
                        int color = Color.parseColor(editor.colorList.get(position));
                        int strokeWidth = editor.strokeWidthSeekBar.getProgress();
                        sticker.setStroke(color, strokeWidth, position);
                        editor.stickerView.invalidate();
                        editor.strokeColorAdapter.setSelectedPosition(position);
                    }
                }
            }
        }
    }
}
