/*
 * Empty close handler for the interstitial shown when leaving the keyboard test screen.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

public final class KeyboardTextActivityListener implements AdsHelper.AdsCloseCallback {
    @Override
    public final void onClose() {
    }
}
