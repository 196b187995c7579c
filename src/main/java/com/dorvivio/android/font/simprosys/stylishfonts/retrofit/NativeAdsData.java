package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import java.io.Serializable;

import kb.b_2;

/**
 * Same two keys as BannerAdsData but a separate type.
 */
public class NativeAdsData implements Serializable {

    @b_2("banner")
    String banner;
    @b_2("appUrl")
    String appUrl;

    public NativeAdsData() {

    }

    /**
     * The printed prefix says BannerAdsData even though this is NativeAdsData.
     */
    @Override
    public final String toString() {
        return "BannerAdsData{" +
                "banner='" + banner + '\'' +
                ", appUrl='" + appUrl + '\'' +
                '}';
    }
}
