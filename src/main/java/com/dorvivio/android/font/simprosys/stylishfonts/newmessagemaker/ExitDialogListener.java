/*
 * Closes the editor activity by calling finish when a button of the dialog it is attached to is
 * clicked, whichever button was pressed.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final JalviLixEditorActivity activity;

    public ExitDialogListener(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
