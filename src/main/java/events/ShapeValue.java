package events;

import android.view.MotionEvent;

import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

import stickers.StickerIcon;

/**
 * Icon event that deletes the selected sticker when the icon is released.
 */
public final class ShapeValue implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Deletes on release rather than press, acting on whichever sticker is selected then.
        view.removeCurrentSticker();
    }
}
