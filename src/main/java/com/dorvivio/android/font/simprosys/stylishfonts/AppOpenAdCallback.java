/*
 * Reacts to full-screen events of an app-open ad through static state shared with AppOpenManager.
 * Showing the ad sets the showing and skip flags. Dismissal clears the ad and requests a new one;
 * while the splash is waiting on the ad, it also routes to the next screen and finishes the splash
 * shortly after.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dorvivio.android.font.simprosys.stylishfonts.getstarted.GetStartedActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
        // Routing happens only while isLoadingAd is set, and FinishAppRunnable clears it, so a
        // later dismissal does not relaunch screens.
        if(AppOpenManager.isLoadingAd){
            if(PrefsHelper.getBoolean(AppOpenManager.splashActivity,"isGetStarted",true)){
                AppOpenManager.splashActivity.startActivity(new Intent(AppOpenManager.splashActivity,GetStartedActivity.class));
            }else{
                AppOpenManager.splashActivity.startActivity(new Intent(AppOpenManager.splashActivity, MainActivity.class));
            }
            // The 100 ms delay lets the new activity start before the splash is finished.
            new Handler().postDelayed(new FinishAppRunnable(), 100);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        AppOpenManager.skipNextShow = true;
    }
}
