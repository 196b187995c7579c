// Stand-in for com.zomato.photofilters.FilterPack (Zomato AndroidPhotoFilters): the list of ready filters.
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's pack of named filters built from curve, brightness and other subfilters,
 * this returns eight colour-matrix filters of its own, and the context is not used.
 */
public final class FilterPack {
    private FilterPack() {
    }

    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        ColorMatrix gray = new ColorMatrix();
        gray.setSaturation(0f);
        filters.add(new Filter("Mono", gray));
        filters.add(new Filter("Sepia", new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0})));
        ColorMatrix vivid = new ColorMatrix();
        vivid.setSaturation(1.8f);
        filters.add(new Filter("Vivid", vivid));
        ColorMatrix warm = new ColorMatrix();
        warm.setScale(1.15f, 1.0f, 0.85f, 1f);
        filters.add(new Filter("Warm", warm));
        ColorMatrix cool = new ColorMatrix();
        cool.setScale(0.85f, 1.0f, 1.2f, 1f);
        filters.add(new Filter("Cool", cool));
        filters.add(new Filter("Contrast", new ColorMatrix(new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0})));
        filters.add(new Filter("Bright", new ColorMatrix(new float[]{
                1, 0, 0, 0, 40,
                0, 1, 0, 0, 40,
                0, 0, 1, 0, 40,
                0, 0, 0, 1, 0})));
        filters.add(new Filter("Invert", new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0})));
        return filters;
    }
}
