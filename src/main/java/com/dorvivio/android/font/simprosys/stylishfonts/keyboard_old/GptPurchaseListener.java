/*
 * Acknowledgement callback that the GPT premium screen passes to the billing client. It does
 * nothing with the BillingResult, so an acknowledgement outcome is never surfaced.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class GptPurchaseListener implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
