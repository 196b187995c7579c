/*
 * One frame image entry with an image value, an imageId and a framePosition. framePosition is a
 * string, so any use as an index or offset needs the caller to parse it. imageId is printed by
 * toString but has no getter.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import kb.b_2;

public class FramesList {

    @b_2("image")
    private String image;

    @b_2("imageId")
    private String imageId;

    @b_2("framePosition")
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
