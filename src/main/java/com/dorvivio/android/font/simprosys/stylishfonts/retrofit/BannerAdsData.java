package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import androidx.appcompat.widget.r2_2;

import java.io.Serializable;

import lc.b_2;

/**
 * One banner entry from the ads response: the banner content and the URL it links to.
 */
public final class BannerAdsData implements Serializable {
    @b_2("appUrl")
    String appUrl;

    @b_2("banner")
    String banner;

    public final String getBanner() {
        return this.banner;
    }

    public final String getAppUrl() {
        return this.appUrl;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("BannerAdsData{banner='");
        sb2.append(this.banner);
        sb2.append("', appUrl='");
        // The helper appends the last value and the closing text and returns the finished string.
        return r2_2.c(sb2, this.appUrl, "'}");
    }
}
