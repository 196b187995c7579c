/*
 * Finishes the splash activity and clears isLoadingAd, so app-open routing stops.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

public final class FinishAppRunnable implements Runnable {
    @Override
    public void run() {
        AppOpenManager.splashActivity.finish();
        AppOpenManager.isLoadingAd = false;
    }
}
