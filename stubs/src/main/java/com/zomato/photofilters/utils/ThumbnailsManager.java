// Stand-in for com.zomato.photofilters.utils.ThumbnailsManager (Zomato AndroidPhotoFilters): collects
// thumbnails and renders each through its filter.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static List<ThumbnailItem> filterThumbs = new ArrayList<>(10);
    private static List<ThumbnailItem> processedThumbs = new ArrayList<>(10);

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /** Renders every added thumbnail through its filter, scaled to a thumbnail size, and returns them. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = Math.round(context.getResources().getDisplayMetrics().density * 72);
        for (ThumbnailItem thumb : filterThumbs) {
            Bitmap scaled = Bitmap.createScaledBitmap(thumb.image, size, size, false);
            thumb.image = thumb.filter.processFilter(scaled);
            thumb.filterName = thumb.filter.getName();
            processedThumbs.add(thumb);
        }
        return processedThumbs;
    }

    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
        processedThumbs = new ArrayList<>();
    }
}
