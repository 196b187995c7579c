/*
 * Gson-mapped sticker image with an id and an image string; only the image has a getter, and
 * toString prints both on separate lines.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class ImageItem {
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("image")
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
