/*
 * Opens CropActivity through the editor's activity launcher with the "isBottomHide" extra set to
 * true, and passes a callback built from this runnable to handle the result.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.Intent;

import com.applovin.exoplayer2.a.f0_2;

public final class LaunchCropRunnable implements Runnable {
    public final JalviLixEditorActivity activity;
    public LaunchCropRunnable(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity.context, CropActivity.class);
        intent.putExtra("isBottomHide", true);
        activity.activityLauncher.launch(intent, new f0_2(this, 6));
    }
}
