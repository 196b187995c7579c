/*
 * A corner handle of the selected sticker: draw paints its drawable in a 60-pixel square centred
 * on (x, y), contains hit-tests touches, and the attached IconEvent receives the down, move and up
 * of a touch on it.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

/**
 * A handle drawn at one corner of the selected sticker (gravity 0 left-top, 1 right-top, 2
 * left-bottom, 3 right-bottom); touching it runs its event.
 */
public final class StickerIcon {
    public static final float RADIUS = 30f;
    public final Drawable drawable;
    public final int gravity;
    public IconEvent iconEvent;
    public float x, y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        // The hit area is a circle of radius 45, half again as wide as the drawn icon, so a touch
        // slightly outside the icon still counts.
        return Math.hypot(touchX - x, touchY - y) <= RADIUS * 1.5f;
    }

    public interface IconEvent {
        void onActionDown(StickerView view, MotionEvent event);

        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }
}
