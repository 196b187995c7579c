package com.applovin.impl.adview.activity.b

import android.view.View
import com.giphy.sdk.ui.pagination.NetworkStateItemViewHolder
import com.giphy.sdk.ui.views.GPHMediaActionsView
import com.giphy.sdk.ui.views.GPHMediaPreviewDialog
import com.giphy.sdk.ui.views.UserProfileInfoLoader
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity
import com.vungle.ads.o0_2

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
            // Index 5 has no case of its own and falls through to else.
            0 -> a_2.f(b as a_2, view)
            1 -> NetworkStateItemViewHolder.a(b as NetworkStateItemViewHolder, view)
            2 -> GPHMediaActionsView.a(b as GPHMediaActionsView, view)
            3 -> GPHMediaPreviewDialog.d(b as GPHMediaPreviewDialog, view)
            4 -> UserProfileInfoLoader.b(b as UserProfileInfoLoader, view)
            6 -> {
                val act = b as ThemeActivity
                // The interstitial is requested before finish, so the activity is still passed to
                // it while closing.
                AdsHelper.showInterstitialAd(act.activity, ThemeActivity.ThemeActivityCallback())
                act.finish()
            }
            else -> o0_2.e(b as o0_2, view)
        }
    }
}
