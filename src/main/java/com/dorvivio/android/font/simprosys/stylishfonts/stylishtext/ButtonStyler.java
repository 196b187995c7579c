package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a button the app's press feedback: it dims while pressed. Clicks still reach the view.
 */
public final class ButtonStyler {

    private ButtonStyler() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void style(View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // False leaves the event to the view, so clicks still fire. CANCEL undims the view
            // when the gesture is taken away.
            return false;
        });
    }
}
