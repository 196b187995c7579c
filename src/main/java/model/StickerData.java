package model;

import serialization.JsonField;

import java.util.List;

/**
 * Payload under the sticker response's data key: the list of sticker categories.
 */
public final class StickerData {
    @JsonField("category")
    private List<CategoryItem> category;

    public List<CategoryItem> getCategory() {
        return this.category;
    }

    @Override
    public String toString() {
        return "Data{" +
                "category = '" + this.category + '\'' +
                "}";
    }
}
