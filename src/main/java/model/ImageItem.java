package model;

import serialization.JsonField;

/**
 * One sticker image. Only image has a getter; imageId appears only in toString.
 */
public final class ImageItem {
    @JsonField("imageId")
    private String imageId;
    @JsonField("image")
    private String image;

    public String getImage() {
        return this.image;
    }

    @Override
    public String toString() {
        return "StickersListItem{\n" +
                "imageId = '" + imageId + '\n' +
                ",image = '" + image + '\n' +
                "}";
    }
}
