/*
 * Links the ad helper's close event back to the stylish-text screen. When the interstitial closes,
 * it reaches the activity through the save action it holds and copies the selected text to the
 * clipboard.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

/** After the interstitial closes, the tapped row's text is selected. */
public final class TextInterstitialCallback implements AdsHelper.AdsCloseCallback {
    public final StylishTextActivity.TextSaveAction action;

    public TextInterstitialCallback(StylishTextActivity.TextSaveAction action) {
        this.action = action;
    }

    @Override
    public void onClose() {
        action.activity.onTextSelected();
    }
}
