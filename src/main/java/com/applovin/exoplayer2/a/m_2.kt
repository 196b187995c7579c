package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.n_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import m3.f
import m3.k_2
import app.jalvilix.adapters.ItemSelectListener

/**
 * Holds a selector a and two objects b and c whose types depend on which interface method is
 * called.
 */
class m_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, x8.b_2.a_2, k_2 {
    override fun onActivityCreated(activity: Activity?) {
        val adUnit = b as com.applovin.impl.mediation.debugger.b.a.a_2
        val sdk = c as n_2
        val detailActivity = activity as MaxDebuggerAdUnitDetailActivity
        com.applovin.impl.mediation.debugger.ui.a.d_2.c(adUnit, sdk, detailActivity)
    }

    override fun invoke(o: Any?) {
        // a picks the event: 0 reports metadata, any other value reports an error.
        when (a) {
            0 ->  {
                val eventTime = b as b_2.a_2
                val metadata = c as com.applovin.exoplayer2.g.a_2
                a_2.d0(eventTime, metadata, o as b_2)
            }
            else -> {
                val eventTime = b as b_2.a_2
                val error = c as Exception
                a_2.y(eventTime, error, o as b_2)
            }
        }
    }

    override fun execute(): Any? {
        val v8Bridge = b as v8.k_2
        val params = c as Map<*,*>
        for ((key, value) in params) {
            // Each map value must be an Int count, reported against its key as an invalid payload.
            val count = value as Int
            v8Bridge.i.f(
                count.toLong(),
                s8.c_2.a_2.INVALID_PAYLOD,
                key as String
            )
        }
        return null
    }

    /**
     * Subscription result: "basic_membership" marks the app purchased and GPT premium enabled.
     */
    override fun a(result: f, purchaseList: MutableList<*>) {
        val context = b as Context
        val listener = c as ItemSelectListener?
        for (purchase in purchaseList as List<Purchase>) {
            if (purchase.a() == 1)  {
                for (purchaseId in purchase.c()) {
                    AdsHelper.log("purchase SUBS = $purchaseId")
                    if (purchaseId == "basic_membership") {
                        PrefsHelper.putBoolean(context, "isPurchased", true)
                        PrefsHelper.putInt(context, 1, "isGPTPremium")
                        break
                    }
                }
            }
        }
        // Pairs with the in-app check flag so only the first finished check notifies the listener.
        AdsHelper.isPurchaseStarted = true
        if (!AdsHelper.isPurchaseChecked && listener != null) {
            listener.onItemSelected(0)
        }
    }
}
