/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
 * here. It behaves like a test ad unit: loads answer at once with an ad, showing one reports
 * shown, (rewarded) the reward, then dismissed. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, final int count) {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    if (nativeListener != null) {
                        nativeListener.onNativeAdLoaded(new NativeAd() {
                        });
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
