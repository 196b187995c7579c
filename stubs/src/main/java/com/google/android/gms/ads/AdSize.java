/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
 * here. It behaves like a test ad unit: loads answer at once with an ad, showing one reports
 * shown, (rewarded) the reward, then dismissed. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** An anchored adaptive banner: the given width, about a sixth of it high (50 to 90 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
