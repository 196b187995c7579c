/*
 * Starts the newer product-details flow once the billing client connects. On success it clears the
 * activity's product list and sends two asynchronous queries: the basic_membership subscription
 * goes to GptProductDetailsHandler, and the removeads one-time product goes to
 * GptPurchasesHandler. Both handlers append to the same list, so it fills in whatever order the
 * answers arrive. On disconnect it opens a new connection with a fresh listener while the
 * activity's retry counter allows it.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT;

import java.util.ArrayList;

public final class GptBillingSetupListener
implements BillingClientStateListener
{
    public final PremiumActivityGPT activityGpt;

    public GptBillingSetupListener(PremiumActivityGPT premiumActivityGPT) {
        this.activityGpt = premiumActivityGPT;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK. Any other result leaves the list and the
        // price views as they were.
        if (billingResult.getResponseCode() == 0) {
            PremiumActivityGPT premiumActivityGPT = this.activityGpt;
            // Clearing first keeps entries from an earlier successful setup, such as one after a
            // reconnect, from piling up next to the new results.
            premiumActivityGPT.skuDetailsList.clear();
            // Subscription product
            ArrayList list = new ArrayList();
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId("basic_membership");
            productBuilder.setProductType("subs");
            list.add(productBuilder.build());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(list);
            QueryProductDetailsParams params = paramsBuilder.build();
            premiumActivityGPT.billingClient.queryProductDetailsAsync(params, new GptProductDetailsHandler(premiumActivityGPT));
            // One-time purchase product
            ArrayList list2 = new ArrayList();
            QueryProductDetailsParams.Product.Builder productBuilder2 = QueryProductDetailsParams.Product.newBuilder();
            productBuilder2.setProductId("removeads");
            productBuilder2.setProductType("inapp");
            list2.add(productBuilder2.build());
            QueryProductDetailsParams.Builder paramsBuilder2 = QueryProductDetailsParams.newBuilder();
            paramsBuilder2.setProductList(list2);
            QueryProductDetailsParams params2 = paramsBuilder2.build();
            premiumActivityGPT.billingClient.queryProductDetailsAsync(params2, new GptPurchasesHandler(premiumActivityGPT));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        PremiumActivityGPT premiumActivityGPT = this.activityGpt;
        // Reconnect, at most five times.
        if (++premiumActivityGPT.selectedIndex <= 5) {
            premiumActivityGPT.billingClient.startConnection(new GptBillingSetupListener(premiumActivityGPT));
        }
    }
}
