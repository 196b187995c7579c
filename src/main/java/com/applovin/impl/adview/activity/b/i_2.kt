package com.applovin.impl.adview.activity.b

import android.view.View
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity

/** Click listener that forwards to one of several handlers, selected by [a], passing [b]. */
class i_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : View.OnClickListener {
    /**
     * Casts b to the type the chosen handler expects; a wrong pairing throws ClassCastException on
     * click.
     */
    override fun onClick(view: View) {
        when (a) {
            6 -> {
                val act = b as ThemeActivity
                // The interstitial is requested before finish, so the activity is still passed to
                // it while closing.
                AdsHelper.showInterstitialAd(act, ThemeActivity.ThemeActivityCallback())
                act.finish()
            }
        }
    }
}
