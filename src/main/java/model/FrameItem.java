/*
 * Gson-mapped single frame: an image string and its framePosition, both kept as raw strings from
 * the JSON. imageId is filled by deserialization but is read only by toString.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class FrameItem {
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("image")
    private String image;
    @SerializedName("framePosition")
    private String framePosition;

    public String getFramePosition() {
        return this.framePosition;
    }

    public String getImage() {
        return this.image;
    }

    @Override
    public String toString() {
        return "FramesList{" +
                "imageId='" + imageId + '\'' +
                ", image='" + image + '\'' +
                ", framePosition='" + framePosition + '\'' +
                '}';
    }
}
