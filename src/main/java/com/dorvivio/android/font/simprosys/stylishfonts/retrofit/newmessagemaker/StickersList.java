/*
 * One sticker entry with an image value and an imageId; only image has a getter, while toString
 * prints both values on separate lines under the label StickersListItem.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import kb.b_2;

public class StickersList {

    @b_2("image")
    private String image;

    @b_2("imageId")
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
