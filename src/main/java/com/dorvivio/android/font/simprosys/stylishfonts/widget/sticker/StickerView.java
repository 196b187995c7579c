/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and draws them over the child
 * views. The selected sticker also gets an outline and the corner icons. Every gesture saves the
 * selected sticker's matrix in downMatrix at its start. Each move then rebuilds the matrix from
 * that saved copy plus the current offset, scale or angle, so changes don't pile up between
 * events. Icon events call zoomCurrentSticker or rotateCurrentSticker, which need midX, midY,
 * oldDistance, oldRotation and downMatrix set by the ACTION_DOWN that hit the icon.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import stickers.BorderSticker;
import stickers.Sticker;
import stickers.StickerIcon;

/**
 * The message maker canvas layer holding the stickers: a touch selects the sticker under it, a
 * drag moves it, two fingers scale and turn it, and the corner icons run their events on it.
 */
public class StickerView extends FrameLayout {
    /**
     * The mode decides what ACTION_MOVE does with a gesture. MODE_ICON passes the moves to the
     * touched icon's event.
     */
    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_TWO_FINGERS = 2, MODE_ICON = 3;

    /**
     * Drawn in list order, so later stickers lie on top. Hit tests walk the list from the end for
     * that reason.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Drawn only while a sticker is selected, each placed on a corner picked by its gravity.
     */
    public final List<StickerIcon> icons = new ArrayList<>();
    /**
     * Null means no selection. Change it through select so the listener is told.
     */
    public Sticker handlingSticker;
    public OnStickerChangeListener operationListener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downMatrix is the sticker's matrix at gesture start. moveMatrix is reused scratch space for
     * each move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private StickerIcon currentIcon;
    private int mode = MODE_NONE;
    /**
     * downX/downY are where a drag began. midX/midY are the pivot. oldDistance and oldRotation are
     * the start values that later distances and angles are compared with.
     */
    private float downX, downY, midX, midY, oldDistance, oldRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip their own drawing by default; the stickers need it.
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        // The dark shadow keeps the white outline visible on light backgrounds.
        borderPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    public interface OnStickerChangeListener {
        void onStickerChanged(Sticker sticker);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public boolean isBorderStickerSelected() {
        return handlingSticker instanceof BorderSticker;
    }

    /** Selects the sticker (or none) and tells the listener. */
    public void select(Sticker sticker) {
        // The listener is told even when the sticker is null or already selected.
        handlingSticker = sticker;
        invalidate();
        if (operationListener != null) {
            operationListener.onStickerChanged(sticker);
        }
    }

    public void clearSelection() {
        select(null);
    }

    /** Adds a sticker shown at w x h (its own size bw x bh) in the middle of the view and selects it. */
    public void addSticker(Sticker sticker, int w, int h, int bw, int bh) {
        // Example: shown at w = 300 with its own width bw = 600, the scale is 0.5. Math.max keeps
        // a zero width from dividing by zero.
        float scale = w / (float) Math.max(1, bw);
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        // Post-order applies the scale first and then moves the already-scaled box, so its w×h
        // area is centred in view pixels.
        sticker.matrix.postTranslate((getWidth() - w) / 2f, (getHeight() - h) / 2f);
        stickers.add(sticker);
        select(sticker);
    }

    /** Adds a sticker at once; position 1 puts it in the centre, scaled down to fit the view. */
    public void addStickerNow(Sticker sticker, int position) {
        // Example: a 1000 px wide view and a 1600 px sticker give min(1, 800/1600) = 0.5, while a
        // 500 px sticker would give 1.6 and is capped at 1, so stickers are never enlarged.
        float scale = Math.min(1f, getWidth() * 0.8f / Math.max(1, sticker.getWidth()));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
        // Any other position leaves the scaled sticker at the view's top-left.
        if (position == 1) {
            sticker.matrix.postTranslate((getWidth() - w) / 2f, (getHeight() - h) / 2f);
        }
        stickers.add(sticker);
        select(sticker);
    }

    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            // Deselecting through select lets the listener learn the sticker is gone.
            select(null);
        }
    }

    public void flipCurrentSticker() {
        if (handlingSticker != null) {
            handlingSticker.isFlipped = !handlingSticker.isFlipped;
            invalidate();
        }
    }

    /** Scales the selected sticker about its centre by how far the touch moved from it. */
    public void zoomCurrentSticker(MotionEvent event) {
        if (handlingSticker != null) {
            // Example: if the icon was pressed 50 px from the centre and is now 100 px away, the
            // scale is 100/50 = 2 about that centre.
            float distance = distance(midX, midY, event.getX(), event.getY());
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(distance / oldDistance, distance / oldDistance, midX, midY);
            handlingSticker.matrix.set(moveMatrix);
            invalidate();
        }
    }

    /** Turns the selected sticker about its centre by the angle the touch moved around it. */
    public void rotateCurrentSticker(MotionEvent event) {
        if (handlingSticker != null) {
            moveMatrix.set(downMatrix);
            // The angle of the touch around the centre minus its angle at the press. Going from 0°
            // to 90° turns the sticker 90° clockwise on screen. A jump across ±180° gives, say,
            // −358°, which is the same turn as +2°.
            moveMatrix.postRotate(rotation(midX, midY, event.getX(), event.getY()) - oldRotation, midX, midY);
            handlingSticker.matrix.set(moveMatrix);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the stickers over them, then the outline and icons over
        // all.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null) {
            float[] c = handlingSticker.getMappedCorners();
            // The edges join points 0–1, 0–2, 1–3 and 3–2, so points 0 and 3 are opposite corners.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            for (StickerIcon icon : icons) {
                // Gravity 0..3 picks one of the four corner points. Its x and y sit at indexes
                // gravity*2 and gravity*2+1.
                icon.x = c[icon.gravity * 2];
                icon.y = c[icon.gravity * 2 + 1];
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Reset so a stale icon from the last gesture can't take over this one.
                currentIcon = null;
                if (handlingSticker != null) {
                    for (StickerIcon icon : icons) {
                        // Icons are tested only when a sticker is selected. If icons overlap, the
                        // last in the list wins.
                        if (icon.contains(x, y)) {
                            currentIcon = icon;
                        }
                    }
                }
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    // Icon gestures pivot on the sticker's centre, not on a second finger.
                    float[] center = handlingSticker.getMappedCenter();
                    midX = center[0];
                    midY = center[1];
                    // The floor of 1 px keeps a press right on the centre from making later zoom
                    // ratios divide by zero.
                    oldDistance = Math.max(1f, distance(midX, midY, x, y));
                    oldRotation = rotation(midX, midY, x, y);
                    downMatrix.set(handlingSticker.matrix);
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionDown(this, event);
                    }
                    return true;
                }
                Sticker touched = null;
                // Searching from the end picks the topmost sticker under the touch.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        touched = stickers.get(i);
                    }
                }
                if (touched == null) {
                    // Returning false on ACTION_DOWN means this view gets no more events from this
                    // gesture.
                    mode = MODE_NONE;
                    // The bare canvas is left to the parent's touch handler.
                    return false;
                }
                mode = MODE_DRAG;
                // Skipping select for the current sticker avoids telling the listener again.
                if (touched != handlingSticker) {
                    select(touched);
                }
                downMatrix.set(touched.matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first two pointers count. A second finger with nothing selected changes
                // nothing.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    // Same 1 px floor as the icon case, for fingers landing on one spot.
                    oldDistance = Math.max(1f, distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.matrix);
                    mode = MODE_TWO_FINGERS;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return true;
                }
                if (mode == MODE_DRAG) {
                    moveMatrix.set(downMatrix);
                    // Example: pressed at (100, 100) and moved to (130, 90), the sticker sits 30
                    // px right and 10 px up from where it started.
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.matrix.set(moveMatrix);
                    invalidate();
                } else if (mode == MODE_TWO_FINGERS && event.getPointerCount() >= 2) {
                    // Example: fingers 200 px apart at the start and 300 px now give a scale of
                    // 1.5.
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(scale, scale, midX, midY);
                    // The scale and the turn both pivot on the midpoint taken at the second
                    // finger's press. That point doesn't follow the fingers.
                    moveMatrix.postRotate(rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, midX, midY);
                    handlingSticker.matrix.set(moveMatrix);
                    invalidate();
                } else if (mode == MODE_ICON && currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture. The finger left down moves nothing until
                // a new ACTION_DOWN.
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                // Only an icon gesture gets an up event, and only when its icon has an event.
                if (mode == MODE_ICON && currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                mode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // atan2 gives the direction from the first point to the second, from −180° to 180°. Screen
        // y grows downward, so larger angles turn clockwise.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
