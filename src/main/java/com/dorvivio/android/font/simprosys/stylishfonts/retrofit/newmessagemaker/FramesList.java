package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import com.google.gson.annotations.SerializedName;

/**
 * One frame image; framePosition is a String and needs parsing to use as a number.
 */
public class FramesList {

    @SerializedName("image")
    private String image;

    @SerializedName("imageId")
    private String imageId;

    @SerializedName("framePosition")
    private String framePosition;

    public FramesList() {
    }

    public final String getFramePosition() {
        return framePosition;
    }

    public final String getImage() {
        return image;
    }

    @Override
    public final String toString() {
        return "FramesList{" +
                "imageId='" + imageId + '\'' +
                ", image='" + image + '\'' +
                ", framePosition='" + framePosition + '\'' +
                '}';
    }
}
