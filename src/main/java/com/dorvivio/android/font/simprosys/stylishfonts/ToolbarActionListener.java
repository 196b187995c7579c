/*
 * On click, tells the in-app update manager to complete the downloaded update and then stops the
 * activity's install state listener from receiving further updates.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.view.View;

public final class ToolbarActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToolbarActionListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
        activity.appUpdateManager.unregisterListener(activity.installStateListener);
    }
}
