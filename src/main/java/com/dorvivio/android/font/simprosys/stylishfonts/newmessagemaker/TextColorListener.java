/*
 * Sets the active text sticker's fill to the picked palette color and records its index. It then
 * redraws the view and moves the text color adapter's highlight; position 0 opens the picker
 * instead.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;

import app.jalvilix.adapters.ItemSelectListener;
import stickers.TextSticker;

public final class TextColorListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public TextColorListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        TextSticker sticker = editor.currentTextSticker;
        // Nothing changes when there is no active sticker or when position is -1.
        if (sticker != null && position != -1) {
            int current = sticker.textColorIndex;
            // A repeat of the current index is skipped unless it is 0. After a pattern is applied
            // the index is -1, so any palette color is accepted.
            if (current != position || current == 0) {
                // Position 0 opens the custom color picker.
                if (position == 0) {
                    editor.openColorPicker("textColor");
                } else {
                    int color = Color.parseColor(editor.colorList.get(position));
                    sticker.setTextColor(color, position);
                    editor.stickerView.invalidate();
                    editor.textColorAdapter.setSelectedPosition(position);
                }
            }
        }
    }
}
