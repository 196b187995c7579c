/*
 * Draws an image sticker clipped to a rounded rectangle whose corner radius comes from
 * styleProgress, over an optional fill, and then, when strokeWidth is positive, strokes a border
 * just inside that shape in the border colour. getWidth and getHeight give the sticker's own
 * coordinate box, and drawContent fills that box.
 */
package stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An image sticker (a sticker or a frame) with an optional coloured border: opacity 0..255,
 * strokeWidth the border width, styleProgress 0..100 how round its corners are.
 */
public class BorderSticker extends Sticker {
    public final Drawable drawable;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int borderColor = Color.WHITE, borderColorIndex, borderShadowColor, borderWidth;
    public int opacity = 255, strokeProgress, styleProgress, stickerType;
    public float strokeWidth;

    public BorderSticker(Drawable drawable) {
        this.drawable = drawable;
        borderPaint.setColor(borderColor);
        fillPaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0f);
    }

    @Override
    public int getWidth() {
        // A BitmapDrawable reports its raw bitmap pixels here rather than its intrinsic size,
        // which that class scales by screen density.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getHeight() : drawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // Radius is styleProgress percent of half the shorter side: a 200 by 100 image at
        // styleProgress 50 gets 0.5 × 100 / 2 = 25, and 100 rounds the short sides fully.
        float radius = styleProgress / 100f * Math.min(bounds.width(), bounds.height()) / 2f;
        Path shape = new Path();
        shape.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(shape);
        if (Color.alpha(fillPaint.getColor()) > 0) {
            canvas.drawRect(bounds, fillPaint);
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            canvas.drawBitmap(bitmap, null, bounds, imagePaint);
        } else {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.setAlpha(opacity);
            drawable.draw(canvas);
        }
        // The clip is dropped before the border, so the stroke, centred on the inset edge, is not
        // cut.
        canvas.restore();
        if (strokeWidth > 0) {
            strokePaint.setColor(borderPaint.getColor());
            strokePaint.setAlpha(opacity);
            if (borderShadowColor != 0) {
                strokePaint.setShadowLayer(strokeWidth / 2f, 0f, 0f, borderShadowColor);
            } else {
                strokePaint.clearShadowLayer();
            }
            // Insetting by half the width keeps the stroke inside the bounds and shrinks the
            // corner radius by the same amount: width 10 in the example above draws from 5,5 to
            // 195,95 with radius 20.
            float inset = strokeWidth / 2f;
            RectF edge = new RectF(inset, inset, bounds.right - inset, bounds.bottom - inset);
            canvas.drawRoundRect(edge, Math.max(0, radius - inset), Math.max(0, radius - inset), strokePaint);
        }
    }
}
