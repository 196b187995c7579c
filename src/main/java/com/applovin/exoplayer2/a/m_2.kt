/*
 * Handles a subscription purchase query. For each purchase in state 1 that contains
 * "basic_membership", it marks the user as purchased and calls PrefsHelper.putInt with 1 and
 * "isGPTPremium". It then sets AdsHelper.isPurchaseStarted and notifies the listener only if the
 * in-app check in d_2 has not yet set isPurchaseChecked. b must be a Context, and c an
 * ItemSelectListener or null.
 */
package com.applovin.exoplayer2.a

import android.content.Context
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.jalvilix.adapters.ItemSelectListener

class m_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchaseList: MutableList<Purchase>) {
        val context = b as Context
        val listener = c as ItemSelectListener?
        for (purchase in purchaseList as List<Purchase>) {
            if (purchase.purchaseState == 1)  {
                for (purchaseId in purchase.products) {
                    AdsHelper.log("purchase SUBS = $purchaseId")
                    if (purchaseId == "basic_membership") {
                        PrefsHelper.putBoolean(context, "isPurchased", true)
                        PrefsHelper.putInt(context, 1, "isGPTPremium")
                        // The break ends only the scan of this purchase's products, and the outer
                        // loop moves on to the next purchase.
                        break
                    }
                }
            }
        }
        AdsHelper.isPurchaseStarted = true
        // Setting isPurchaseStarted before this check means that, if the in-app callback in d_2
        // runs later, it skips its own notification. The listener is therefore called at most once
        // across the two callbacks in that order.
        if (!AdsHelper.isPurchaseChecked && listener != null) {
            listener.onItemSelected(0)
        }
    }
}
