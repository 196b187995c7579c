/*
 * Appends every native ad the ad loader delivers to MainActivity's static nativeAds list, which
 * all activity instances share.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // Ad loaded save that in list
        MainActivity.nativeAds.add(nativeAd);
    }
}
