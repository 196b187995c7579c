/*
 * On click, closes the activity's close dialog and opens the app's Play Store details page through
 * a view intent built from the app's package name.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The dialog is dismissed first, so it closes even if the launch below fails.
        activity.closeDialog.dismiss();
        try {
            String packageName = activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + packageName));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failed to launch rate with Google play
        }
    }
}
