/*
 * One frame group with a name, an id, an icon path and a list of FramesList items. The list
 * field's b_2 annotation carries "stickersList", the same string Category uses for its
 * StickersList items, so the same key yields different item types in the two classes. categoryId
 * has no getter.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import kb.b_2;

public class Frames {

    @b_2("categoryName")
    private String categoryName;

    @b_2("categoryId")
    private String categoryId;

    @b_2("iconPath")
    private String iconPath;

    @b_2("stickersList")
    private List<FramesList> framesLists;

    public Frames() {
    }

    public final String getCategoryName() {
        return categoryName;
    }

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
