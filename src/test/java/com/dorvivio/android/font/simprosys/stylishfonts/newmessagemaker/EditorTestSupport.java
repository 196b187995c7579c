package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the message maker tests. */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** Starts the editor with the Intent FontsPreviewActivity's action_send builds and waits for its setup task. */
    static JalviLixEditorActivity openEditor() throws Exception {
        appserver.AppServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalviLixEditorActivity.class);
        JalviLixEditorActivity editor = Robolectric.buildActivity(JalviLixEditorActivity.class, intent).setup().get();
        waitFor(() -> !editor.stickerView.stickers.isEmpty() && editor.bgColorAdapter != null);
        return editor;
    }

    /** Runs the main looper until the condition holds (background work and server calls finish), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
