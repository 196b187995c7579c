/*
 * Runs when an ad closes and opens JalviLixPreviewActivity for the file saved by the given
 * save-dialog listener. It passes that file's absolute path as the "path" extra and starts the
 * activity from the editor.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.Intent;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

public final class OpenPreviewListener implements AdsHelper.AdsCloseCallback {
    public final JalviLixEditorActivity.SaveDialogListener dialogListener;
    public OpenPreviewListener(JalviLixEditorActivity.SaveDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClose() {
        JalviLixEditorActivity.SaveDialogListener dialogListener = this.dialogListener;
        Intent intent = new Intent(dialogListener.editorActivity.context, JalviLixPreviewActivity.class);
        // savedFile must be set on the listener before onClose runs; a null file would throw here.
        intent.putExtra("path", dialogListener.savedFile.getAbsolutePath());
        dialogListener.editorActivity.startActivity(intent);
    }
}
