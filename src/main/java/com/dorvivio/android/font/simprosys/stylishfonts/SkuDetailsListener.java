package com.dorvivio.android.font.simprosys.stylishfonts;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener
        implements SkuDetailsResponseListener {

    public final MainActivity activity;

    public SkuDetailsListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives the sku details for the in-app purchases
     *
     * @param skuDetailsList Sku details list
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        // A null list leaves the previous cache untouched; a non-null empty list clears it.
        if (skuDetailsList != null) {
            // Replace old details
            activity.skuDetailsList.clear();
            // Each element is cast to SkuDetails, so any other element type throws
            // ClassCastException.
            for (int i = 0; i < skuDetailsList.size(); i++) {
                // Sku details real time cache
                activity.skuDetailsList.add((SkuDetails) skuDetailsList.get(i));
            }
        }
    }
}
