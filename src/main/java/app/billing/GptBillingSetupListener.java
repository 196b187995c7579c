package app.billing;

import billingclient.BillingClientStateListener;
import billingclient.BillingResult;
import billingclient.QueryProductDetailsParams;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT;

import java.util.ArrayList;

/**
 * Connection callback for the product-details screen; it runs two separate queries because
 * subscription and one-time products go in separate requests here.
 */
public final class GptBillingSetupListener
implements BillingClientStateListener
{
    public final PremiumActivityGPT activityGpt;

    public GptBillingSetupListener(PremiumActivityGPT premiumActivityGPT) {
        this.activityGpt = premiumActivityGPT;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Zero is the OK response code; on any other result no query is sent.
        if (billingResult.responseCode == 0) {
            PremiumActivityGPT premiumActivityGPT = this.activityGpt;
            // Cleared once here, before either query, because both handlers only append; clearing
            // in a handler would wipe the other query's results.
            premiumActivityGPT.skuDetailsList.clear();
            // Subscription product
            ArrayList list = new ArrayList();
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.productId = "basic_membership";
            productBuilder.productType = "subs";
            list.add(productBuilder.build());
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            paramsBuilder.setProductList(list);
            QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
            premiumActivityGPT.billingClient.queryProductDetailsAsync(params, new GptProductDetailsHandler(premiumActivityGPT));
            // One-time purchase product
            ArrayList list2 = new ArrayList();
            QueryProductDetailsParams.Product.Builder productBuilder2 = new QueryProductDetailsParams.Product.Builder();
            productBuilder2.productId = "removeads";
            productBuilder2.productType = "inapp";
            list2.add(productBuilder2.build());
            QueryProductDetailsParams.Builder paramsBuilder2 = new QueryProductDetailsParams.Builder();
            paramsBuilder2.setProductList(list2);
            QueryProductDetailsParams params2 = new QueryProductDetailsParams(paramsBuilder2);
            // The two answers may arrive in either order, so neither handler may depend on the
            // other having run.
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
