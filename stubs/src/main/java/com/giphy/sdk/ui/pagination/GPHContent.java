/*
 * Stands in for the Giphy UI SDK's GPHContent (com.giphy.sdk:ui): what a GiphyGridView shows,
 * either a search or the recently picked GIFs; the search runs over the local GIF set (Giphy).
 */
package com.giphy.sdk.ui.pagination;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.Giphy;

import java.util.List;

public final class GPHContent {
    public static final GPHContent recents = new GPHContent(null);

    private final String searchQuery;

    private GPHContent(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public static GPHContent searchQuery(String search) {
        return new GPHContent(search);
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /** The GIFs this content stands for, at the time of the call. */
    public List<Media> load() {
        return searchQuery == null ? Giphy.getRecents() : Giphy.search(searchQuery);
    }
}
