/*
 * Wraps the list of Category entries; getCategory returns that same list as a raw List, so callers
 * cast its elements to Category.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.retrofit.newmessagemaker;

import java.util.List;

import kb.b_2;

public class Data {

    @b_2("category")
    private List<Category> category;

    public Data() {
    }

    public final List getCategory() {
        return category;
    }

    @Override
    public final String toString() {
        return
                "Data{" +
                        "category = '" + category + '\'' +
                        "}";
    }
}
