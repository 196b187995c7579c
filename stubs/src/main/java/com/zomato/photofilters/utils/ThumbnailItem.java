// Stand-in for com.zomato.photofilters.utils.ThumbnailItem (Zomato AndroidPhotoFilters): a thumbnail
// picture with the filter it shows.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter;

    public ThumbnailItem() {
        image = null;
        filter = null;
    }
}
