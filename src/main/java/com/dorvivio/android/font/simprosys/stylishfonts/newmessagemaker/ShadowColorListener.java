/*
 * Applies the picked color as the text sticker's shadow, together with the current values of the
 * shadow radius, x offset and y offset seek bars. It then redraws the view and moves the shadow
 * adapter's highlight.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;

import app.jalvilix.adapters.ItemSelectListener;
import stickers.TextSticker;

public final class ShadowColorListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public ShadowColorListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        TextSticker sticker = editor.currentTextSticker;
        // Nothing changes when there is no active text sticker or when position is -1.
        if (sticker != null && position != -1) {
            int current = sticker.shadowColorIndex;
            // A repeat tap on the current color is skipped except at 0, so the picker can be
            // reopened.
            if (current != position || current == 0) {
                // Position 0 opens the custom color picker.
                if (position == 0) {
                    editor.openColorPicker("shadowColor");
                } else {
                    sticker.setShadow(
                            editor.shadowRadiusSeekBar.getProgress(), editor.shadowDxSeekBar.getProgress(),
                            editor.shadowDySeekBar.getProgress(), Color.parseColor(editor.colorList.get(position)), position);
                    editor.stickerView.invalidate();
                    editor.shadowColorAdapter.setSelectedPosition(position);
                }
            }
        }
    }
}
