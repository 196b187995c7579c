/*
 * Stands in for the Giphy UI SDK's GPHGridCallback (com.giphy.sdk:ui).
 */
package com.giphy.sdk.ui.views;

import com.giphy.sdk.core.models.Media;

public interface GPHGridCallback {
    void contentDidUpdate(int resultCount);

    void didSelectMedia(Media media);
}
