/*
 * Applies the font at the picked position to the text sticker being edited, loading it through
 * TypefaceCache with the position as its index. It then resizes the text, redraws the sticker view
 * and moves the font adapter's highlight.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.TypefaceCache;

import app.jalvilix.adapters.FontAdapter;
import app.jalvilix.adapters.ItemSelectListener;
import stickers.TextSticker;

public final class FontSelectListener implements ItemSelectListener {
    public final JalviLixEditorActivity activity;

    public FontSelectListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        JalviLixEditorActivity editor = this.activity;
        TextSticker sticker = editor.currentTextSticker;
        // Nothing happens when there is no active text sticker, when position is -1, or when the
        // sticker already uses that font index.
        if (sticker != null && sticker.fontIndex != position && position != -1) {
            sticker.setTypeface(TypefaceCache.loadTypeface(editor.context, editor.fontList.get(position)), position);
            editor.currentTextSticker.resizeText();
            editor.stickerView.invalidate();
            FontAdapter fontAdapter = editor.fontAdapter;
            fontAdapter.selectedPosition = position;
            fontAdapter.notifyDataSetChanged();
        }
    }
}
