/*
 * Gson-mapped sticker category: @SerializedName ties each private field to its JSON key, and
 * stickersList holds the category's ImageItem entries. Only getters exist, so instances are filled
 * by deserialization; categoryId has no getter and is read only by toString.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CategoryItem {
    @SerializedName("catThumb")
    private String catThumb;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("stickersList")
    private List<ImageItem> stickersList;

    public String getCatThumb() {
        return this.catThumb;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public List<ImageItem> getStickersList() {
        return this.stickersList;
    }

    @Override
    public String toString() {
        // The sticker list prints through each ImageItem's own toString.
        return "CategoryItem{\ncategoryName = '" + this.categoryName + "\n" +
                ",categoryId = '" + categoryId + "\n" +
                ",catThumb = '" + catThumb + "\n" +
                ",stickersList = '" + stickersList + "\n" +
                "}";
    }
}
