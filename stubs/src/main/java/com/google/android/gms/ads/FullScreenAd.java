/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
 * here. It behaves like a test ad unit: loads answer at once with an ad, showing one reports
 * shown, (rewarded) the reward, then dismissed. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * What the full-screen formats share: a test ad that, once shown, reports shown, optionally runs
 * the given step (the reward), then reports dismissed. An ad shows once.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showAd(final Activity activity, final Runnable whileShowing) {
        final FullScreenContentCallback cb = callback;
        final boolean again = shown;
        shown = true;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (again || activity == null) {
                    if (cb != null) {
                        cb.onAdFailedToShowFullScreenContent(new AdError(again ? 1 : 3,
                                again ? "The ad has already been shown." : "No activity to show the ad on.",
                                "com.google.android.gms.ads"));
                    }
                    return;
                }
                if (cb != null) {
                    cb.onAdShowedFullScreenContent();
                    cb.onAdImpression();
                }
                if (whileShowing != null) {
                    whileShowing.run();
                }
                if (cb != null) {
                    cb.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
