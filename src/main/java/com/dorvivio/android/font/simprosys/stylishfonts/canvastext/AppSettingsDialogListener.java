/*
 * Handles a dialog button by opening this app's page in system settings, where the user can change
 * its permissions by hand. The editor activity is kept only as a Context, which is all the intent
 * needs.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.canvastext;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;

/**
 * Class Name: AppSettingsDialogListener (JalviLixEditorActivity)
 */
public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {

    public final Context context;

    public AppSettingsDialogListener(JalviLixEditorActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with the app's own package name makes the settings screen show this
        // app's details rather than a list.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
