package model;

import serialization.JsonField;

import java.util.List;

/**
 * One sticker category. JsonField maps each field to its JSON key, and stickersList holds the
 * category's images.
 */
public final class CategoryItem {
    @JsonField("catThumb")
    private String catThumb;
    @JsonField("categoryName")
    private String categoryName;
    @JsonField("categoryId")
    private String categoryId;
    @JsonField("stickersList")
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
        return "CategoryItem{\ncategoryName = '" + this.categoryName + "\n" +
                ",categoryId = '" + categoryId + "\n" +
                ",catThumb = '" + catThumb + "\n" +
                ",stickersList = '" + stickersList + "\n" +
                "}";
    }
}
