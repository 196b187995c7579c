/*
 * Top-level result for stickers holding a status, a message, more-info text, an adsCounter int and
 * a newmessagemaker Data. Callers reach the stickers through getData, then getCategory, then each
 * Category's getStickersList. adsCounter stays 0 when it is never set, and toString leaves out
 * both adsCounter and moreInfo.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import kb.b_2;

public class JalviLixStickerResponse {

    @b_2("moreInfo")
    private String moreInfo;

    @b_2("message")
    private String message;

    @b_2("data")
    private Data data;

    @b_2("status")
    private String status;
    @b_2("adsCounter")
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

    @Override
    public final String toString() {
        return "JalviLixStickerResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
