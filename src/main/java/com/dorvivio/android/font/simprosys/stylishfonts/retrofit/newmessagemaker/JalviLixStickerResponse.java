package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import com.google.gson.annotations.SerializedName;

/**
 * Sticker reply; status is a String and adsCounter defaults to 0 when absent.
 */
public class JalviLixStickerResponse {

    @SerializedName("moreInfo")
    private String moreInfo;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    @SerializedName("status")
    private String status;
    @SerializedName("adsCounter")
    private int adsCounter;

    public JalviLixStickerResponse() {
    }

    public final String getMoreInfo() {
        return moreInfo;
    }

    public final Data getData() {
        return data;
    }

    public final String getStatus() {
        return status;
    }

    public final int getAdsCounter() {
        return adsCounter;
    }

    /**
     * moreInfo and adsCounter are left out of the printed text.
     */
    @Override
    public final String toString() {
        return "JalviLixStickerResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
