/*
 * Gson wrapper for the "category" key, a list of CategoryItem; StickersResponse holds it under its
 * "data" key.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StickerData {
    @SerializedName("category")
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
