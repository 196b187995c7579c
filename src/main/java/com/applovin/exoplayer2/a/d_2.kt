/*
 * Serves as either a purchase-query callback or a consent-update callback, and a and b are read as
 * different types depending on which one fires. So each instance must be built for the role it
 * will play, or the casts throw. The purchase path marks the user as purchased in preferences when
 * an owned product matches, sets AdsHelper.isPurchaseChecked, and may notify the listener. The
 * consent path loads an adaptive banner into the given container.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.ump.ConsentInformation
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import app.jalvilix.adapters.ItemSelectListener

class d_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : PurchasesResponseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchaseList: MutableList<Purchase>) {
        val context = a as Context
        val listener = b as ItemSelectListener?
        for (purchase in purchaseList as List<Purchase>) {
            // Only purchases whose state equals 1 are looked at, and each one's product ids are
            // checked against "removeads".
            if (purchase.purchaseState == 1)  {
                for (purchaseId in purchase.products) {
                    AdsHelper.log("purchase INAPP = $purchaseId")
                    if (purchaseId == "removeads") {
                        PrefsHelper.putBoolean(context, "isPurchased", true)
                        // The break leaves only the product loop, so later purchases are still
                        // scanned. Rewriting the same flag for them is harmless.
                        break
                    }
                }
            }
        }
        AdsHelper.isPurchaseChecked = true
        // The listener is notified only while isPurchaseStarted is false. The subscription
        // callback in m_2 checks isPurchaseChecked the same way, so whichever of the two sets its
        // flag first is the only one that calls onItemSelected.
        if (!AdsHelper.isPurchaseStarted && listener != null) {
            listener.onItemSelected(0)
        }
    }
    /**
     * Here a must be an Activity and b a LinearLayout.
     */
    override fun onConsentInfoUpdateSuccess() {
        val activity = a as Activity
        val adContainerView = b as LinearLayout
        AdsHelper.loadAdaptiveBanner(activity, adContainerView)
    }
}
