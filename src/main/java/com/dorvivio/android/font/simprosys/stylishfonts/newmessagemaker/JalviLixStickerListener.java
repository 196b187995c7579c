/*
 * Keeps the editor's option panels in step with the StickerView's selection. A text sticker
 * becomes currentTextSticker and its options are shown. Anything else, including null because
 * instanceof is false for null, clears currentTextSticker, hiding the text options first if one
 * was set. Then it shows the border options or hides the sticker options, depending on whether a
 * border sticker is selected.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

import stickers.Sticker;
import stickers.TextSticker;

public final class JalviLixStickerListener implements StickerView.OnStickerChangeListener {
    public final JalviLixEditorActivity activity;
    public JalviLixStickerListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerChanged(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            activity.currentTextSticker = (TextSticker) sticker;
            JalviLixEditorActivity.showTextStickerOptions(activity);
            return;
        }
        if (activity.currentTextSticker != null) {
            JalviLixEditorActivity.hideTextStickerOptions(activity);
        }
        activity.currentTextSticker = null;
        if (activity.stickerView.isBorderStickerSelected()) {
            JalviLixEditorActivity.showBorderStickerOptions(activity);
        } else {
            activity.hideStickerOptions();
        }
    }
}
