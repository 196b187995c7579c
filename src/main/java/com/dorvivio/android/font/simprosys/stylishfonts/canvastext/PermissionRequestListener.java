/*
 * Handles a dialog button by closing the dialog and passing the stored permissions and request
 * code to Utility.requestPermissions for the editor activity. The permissions and request code are
 * set once in the constructor and reused on every click.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.canvastext;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

/**
 * Class Name: PermissionRequestListener (JalviLixEditorActivity)
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestListener(JalviLixEditorActivity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // The same request code goes with each click, so any result handling keyed on it sees the
        // same value each time.
        Utility.requestPermissions(activity, permissions, requestCode);
    }
}
