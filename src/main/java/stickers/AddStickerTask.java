package stickers;

import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

/**
 * Adds a sticker at the centre once the sticker view has been laid out.
 */
public final class AddStickerTask implements Runnable {
    public final StickerView view;
    public final Sticker sticker;

    public AddStickerTask(StickerView view, Sticker sticker) {
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // Position 1 centres the sticker. addStickerNow reads the view's size, which is zero
        // before layout.
        view.addStickerNow(sticker, 1);
    }
}
