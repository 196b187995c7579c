/*
 * Draws three grey dots side by side and brightens one at a time, stepping every 300 ms on the
 * view's message queue. The step loop reschedules itself only while the view is visible and
 * attached. Attaching or becoming visible restarts it, and detaching stops it.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.widget.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that light up one after another while the keyboard's AI writer waits for an answer.
 */
public class BlinkingLoader extends View {
    private static final int DOT_COUNT = 3;
    private static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the bright dot, 0..2.
     */
    private int activeDot = 0;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Cycles 0 → 1 → 2 → 0.
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            // Without this check the loop would stop only when the view is detached, not when it
            // is hidden.
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public BlinkingLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the colour counts here, since onDraw replaces the alpha on every dot.
        paint.setColor(0xFF808080);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending step first keeps two chains from running at once, which would make
        // the dots step twice as fast.
        removeCallbacks(step);
        postDelayed(step, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility change cancels the chain. Only a visible, attached view starts a new one.
        removeCallbacks(step);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            postDelayed(step, STEP_MILLIS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) DOT_COUNT;
        // Example: at 300×60, each cell is 100 px wide, the radius is min(100, 60)/4 = 15, and the
        // centres fall at x = 50, 150 and 250.
        float radius = Math.min(cellWidth, getHeight()) / 4f;
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setAlpha(i == activeDot ? 255 : 90);
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
