/*
 * Handles back presses for a ThemeActivity by requesting an interstitial ad and then finishing the
 * activity straight away.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import androidx.activity.OnBackPressedCallback

class ExitOnBackCallback(val activity: ThemeActivity):
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AdsHelper.showInterstitialAd(activity.getActivity(),EmptyExitAdListener());
        this.activity.finish()
    }
    /**
     * The close callback does nothing, and finish() runs without waiting for onClose.
     */
    class EmptyExitAdListener : AdsHelper.AdsCloseCallback {
        override fun onClose() {
        }

    }
}
