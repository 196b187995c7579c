package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A frame category; its items come from the "stickersList" key even though the field is named
 * framesLists.
 */
public class Frames {

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("iconPath")
    private String iconPath;

    @SerializedName("stickersList")
    private List<FramesList> framesLists;

    public Frames() {
    }

    public final String getCategoryName() {
        return categoryName;
    }

    /**
     * Raw List of FramesList items.
     */
    public final List getFramesLists() {
        return framesLists;
    }

    public final String getIconPath() {
        return iconPath;
    }

    @Override
    public final String toString() {
        return "Frames{" +
                "framesLists=" + framesLists +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                '}';
    }
}
