/*
 * Keeps a mutable ARGB copy of the starting picture and edits it in place, mapping touches from
 * screen to bitmap pixels through drawMatrix and its inverse. In ZOOM mode one finger pans and two
 * fingers pinch, with the scale kept between 1 and 10. ERASE and RESTORE stamp round spots along
 * the finger path, and MAGIC hands a copy of the picture to a PixelFillTask at the cursor point.
 * When a stroke really changed pixels, pushStep records a step number and starts a worker thread.
 * waitForSave joins that thread before anything reads, replaces or starts drawing on resultBitmap
 * again.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.billing2.DispatchRunnable2;
import app.erase.listeners.PixelFillTask;

/**
 * The eraser's editing view: shows the cut-out picture and lets the user zoom and pan it, erase or
 * restore pixels with a round brush, or clear a region of similar colour (magic). Every finished
 * edit is a step: its number goes on undoStack and the picture is kept as IMG_number.png in
 * fileStoreStep, so undo and redo reload the step files.
 */
public class EraseView extends View {
    /**
     * ZOOM is the default. onDraw shows a cursor only in the other three modes, and only ERASE and
     * RESTORE record a step when the finger lifts.
     */
    public enum EditMode {ZOOM, ERASE, RESTORE, MAGIC}

    /** Told when a touch starts and ends, so the screen can hide and show its panels. */
    public interface TouchListener {
        void onDown();

        void onUp();
    }

    private EditMode mode = EditMode.ZOOM;
    /**
     * Each pushed number equals the stack size at that moment (0, 1, 2...), so the top entry names
     * the newest step file, the only one refreshResult reads.
     */
    public List<Integer> undoStack = new ArrayList<>();
    /**
     * Cleared whenever a new edit starts, in pushStep and when a magic fill starts.
     */
    public List<Integer> redoStack = new ArrayList<>();
    public ImageView undoButton;
    public ImageView redoButton;
    public int undoRedoNormalColor = Color.LTGRAY;
    public int undoRedoSelectColor = Color.BLACK;
    public File fileStoreStep;
    public File storeFile;
    public Bitmap resultBitmap;
    public LinearLayout llProgress;
    /**
     * While true, onTouchEvent swallows every touch. This class only sets it, when a magic fill
     * starts.
     */
    public boolean clearRunning;

    /**
     * Rebound to each new resultBitmap (setupCompareBitmaps, refreshResult, resetEdits), so
     * drawing through getCanvas always lands on the current picture.
     */
    private Canvas canvas = new Canvas();
    // The picture the editing starts from (background already cleared) and the original one.
    private Bitmap cropBitmap;
    private Bitmap sourceBitmap;
    private int screenWidth;
    private int screenHeight;
    private TouchListener touchListener;
    private boolean comparePress;

    // Brush diameter in screen pixels, cursor distance from the finger and its direction in degrees.
    private int eraseSize = 50;
    /**
     * With the default 0 the cursor sits right under the finger.
     */
    private int offset;
    private int eraserRotation;
    // Colour tolerance of the magic fill (0..255 per channel) and the direction of its cursor.
    private int autoClearPos = 30;
    private int autoClearRotate;

    /**
     * Maps bitmap pixels to screen. inverse is re-inverted after every change so touches map back
     * correctly, and matrixReady false makes the next use re-centre the picture.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private boolean matrixReady;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean touching;
    /**
     * Set by stamp only when some pixel actually changes value; decides whether ACTION_UP records
     * a step.
     */
    private boolean strokeChanged;
    /**
     * lastBx/lastBy are the previous brush point in bitmap coordinates, where the next
     * interpolated segment starts.
     */
    private float fingerX, fingerY, lastBx, lastBy;
    private float lastX, lastY, lastSpan;
    private Thread saveThread;

    public EraseView(Context context) {
        super(context);
        // Clears step files from an earlier session so step numbers restarting at 0 match fresh
        // files. listFiles gives null when the folder does not exist yet.
        fileStoreStep = new File(context.getCacheDir(), "EraseSteps");
        File[] old = fileStoreStep.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3f);
        cursorPaint.setColor(Color.RED);
        fingerPaint.setColor(Color.BLUE);
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        matrixReady = false;
    }

    /** crop: the picture to edit; src: the original, used to restore pixels and to compare. */
    public void setupCompareBitmaps(Bitmap crop, Bitmap src) {
        // A null crop falls back to the original. The copy keeps edits off crop, which stays the
        // undo baseline.
        cropBitmap = crop != null ? crop : src;
        sourceBitmap = src;
        resultBitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas.setBitmap(resultBitmap);
        // The new picture may differ in size, so the next draw re-centres it.
        matrixReady = false;
        invalidate();
    }

    public void setUndoRedoButtons(ImageView undo, ImageView redo) {
        undoButton = undo;
        redoButton = redo;
        updateUndoRedo();
    }

    public void setLlProgress(LinearLayout progress) {
        llProgress = progress;
    }

    public void setOnTouch1(TouchListener listener) {
        touchListener = listener;
    }

    public void setComparePress(boolean pressed) {
        comparePress = pressed;
        invalidate();
    }

    public EditMode getMode() {
        return mode;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
        invalidate();
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public void setEraseSize(SeekBar seekBar) {
        // Keeps the brush diameter at 2 or more, so its radius is never below one screen pixel.
        eraseSize = Math.max(2, seekBar.getProgress());
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setEraserRotation1(int rotation) {
        eraserRotation = rotation;
    }

    public void setAutoClearPos(int tolerance) {
        autoClearPos = tolerance;
    }

    public void setAutoClearRotate(int rotation) {
        autoClearRotate = rotation;
    }

    /** Shows the picture of the newest step on undoStack, or the starting picture when it is empty. */
    public void refreshResult() {
        // A step file still being written must be complete before it is decoded.
        waitForSave();
        Bitmap base = null;
        if (!undoStack.isEmpty()) {
            File step = new File(fileStoreStep, "IMG_" + undoStack.get(undoStack.size() - 1) + ".png");
            if (step.exists()) {
                base = BitmapFactory.decodeFile(step.getAbsolutePath());
            }
        }
        // A missing or undecodable step file falls back to the starting picture.
        if (base == null) {
            base = cropBitmap;
        }
        // Decoded and shared bitmaps may be immutable; the copy lets stamp and the canvas write to
        // it.
        resultBitmap = base.copy(Bitmap.Config.ARGB_8888, true);
        canvas.setBitmap(resultBitmap);
    }

    /** Drops every step and goes back to the starting picture. */
    public void resetEdits() {
        // Joins the save first so no worker writes a step file after the folder is emptied.
        waitForSave();
        undoStack.clear();
        redoStack.clear();
        File[] steps = fileStoreStep.listFiles();
        if (steps != null) {
            for (File f : steps) {
                f.delete();
            }
        }
        resultBitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas.setBitmap(resultBitmap);
        updateUndoRedo();
        invalidate();
    }

    /**
     * Clears, in bitmap, the region of pixels joined to point whose colour is within the tolerance
     * of targetColor. Runs off the main thread (PixelFillTask).
     */
    public void floodFill(Bitmap bitmap, Point point, int targetColor) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Works on one int array of the whole bitmap, plus a same-sized seen array, and writes it
        // back once at the end.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        int start = point.y * w + point.x;
        queue.add(start);
        // Pixels are marked when queued, so each index enters the queue at most once and the
        // search ends after at most w*h polls.
        seen[start] = true;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int p = pixels[i];
            // Transparent or dissimilar pixels are neither cleared nor expanded, so the region
            // stops at them. The start pixel itself must pass this test or nothing changes.
            if (Color.alpha(p) == 0 || !similar(p, targetColor)) {
                continue;
            }
            // 0 is fully transparent black.
            pixels[i] = 0;
            int x = i % w;
            int y = i / w;
            // Four-way neighbours only: pixels that touch only at a corner are not joined.
            if (x > 0 && !seen[i - 1]) {
                seen[i - 1] = true;
                queue.add(i - 1);
            }
            if (x < w - 1 && !seen[i + 1]) {
                seen[i + 1] = true;
                queue.add(i + 1);
            }
            if (y > 0 && !seen[i - w]) {
                seen[i - w] = true;
                queue.add(i - w);
            }
            if (y < h - 1 && !seen[i + w]) {
                seen[i + w] = true;
                queue.add(i + w);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private boolean similar(int a, int b) {
        // Alpha is ignored and every channel must pass. With tolerance 30 and target (200,100,50),
        // a pixel (225,80,50) matches, while (235,100,50) fails on red (35).
        return Math.abs(Color.red(a) - Color.red(b)) <= autoClearPos
                && Math.abs(Color.green(a) - Color.green(b)) <= autoClearPos
                && Math.abs(Color.blue(a) - Color.blue(b)) <= autoClearPos;
    }

    private void ensureMatrix() {
        if (matrixReady || resultBitmap == null) {
            return;
        }
        // Before layout the view has no size yet, so the size given through setScreenSize is used.
        int w = getWidth() > 0 ? getWidth() : screenWidth;
        int h = getHeight() > 0 ? getHeight() : screenHeight;
        drawMatrix.reset();
        // Centres the bitmap at scale 1 without fitting it. An 800x600 picture in a 1080x1920 view
        // is moved by (140, 660); a larger picture gets a negative shift and hangs off screen.
        drawMatrix.postTranslate((w - resultBitmap.getWidth()) / 2f, (h - resultBitmap.getHeight()) / 2f);
        drawMatrix.invert(inverse);
        matrixReady = true;
    }

    private float scale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // Only uniform postScale and postTranslate reach drawMatrix, so the x scale is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change throws away the zoom and pan and re-centres the picture.
        matrixReady = false;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (resultBitmap == null) {
            return;
        }
        ensureMatrix();
        // Compare shows the original under the same matrix, so both line up on screen.
        c.drawBitmap(comparePress ? sourceBitmap : resultBitmap, drawMatrix, bitmapPaint);
        if (touching && mode != EditMode.ZOOM) {
            float[] cursor = cursorPoint(fingerX, fingerY);
            // MAGIC shows a fixed 8-pixel ring. Otherwise the ring matches the brush diameter on
            // screen, which stamp converts to bitmap pixels.
            float radius = mode == EditMode.MAGIC ? 8f : eraseSize / 2f;
            c.drawCircle(cursor[0], cursor[1], radius, cursorPaint);
            // The blue dot marks the finger only when offset moves the cursor away from it.
            if (cursor[0] != fingerX || cursor[1] != fingerY) {
                c.drawCircle(fingerX, fingerY, 10f, fingerPaint);
            }
        }
    }

    /** The brush point on screen: offset away from the finger in the direction of the rotation. */
    private float[] cursorPoint(float x, float y) {
        double angle = Math.toRadians(mode == EditMode.MAGIC ? autoClearRotate : eraserRotation);
        // Screen y grows downward, so angle 0 puts the cursor straight above the finger and 90 to
        // its right. With offset 100 and rotation 90, a touch at (300,500) gives (400,500).
        return new float[]{(float) (x + offset * Math.sin(angle)), (float) (y - offset * Math.cos(angle))};
    }

    private float[] toBitmap(float x, float y) {
        float[] point = cursorPoint(x, y);
        // The brush point goes back through the inverse matrix, so the brush follows any zoom and
        // pan.
        inverse.mapPoints(point);
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null || clearRunning) {
            // Returning true keeps receiving the rest of the gesture even while touches are
            // ignored.
            return true;
        }
        ensureMatrix();
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                strokeChanged = false;
                if (touchListener != null) {
                    touchListener.onDown();
                }
                lastX = fingerX;
                lastY = fingerY;
                if (mode == EditMode.ERASE || mode == EditMode.RESTORE) {
                    // The last step's file is still being written from resultBitmap: let it finish first.
                    waitForSave();
                    float[] p = toBitmap(fingerX, fingerY);
                    lastBx = p[0];
                    lastBy = p[1];
                    // Stamping on down means a tap without moving still edits.
                    stamp(p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch baseline is taken only when exactly two pointers are down. The midpoint
                // becomes the pan reference so the view does not jump.
                if (mode == EditMode.ZOOM && event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2f;
                    lastY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == EditMode.ZOOM) {
                    float x = fingerX;
                    float y = fingerY;
                    if (event.getPointerCount() >= 2) {
                        x = (event.getX(0) + event.getX(1)) / 2f;
                        y = (event.getY(0) + event.getY(1)) / 2f;
                        float span = span(event);
                        // lastSpan is 0 after a pointer lifted, so the first move of a new pair
                        // only records the span.
                        if (lastSpan > 0f) {
                            float factor = span / lastSpan;
                            float next = scale() * factor;
                            // A zoom step that would leave the range 1..10 is skipped, yet
                            // lastSpan still updates. At scale 2, a span going from 200 to 300
                            // gives factor 1.5 and scale 3, which is applied around the midpoint.
                            if (next >= 1f && next <= 10f) {
                                drawMatrix.postScale(factor, factor, x, y);
                            }
                        }
                        lastSpan = span;
                    }
                    // Pans by how far the finger, or the two-finger midpoint, moved since the last
                    // event.
                    drawMatrix.postTranslate(x - lastX, y - lastY);
                    drawMatrix.invert(inverse);
                    lastX = x;
                    lastY = y;
                } else if (mode == EditMode.ERASE || mode == EditMode.RESTORE) {
                    float[] p = toBitmap(fingerX, fingerY);
                    // Radius in bitmap pixels. Stamps are spaced half a radius apart, but at least
                    // 1 pixel. With eraseSize 50 at scale 2, the radius is 12.5 and the spacing
                    // 6.25, so a 25-pixel move gives 4 stamps. The loop starts at 1 because the
                    // previous point was already stamped.
                    float radius = eraseSize / 2f / scale();
                    float dx = p[0] - lastBx;
                    float dy = p[1] - lastBy;
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    int steps = (int) Math.ceil(distance / Math.max(1f, radius / 2f));
                    for (int i = 1; i <= steps; i++) {
                        stamp(lastBx + dx * i / steps, lastBy + dy * i / steps);
                    }
                    lastBx = p[0];
                    lastBy = p[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0f;
                // The pan reference moves to a finger still down (pointer 1 if pointer 0 lifted),
                // avoiding a jump on the next move.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastSpan = 0f;
                // A stroke over pixels that were already in the target state records no step.
                if ((mode == EditMode.ERASE || mode == EditMode.RESTORE) && strokeChanged) {
                    pushStep();
                } else if (mode == EditMode.MAGIC && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float[] p = toBitmap(fingerX, fingerY);
                    int x = (int) p[0];
                    int y = (int) p[1];
                    if (x >= 0 && y >= 0 && x < resultBitmap.getWidth() && y < resultBitmap.getHeight()) {
                        clearRunning = true;
                        if (llProgress != null) {
                            llProgress.setVisibility(View.VISIBLE);
                        }
                        redoStack.clear();
                        waitForSave();
                        // The task gets a copy, so resultBitmap stays untouched while the fill
                        // runs.
                        new Thread(new PixelFillTask(resultBitmap.copy(Bitmap.Config.ARGB_8888, true), x, y, this)).start();
                    }
                }
                if (touchListener != null) {
                    touchListener.onUp();
                }
                break;
            default:
                break;
        }
        // Redraws after every event so the cursor and the edits follow the finger.
        invalidate();
        return true;
    }

    private static float span(MotionEvent event) {
        // Uses pointers 0 and 1 only; callers invoke it only when two or more pointers are down.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Erases (or restores from the original) a round spot of the brush size at a bitmap point. */
    private void stamp(float cx, float cy) {
        int w = resultBitmap.getWidth();
        int h = resultBitmap.getHeight();
        // The brush size is in screen pixels, so dividing by the zoom keeps the on-screen spot the
        // same size. It never goes below 1 bitmap pixel.
        float radius = Math.max(1f, eraseSize / 2f / scale());
        int left = Math.max(0, (int) Math.floor(cx - radius));
        int top = Math.max(0, (int) Math.floor(cy - radius));
        int right = Math.min(w - 1, (int) Math.ceil(cx + radius));
        int bottom = Math.min(h - 1, (int) Math.ceil(cy + radius));
        boolean restore = mode == EditMode.RESTORE;
        if (restore) {
            // In restore mode the box is also clipped to the original's size, so reading from it
            // stays in range.
            right = Math.min(right, sourceBitmap.getWidth() - 1);
            bottom = Math.min(bottom, sourceBitmap.getHeight() - 1);
        }
        if (left > right || top > bottom) {
            // The brush lies entirely outside the picture.
            return;
        }
        int bw = right - left + 1;
        int bh = bottom - top + 1;
        int[] pixels = new int[bw * bh];
        resultBitmap.getPixels(pixels, 0, bw, left, top, bw, bh);
        int[] source = null;
        if (restore) {
            source = new int[bw * bh];
            sourceBitmap.getPixels(source, 0, bw, left, top, bw, bh);
        }
        float r2 = radius * radius;
        for (int y = 0; y < bh; y++) {
            for (int x = 0; x < bw; x++) {
                // Tests pixel centres. With cx 10 and radius 1, pixel 9 (centre 9.5) is inside and
                // pixel 8 (centre 8.5) is outside.
                float dx = left + x + 0.5f - cx;
                float dy = top + y + 0.5f - cy;
                if (dx * dx + dy * dy <= r2) {
                    int i = y * bw + x;
                    // Erase writes transparent 0; restore copies the original pixel at the same
                    // place.
                    int next = restore ? source[i] : 0;
                    if (pixels[i] != next) {
                        pixels[i] = next;
                        strokeChanged = true;
                    }
                }
            }
        }
        resultBitmap.setPixels(pixels, 0, bw, left, top, bw, bh);
    }

    /** Records the current picture as a new step; its file is written on a worker thread. */
    private void pushStep() {
        waitForSave();
        // The step number is the stack size before the push, so it matches the top index that
        // refreshResult later reads.
        int step = undoStack.size();
        undoStack.add(step);
        redoStack.clear();
        updateUndoRedo();
        // Only one save thread runs at a time, because waitForSave above joined the previous one.
        saveThread = new Thread(new DispatchRunnable2(10, this, String.valueOf(step)));
        saveThread.start();
    }

    private void waitForSave() {
        Thread t = saveThread;
        // Reads the field once, so the null check and the join use the same thread.
        if (t != null) {
            try {
                // An interrupt stops the wait, and the field is cleared anyway.
                t.join();
            } catch (InterruptedException ignored) {
            }
            saveThread = null;
        }
    }

    private void updateUndoRedo() {
        if (undoButton != null) {
            // Only undoButton is checked, since setUndoRedoButtons sets both buttons together.
            undoButton.setEnabled(!undoStack.isEmpty());
            redoButton.setEnabled(!redoStack.isEmpty());
            // SRC_IN tints only the icon's own shape: grey when its stack is empty, black when it
            // has steps.
            undoButton.setColorFilter(undoStack.isEmpty() ? undoRedoNormalColor : undoRedoSelectColor, PorterDuff.Mode.SRC_IN);
            redoButton.setColorFilter(redoStack.isEmpty() ? undoRedoNormalColor : undoRedoSelectColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
