/*
 * Serializable model of one banner-ad entry. The banner and appUrl fields are bound to JSON keys
 * of the same names and exposed through getters only. Both stay null when their key is absent, and
 * toString prints both.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;


import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class BannerAdsData implements Serializable {
    @SerializedName("appUrl")
    String appUrl;

    @SerializedName("banner")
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
        return sb2.append(this.appUrl).append("'}").toString();
    }
}
