package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

/** After the interstitial closes, the tapped bio opens in the Instagram preview. */
public final class BioInterstitialCallback implements AdsHelper.AdsCloseCallback {
    public final StylishBioActivity.BioSaveAction action;

    public BioInterstitialCallback(StylishBioActivity.BioSaveAction action) {
        this.action = action;
    }

    @Override
    public void onClose() {
        // Runs when the ad closes and opens the dialog on the activity held by the given action.
        action.activity.showInstagramDialog();
    }
}
