/*
 * Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which is not served here. It behaves like
 * Unity's test mode: initialising succeeds, a placement loads at once, showing it completes.
 * Only the members the app calls.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Nothing is fetched or played, unlike the Unity Ads SDK: initialize ignores the game ID and test
 * mode and always succeeds, a load succeeds whenever initialize has run, and showing a loaded
 * placement reports start then COMPLETED, never a click or a skip.
 */
public final class UnityAds {

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete();
                }
            });
        }
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
                    return;
                }
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        final boolean ready = loaded.remove(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
                    return;
                }
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED
    }
}
