package model;

import serialization.JsonField;

/**
 * One frame image. framePosition is kept as the raw JSON string and is not parsed here.
 */
public final class FrameItem {
    @JsonField("imageId")
    private String imageId;
    @JsonField("image")
    private String image;
    @JsonField("framePosition")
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
