/*
 * Handles the Play Billing connection lifecycle for MainActivity. Once setup succeeds, it asks for
 * details of the single in-app product and queries existing purchases through the activity.
 * Details arrive later in SkuDetailsListener. On disconnect, it reconnects using the activity's
 * shared counter as a retry budget.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public final class BillingConnectListener implements BillingClientStateListener {

    public final MainActivity activity;

    public BillingConnectListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * With this call back on connection establishment query purchases and sku details
     *
     * @param billingResult Billing result info
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        // In the Play Billing library, response code 0 is OK, so any failed setup skips both
        // queries.
        if (billingResult.getResponseCode() == 0) {

            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("removeads");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(new ArrayList<String>(skuList));
            params.setType("inapp");
            // The details query is asynchronous, so queryPurchases runs before the product details
            // have arrived.
            activity.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsListener(activity));
            activity.queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

        MainActivity mainActivity = activity;
        // The pre-increment counts this attempt before the check, so if the counter starts at 0,
        // disconnects 1 to 5 reconnect and the sixth stops retrying.
        if (++mainActivity.counter <= 5) {
            // Connection lost, retry connecting up to 5 times
            mainActivity.billingClient.startConnection(new BillingConnectListener(mainActivity));
        }
    }
}
