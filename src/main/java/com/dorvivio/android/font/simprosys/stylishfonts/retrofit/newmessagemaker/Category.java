/*
 * One sticker category with a thumbnail, a name, an id and a list of StickersList items. Getters
 * expose the thumbnail, the name and the sticker list, the list as a raw List whose elements
 * callers cast to StickersList. categoryId has no getter and appears only in toString.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import kb.b_2;

public class Category {

    @b_2("catThumb")
    private String catThumb;

    @b_2("categoryName")
    private String categoryName;

    @b_2("categoryId")
    private String categoryId;

    @b_2("stickersList")
    private List<StickersList> stickersList;

    public Category() {
    }

    public final String getCatThumb() {
        return catThumb;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final List getStickersList() {
        return stickersList;
    }

    @Override
    public final String toString() {
        // Starts each field on a new line and labels the output CategoryItem.
        return
                "CategoryItem{" +
                        "\ncategoryName = '" + categoryName +
                        "\n,categoryId = '" + categoryId +
                        "\n,catThumb = '" + catThumb +
                        "\n,stickersList = '" + stickersList +
                        "\n}";
    }
}
