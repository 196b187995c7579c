package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker category; stickersList is read from the "stickersList" key.
 */
public class Category {

    @SerializedName("catThumb")
    private String catThumb;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("stickersList")
    private List<StickersList> stickersList;

    public Category() {
    }

    public final String getCatThumb() {
        return catThumb;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    /**
     * Raw List of StickersList items; callers must cast elements.
     */
    public final List getStickersList() {
        return stickersList;
    }

    /**
     * Values here are not closed with a quote; each field starts on a new line.
     */
    @Override
    public final String toString() {
        return
                "CategoryItem{" +
                        "\ncategoryName = '" + categoryName +
                        "\n,categoryId = '" + categoryId +
                        "\n,catThumb = '" + catThumb +
                        "\n,stickersList = '" + stickersList +
                        "\n}";
    }
}
