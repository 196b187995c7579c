package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the message maker tests. */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** Starts the editor with the Intent FontsPreviewActivity's action_send builds and waits for its setup task. */
    static JalviLixEditorActivity openEditor() throws Exception {
        startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalviLixEditorActivity.class);
        JalviLixEditorActivity editor = Robolectric.buildActivity(JalviLixEditorActivity.class, intent).setup().get();
        // Waits until the setup task has placed at least one sticker and built the background
        // colour adapter; both are set after setup() returns.
        waitFor(() -> !editor.stickerView.stickers.isEmpty() && editor.bgColorAdapter != null);
        return editor;
    }

    /** Starts the server replacement; while another test run holds its port, waits for it (at most 5 min). */
    static void startServer() throws Exception {
        // Only a BindException is retried, once a second; 300 retries are about 5 minutes, after
        // which that exception is rethrown. Any other failure ends the loop at once.
        for (int attempt = 0; ; attempt++) {
            try {
                appserver.AppServer.ensureStarted();
                return;
            } catch (java.net.BindException e) {
                if (attempt == 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Taps a view: clicks it, then lets the main looper run layout and posted work. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Taps the row at a position of a list, as a user picks it. */
    static void tapItem(RecyclerView list, int position) {
        // The first idle lets the list lay out before scrolling. The second binds the row at the
        // position, since findViewHolderForAdapterPosition gives null for a row that is not laid
        // out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Runs the main looper until the condition holds (background work and server calls finish), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested at least once even when the deadline has already passed, then
        // every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
