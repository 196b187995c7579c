package com.dorvivio.android.font.simprosys.stylishfonts;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The application: starts the app-open ads and keeps the rewarded ad (AdMob, or the Unity
 * placement) that the video screen shows to unlock a style or theme.
 */
public class StylishFontsApplication extends Application {

    public static final String REWARDED_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String UNITY_GAME_ID = "XXXXXXX";
    public static final String UNITY_REWARDED_PLACEMENT = "Rewarded_Android";

    /**
     * Set in onCreate; get() and refreshTheme see null before that.
     */
    public static StylishFontsApplication instance;
    /**
     * MainActivity reads it to skip asking for consent again within the same process.
     */
    public static AtomicBoolean isMobileAdsInitialized = new AtomicBoolean(false);

    public static RewardedAd rewardedAd;
    /**
     * The loading flags keep a second request from starting while one is still in flight.
     */
    public static boolean isRewardedAdLoading;
    public static boolean isUnityAdLoaded;
    public static boolean isUnityAdLoading;

    /** Set by the video screen while it waits for the rewarded ad (VideoAdsActivity.VideoAdListener). */
    public static RewardedAdListener rewardedAdListener;

    public interface RewardedAdListener {
    }

    public AppOpenManager appOpenManager;

    public static StylishFontsApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new AppOpenManager(this);
        MobileAds.initialize(this, new AdInitListener());
        // Test mode is off, and no listener is passed, so the Unity initialisation result is not
        // observed.
        UnityAds.initialize(this, UNITY_GAME_ID, false, null);
        // Loaded at launch so a rewarded ad may already be held when the video screen opens.
        loadRewardedAd();
    }

    /**
     * Loads a rewarded ad unless one is held or loading, so a locked style or theme can be unlocked
     * by a video.
     */
    public static void refreshTheme() {
        if (instance != null) {
            instance.loadRewardedAd();
        }
    }

    public void loadRewardedAd() {
        // A held AdMob ad is never replaced; a new one loads only after rewardedAd is cleared.
        if (rewardedAd == null && !isRewardedAdLoading) {
            isRewardedAdLoading = true;
            RewardedAd.load(this, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallbackImpl());
        }
        if (!isUnityAdLoaded && !isUnityAdLoading) {
            isUnityAdLoading = true;
            UnityAds.load(UNITY_REWARDED_PLACEMENT, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    isUnityAdLoading = false;
                    isUnityAdLoaded = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    // A failure clears both flags, so the next loadRewardedAd call tries the Unity
                    // placement again.
                    isUnityAdLoading = false;
                    isUnityAdLoaded = false;
                }
            });
        }
    }
}
