/*
 * Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which is not served here. It behaves like
 * Unity's test mode: initialising succeeds, a placement loads at once, showing it completes.
 * Only the members the app calls.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
