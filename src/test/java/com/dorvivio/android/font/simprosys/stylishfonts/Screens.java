package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** Opens the screens as the main screen opens them, and waits for the server's answers. */
final class Screens {
    /** Starts the main screen, taps one of its buttons and returns the Intent it sends. */
    static Intent fromMain(int buttonId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Builds the screen through its whole start-up with the given intent, then runs queued
     * main-thread work so the screen's first posts have taken effect before the test reads it.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. It returns without failing when time
        // runs out, so the caller's next assertion reports the timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The row at a position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring at a fixed 1080x1920 and laying out makes the list bind the scrolled-to row.
        // Without this, no holder exists for the position and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Screens() {}
}
