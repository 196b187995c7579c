package com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker;

import android.view.MotionEvent;

import stickers.StickerIcon;

/**
 * Icon event that scales the selected sticker about its centre while the icon is dragged.
 */
public final class StickerResizeAction implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        // Down and up do nothing: StickerView has already saved the centre, distance and matrix on
        // the press.
        view.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
