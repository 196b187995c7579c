/*
 * Holds a text's styling and lays it out with three StaticLayouts of the same text, width and
 * spacing, one for each of the fill, stroke and shadow paints, so the three line up glyph for
 * glyph. Changes to text, typeface or size go through resizeText, which rebuilds the layouts, sets
 * the sticker size from the text's width with one line per paragraph plus padding, and shifts the
 * matrix so the centre stays put on the canvas. drawContent then paints background, shadow, stroke
 * and fill in that order.
 */
package stickers;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text on the message maker canvas with its font, colour or pattern fill, stroke, shadow, a
 * rounded background ("base"), letter and line spacing and alpha. Each colour keeps the palette
 * index it was picked from (0 = the custom colour).
 */
public class TextSticker extends Sticker {
    /**
     * Margin on every side between the sticker box and the text: the size adds 2 × 24 and
     * drawContent translates by 24.
     */
    private static final int PADDING = 24;

    public final Context context;
    public String text = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint shadowPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float textSize;
    public int width, height;
    /**
     * fontIndex stays -1 until setTypeface; patternIndex is -1 whenever a plain colour is set, as
     * setTextColor resets it.
     */
    public int fontIndex = -1, textColorIndex, patternIndex = -1;
    public int textColor = Color.BLACK, textAlpha = 255;
    public int shadowColorIndex, shadowColor;
    public float shadowDx, shadowDy;
    public int strokeColorIndex, strokeColor;
    public int backgroundColorIndex, backgroundColor, backgroundRadius;
    public int letterSpacingProgress, lineSpacingProgress = 50;
    public float lineSpacingMultiplier = 1f, lineSpacingExtra = 0f;
    private StaticLayout textLayout, strokeLayout, shadowLayout;

    public TextSticker(Context context) {
        this.context = context;
        // The default size is 40 density-independent pixels in pixels, for example 120 at density
        // 3.
        this.textSize = 40f * context.getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0f);
        strokePaint.setColor(Color.TRANSPARENT);
        shadowPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(textColor);
        // This also builds the first layouts; width is still 0 here, so resizeText skips the
        // centre correction.
        setTextSize(textSize);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setText(String text) {
        this.text = text;
        resizeText();
    }

    public void setTypeface(Typeface typeface, int index) {
        fontIndex = index;
        textPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
        shadowPaint.setTypeface(typeface);
        resizeText();
    }

    public void setTextSize(float size) {
        textSize = size;
        textPaint.setTextSize(size);
        strokePaint.setTextSize(size);
        shadowPaint.setTextSize(size);
        resizeText();
    }

    /** A plain colour fill; it replaces any pattern. */
    public void setTextColor(int color, int index) {
        textColor = color;
        textColorIndex = index;
        patternIndex = -1;
        textPaint.setShader(null);
        textPaint.setColor(color);
        // setColor also takes the alpha from the colour, so textAlpha is applied again after it.
        textPaint.setAlpha(textAlpha);
    }

    public void setShadow(int radius, int dx, int dy, int color, int index) {
        shadowColor = color;
        shadowColorIndex = index;
        shadowDx = dx;
        shadowDy = dy;
        shadowPaint.setColor(color);
        // The shadow is never more opaque than the text: with textAlpha 128 and an opaque colour
        // it gets 128. A radius of 0 removes the blur.
        shadowPaint.setAlpha(Math.min(textAlpha, Color.alpha(color)));
        shadowPaint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
    }

    public void setStroke(int color, int width, int index) {
        strokeColor = color;
        strokeColorIndex = index;
        strokePaint.setColor(color);
        strokePaint.setAlpha(Math.min(textAlpha, Color.alpha(color)));
        strokePaint.setStrokeWidth(width);
    }

    /** The rounded background behind the text; opacity 0..100, radius in pixels. */
    public void setTextBackground(int color, int index, int opacity, int radius) {
        backgroundColor = color;
        backgroundColorIndex = index;
        backgroundRadius = radius;
        backgroundPaint.setColor(color);
        // Maps percent to 0..255 with integer division: 50 gives 127, 100 gives 255.
        backgroundPaint.setAlpha(opacity * 255 / 100);
    }

    /** Lays the text out again (after a change of text, font, size or spacing), keeping its centre in place. */
    public void resizeText() {
        // width is 0 only before the first layout, when there is no placed centre to keep.
        float[] oldCenter = width > 0 ? getMappedCenter() : null;
        // Never below 1, so an empty text still gets a positive layout width.
        int layoutWidth = Math.max(1, (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)));
        textLayout = new StaticLayout(text, textPaint, layoutWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        strokeLayout = new StaticLayout(text, strokePaint, layoutWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        shadowLayout = new StaticLayout(text, shadowPaint, layoutWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        width = layoutWidth + PADDING * 2;
        height = textLayout.getHeight() + PADDING * 2;
        if (oldCenter != null) {
            float[] newCenter = getMappedCenter();
            // Example: at scale 1 with no rotation, growing from 200 to 260 wide moves the mapped
            // centre 30 to the right, so the matrix is translated by -30 to bring it back.
            matrix.postTranslate(oldCenter[0] - newCenter[0], oldCenter[1] - newCenter[1]);
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (textLayout == null) {
            resizeText();
        }
        // Background, shadow and stroke are skipped when their colour is fully transparent, as
        // each is by default.
        if (Color.alpha(backgroundPaint.getColor()) > 0) {
            canvas.drawRoundRect(0, 0, width, height, backgroundRadius, backgroundRadius, backgroundPaint);
        }
        canvas.save();
        canvas.translate(PADDING, PADDING);
        if (Color.alpha(shadowPaint.getColor()) > 0) {
            canvas.save();
            canvas.translate(shadowDx, shadowDy);
            shadowLayout.draw(canvas);
            canvas.restore();
        }
        if (strokePaint.getStrokeWidth() > 0 && Color.alpha(strokePaint.getColor()) > 0) {
            strokeLayout.draw(canvas);
        }
        // The fill is drawn last so it covers the inner half of the stroke and the glyphs keep
        // their shape.
        textLayout.draw(canvas);
        canvas.restore();
    }
}
