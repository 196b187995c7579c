package model;

import serialization.JsonField;

/**
 * Top-level sticker reply. adsCounter is a primitive int that starts at 0, unlike the nullable
 * String fields; message has no getter.
 */
public final class StickersResponse {
    @JsonField("status")
    private String status;
    @JsonField("message")
    private String message;
    @JsonField("data")
    private StickerData data;
    @JsonField("adsCounter")
    private int adsCounter;
    @JsonField("moreInfo")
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
