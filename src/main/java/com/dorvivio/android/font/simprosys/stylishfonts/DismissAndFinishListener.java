/*
 * On click, dismisses the activity's close dialog and then finishes the activity, so the dialog is
 * closed before its activity is torn down.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissAndFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.closeDialog.dismiss();
        activity.finish();
    }
}
