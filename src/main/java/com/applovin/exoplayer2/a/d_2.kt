package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.ump.ConsentInformation
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import m3.f
import m3.k_2
import app.jalvilix.adapters.ItemSelectListener

/**
 * Shared callback holder: a and b carry a different pair of objects for each implemented
 * interface, and each method casts them to its own types.
 */
class d_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, k_2,
    p_2.b_2, x8.b_2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onActivityCreated(activity: Activity?) {
        val adUnit = a as com.applovin.impl.mediation.debugger.b.a.a_2
        val sdk = b as com.applovin.impl.sdk.n_2
        val waterfallsActivity = activity as MaxDebuggerAdUnitWaterfallsListActivity
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(adUnit, sdk, waterfallsActivity)
    }
    /**
     * In-app purchase result: any purchased item whose id matches "removeads" marks the app as
     * purchased in prefs.
     */
    override fun a(result: f, purchaseList: MutableList<*>) {
        val context = a as Context
        val listener = b as ItemSelectListener?
        for (purchase in purchaseList as List<Purchase>) {
            // Only purchases in state 1 count; others are skipped.
            if (purchase.a() == 1)  {
                for (purchaseId in purchase.c()) {
                    AdsHelper.log("purchase INAPP = $purchaseId")
                    if (zf.n_2.F(purchaseId, "removeads")) {
                        PrefsHelper.putBoolean(context, "isPurchased", true)
                        break
                    }
                }
            }
        }
        // Sets the in-app flag; the listener fires only if the subscription check has not started,
        // so at most one of the two results reports.
        AdsHelper.isPurchaseChecked = true
        if (!AdsHelper.isPurchaseStarted && listener != null) {
            listener.onItemSelected(0)
        }
    }
    override fun execute(): Any? {
        val v8Bridge = a as v8.k_2
        val parsedCall = b as p8.s_2
        return v8Bridge.c.t0(parsedCall)
    }
    override fun invoke(o: Any?) {
        a_2.c(a as b_2.a_2, b as String, o as b_2)
    }
    override fun onConsentInfoUpdateSuccess() {
        val activity = a as Activity
        val adContainerView = b as LinearLayout
        AdsHelper.loadAdaptiveBanner(activity, adContainerView)
    }
    override fun invoke(o: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        a_2.N(a as a_2, b as an, o as b_2, flags)
    }

}
