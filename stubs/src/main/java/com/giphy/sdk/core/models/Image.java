/*
 * Stands in for the Giphy SDK's Image model (com.giphy.sdk:ui): one rendition's GIF URL.
 */
package com.giphy.sdk.core.models;

public class Image {
    private final String gifUrl;

    public Image(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }
}
