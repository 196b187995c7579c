/*
 * Shows a full-screen app-open ad each time the app process returns to the foreground, unless the
 * stored "isPurchased" flag is true or a one-shot skip was requested. The constructor registers
 * the object for activity callbacks and for process lifecycle events. The activity callbacks keep
 * currentActivity pointing at the most recently started or resumed activity, and the process
 * events drive onStart. loadAd requests an ad asynchronously, and its callback stores the ad with
 * its load time; isAdAvailable treats that ad as usable for four hours. onStart shows the held ad
 * on currentActivity when one is available, and otherwise starts a load so a later foreground
 * entry can show one.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import ads.AdConfig;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set only by the load callback in loadAd; isAdAvailable reads it together with
     * loadTimeMillis.
     */
    public AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    public static SplashActivityNew splashActivity = null;
    /**
     * One-shot suppression: when true, the next ON_START shows nothing, loads nothing and resets
     * it to false.
     */
    public static boolean skipNextShow = false;
    public static boolean isLoadingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load, compared against the current time in
     * isAdAvailable.
     */
    public long loadTimeMillis = 0;
    public final StylishFontsApplication application;
    /**
     * The activity the ad is shown on; set on start and resume, and cleared to null when an
     * activity is destroyed.
     */
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(StylishFontsApplication application) {
        this.application = application;
        // Activity callbacks are registered on the application, so every activity of the app
        // updates currentActivity.
        this.application.registerActivityLifecycleCallbacks(this);
        // The process lifecycle delivers ON_START once when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // An ad still inside its four-hour window is kept, so repeated calls do not replace it.
        if (this.isAdAvailable()) {
            return;
        }

        // The failure case stores nothing, so appOpenAd keeps its previous value and the next
        // onStart that finds no usable ad calls loadAd again.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTimeMillis = new Date().getTime();
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        try {
            // The load completes later through loadCallback; any exception thrown synchronously by
            // the call is swallowed.
            AppOpenAd.load(this.application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, 1, this.loadCallback);
        } catch (Exception ignored) {
        }
    }

    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, four hours; an ad loaded at time t is reported
        // available only until t + 14399999 ms.
        return this.appOpenAd != null && (new Date().getTime() - this.loadTimeMillis < 14400000L);
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A purchased state skips both showing and loading, so no ad is fetched at all.
        if (!PrefsHelper.getBoolean(this.application, "isPurchased", false)) {
            if (!skipNextShow) {
                if (!isShowingAd && this.isAdAvailable()) {
                    Log.d("AppOpenManager", "Will show ad.");
                    AppOpenAdCallback callback = new AppOpenAdCallback(this);

                    try {
                        // The content callback is attached before show so it receives the events
                        // of this showing.
                        this.appOpenAd.setFullScreenContentCallback(callback);
                        // The flag gates only the show; when it is false the ad stays held and
                        // remains available for a later start.
                        if (AdConfig.appOpenAdEnabled) {
                            this.appOpenAd.show(this.currentActivity);
                        }
                    } catch (Exception ignored) {
                    }

                } else {
                    Log.d("AppOpenManager", "Can not show ad.");
                    // Also reached while isShowingAd is true; loadAd then returns at once if the
                    // held ad is still fresh.
                    this.loadAd();
                }
            } else {
                skipNextShow = false;
            }

        }

        Log.d("AppOpenManager", "onStart");
    }
}
