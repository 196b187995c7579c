/*
 * Gson-mapped holder for a banner value and an app URL, read from the "banner" and "appUrl" JSON
 * keys; no getter is declared, and toString prints both under the label BannerAdsData.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NativeAdsData implements Serializable {

    @SerializedName("banner")
    String banner;
    @SerializedName("appUrl")
    String appUrl;

    public NativeAdsData() {

    }

    @Override
    public final String toString() {
        return "BannerAdsData{" +
                "banner='" + banner + '\'' +
                ", appUrl='" + appUrl + '\'' +
                '}';
    }
}
