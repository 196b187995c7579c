/*
 * Once the billing client finishes connecting, asks AdsHelper to query purchases with the stored
 * context and listener, but only after a successful setup.
 */
package app.keyboard.ui

import android.content.Context
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import app.jalvilix.adapters.ItemSelectListener

class BillingSetupListener(
    private val context: Context,
    private val listener: ItemSelectListener
) : BillingClientStateListener {
    private val enabled = true

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is BillingResponseCode.OK; any other result returns without a query.
        if (billingResult.responseCode != 0 || !enabled) {
            return
        }
        AdsHelper.queryPurchases(context, listener, false)
    }

    override fun onBillingServiceDisconnected() {
    }
}
