package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Base of everything placed on the message maker canvas: its own size, and a matrix that places,
 * scales and rotates it on the canvas.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean isFlipped;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates, from (0, 0) to (width, height). */
    protected abstract void drawContent(Canvas canvas);

    /**
     * The flip mirrors about the sticker's own centre and runs inside the matrix, so a flipped
     * sticker keeps its place and bounds. The save and restore keep both out of the canvas for the
     * next sticker.
     */
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (isFlipped) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The four corners on the canvas: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public float[] getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    /**
     * Tests the touch in the sticker's own coordinates, so rotation and scale count. A matrix that
     * cannot be inverted, such as scale 0, hits nothing.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
