package stickers;

import android.view.MotionEvent;

import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

/**
 * Icon event that mirrors the selected sticker when the icon is released.
 */
public final class StickerFlipHandler implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    /**
     * Only the release flips, so one tap mirrors once; down and move do nothing.
     */
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
