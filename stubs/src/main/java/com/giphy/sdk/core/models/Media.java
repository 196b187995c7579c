/*
 * Stands in for the Giphy SDK's Media model (com.giphy.sdk:ui): a GIF with its id and the URLs of
 * its renditions. The local GIF set has one file per GIF, so every rendition has the same URL.
 */
package com.giphy.sdk.core.models;

public class Media {
    private final String id;
    private final String title;
    private final Images images;

    public Media(String id, String title, String gifUrl) {
        this.id = id;
        this.title = title;
        this.images = new Images(gifUrl);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Images getImages() {
        return images;
    }
}
