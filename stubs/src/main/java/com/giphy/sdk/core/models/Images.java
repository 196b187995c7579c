/*
 * Stands in for the Giphy SDK's Images model (com.giphy.sdk:ui): the renditions of a GIF.
 */
package com.giphy.sdk.core.models;

public class Images {
    private final Image original;
    private final Image downsizedSmall;
    private final Image downsizedMedium;
    private final Image downsizedLarge;

    public Images(String gifUrl) {
        this.original = new Image(gifUrl);
        this.downsizedSmall = new Image(gifUrl);
        this.downsizedMedium = new Image(gifUrl);
        this.downsizedLarge = new Image(gifUrl);
    }

    public Image getOriginal() {
        return original;
    }

    public Image getDownsizedSmall() {
        return downsizedSmall;
    }

    public Image getDownsizedMedium() {
        return downsizedMedium;
    }

    public Image getDownsizedLarge() {
        return downsizedLarge;
    }
}
