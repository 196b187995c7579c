package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import com.google.gson.annotations.SerializedName;

/**
 * One sticker image with its id.
 */
public class StickersList {

    @SerializedName("image")
    private String image;

    @SerializedName("imageId")
    private String imageId;

    public StickersList() {
    }

    public final String getImage() {
        return image;
    }

    @Override
    public final String toString() {
        return
                "StickersListItem{" +
                        "\nimageId = '" + imageId +
                        "\n,image = '" + image +
                        "\n}";
    }
}
