/*
 * Clears the sticker selection on touches of the editor canvas itself, and consumes every touch
 * event it receives.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.view.MotionEvent;
import android.view.View;

public final class CanvasTouchListener implements View.OnTouchListener {
    public final JalviLixEditorActivity activity;

    public CanvasTouchListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        JalviLixEditorActivity editor = this.activity;
        // Touching the bare canvas clears the selection unless a text panel is open.
        if (view == editor.editorCanvas
                && (editor.currentTextSticker == null || editor.textEditPanel.getVisibility() != 0
                        && editor.fontPanel.getVisibility() != 0 && editor.colorPanel.getVisibility() != 0)) {
            editor.stickerView.clearSelection();
        }
        return true;
    }
}
