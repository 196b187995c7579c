/*
 * Gson-mapped frame category whose "stickersList" key holds FrameItem entries, alongside its name,
 * id and iconPath. Fields are set only by deserialization; categoryId has no getter and appears
 * only in toString.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FrameCategory {
    @SerializedName("stickersList")
    private List<FrameItem> stickersList;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("iconPath")
    private String iconPath;

    public String getCategoryName() {
        return this.categoryName;
    }

    public List<FrameItem> getStickersList() {
        return this.stickersList;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    @Override
    public String toString() {
        // Printed labels differ from the JSON keys: the stickersList field prints as framesLists.
        return "Frames{" +
                "framesLists=" + stickersList +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                '}';
    }
}
