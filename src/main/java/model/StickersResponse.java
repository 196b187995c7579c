/*
 * Top-level Gson response for stickers: status, message, a StickerData under "data", an adsCounter
 * and a moreInfo string. Getters cover all of these except message, and toString leaves out
 * adsCounter and moreInfo.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class StickersResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private StickerData data;
    /**
     * Primitive int, so a missing or null "adsCounter" key leaves it at 0 rather than null.
     */
    @SerializedName("adsCounter")
    private int adsCounter;
    @SerializedName("moreInfo")
    private String moreInfo;

    public int getAdsCounter() {
        return this.adsCounter;
    }

    public StickerData getData() {
        return this.data;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "JalviLixStickerResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
