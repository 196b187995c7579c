package com.dorvivio.android.font.simprosys.stylishfonts;

import java.util.ArrayList;

public final class BillingConnectListener implements m3.d_2 {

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
    public void a(m3.f billingResult) {

        // Response code 0 is the success code; on any other code nothing is queried and no retry
        // happens here.
        if (billingResult.a == 0) {

            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("removeads");
            m3.o_2.a_2 params = new m3.o_2.a_2();
            params.b = new ArrayList<String>(skuList);
            params.a = "inapp";
            // Details arrive asynchronously in SkuDetailsListener, so purchases may be queried
            // before the product details are cached.
            activity.billingClient.c0(params.a(), new SkuDetailsListener(activity));
            activity.queryPurchases();
        }
    }

    @Override
    public void b() {

        MainActivity mainActivity = activity;
        // The counter lives on the activity and is never reset here, so at most five reconnects
        // happen across its lifetime.
        if (++mainActivity.counter <= 5) {
            // Connection lost, retry connecting up to 5 times
            mainActivity.billingClient.d0(new BillingConnectListener(mainActivity));
        }
    }
}
