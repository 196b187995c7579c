/*
 * Sets the box behind the active text sticker's text to the picked color, passing the current
 * values of backgroundPaddingSeekBar and backgroundRadiusSeekBar. It then redraws the view and
 * moves the highlight color adapter's selection; position 0 opens the picker instead.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;

import app.jalvilix.adapters.ItemSelectListener;
import stickers.TextSticker;

public final class TextBaseColorListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public TextBaseColorListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        if (position < 0) {
            // Negative positions are ignored.
        } else {
            TextSticker sticker = editor.currentTextSticker;
            if (sticker != null) {
                int current = sticker.backgroundColorIndex;
                // A repeat tap on the current index is skipped except at 0, which reopens the
                // picker.
                if (current != position || current == 0) {
                    // Position 0 opens the custom color picker.
                    if (position == 0) {
                        editor.openColorPicker("textBaseColor");
                    } else {
                        int color = Color.parseColor(editor.colorList.get(position));
                        int opacity = editor.backgroundPaddingSeekBar.getProgress();
                        int radius = editor.backgroundRadiusSeekBar.getProgress();
                        // The arguments go in this order: color, index, then the padding seek bar
                        // value and the radius seek bar value.
                        sticker.setTextBackground(color, position, opacity, radius);
                        editor.stickerView.invalidate();
                        editor.highlightColorAdapter.setSelectedPosition(position);
                    }
                }
            }
        }
    }
}
