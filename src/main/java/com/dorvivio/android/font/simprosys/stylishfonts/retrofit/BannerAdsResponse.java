/*
 * Top-level reply of the banner ads endpoint. The constructor starts the three lists empty, so
 * when the JSON omits a key the getter returns an empty list rather than null. Gson runs the
 * no-arg constructor and then sets only the fields that are present. nativeAds and
 * photoAppBannerAds are untyped Object lists. status and message have no getters and show up only
 * in toString, which labels nativeAds as "nativeAdsData".
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class BannerAdsResponse implements Serializable {

    @SerializedName("data")
    ArrayList<BannerAdsData> data;

    @SerializedName("message")
    String message;

    @SerializedName("nativeAds")
    ArrayList<Object> nativeAds;

    @SerializedName("photoAppBannerAds")
    ArrayList<Object> photoAppBannerAds;

    @SerializedName("status")
    int status;

    public BannerAdsResponse() {
        this.data = new ArrayList<>();
        this.nativeAds = new ArrayList<>();
        this.photoAppBannerAds = new ArrayList<>();
    }

    public final ArrayList<BannerAdsData> getData() {
        return this.data;
    }

    public final ArrayList<Object> getNativeAds() {
        return this.nativeAds;
    }

    public final ArrayList<Object> getPhotoAppBannerAds() {
        return this.photoAppBannerAds;
    }

    @Override
    public final String toString() {
        return "BannerAdsResponse{status=" + this.status + ", message='" + this.message + "', data=" + this.data + ", nativeAdsData=" + this.nativeAds + ", photoAppBannerAds=" + this.photoAppBannerAds + "}";
    }
}
