/*
 * Receives the details for the removeads one-time product query and appends every returned product
 * to the activity's shared skuDetailsList. For each entry whose id equals removeads, ignoring
 * case, it posts a LegacyBasicPriceUpdater to the lifetime price view, so the price is shown and
 * saved on the UI thread.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT;

import java.util.List;

public final class GptPurchasesHandler
implements ProductDetailsResponseListener
{
    public final PremiumActivityGPT activityGpt;

    public GptPurchasesHandler(PremiumActivityGPT premiumActivityGPT) {
        this.activityGpt = premiumActivityGPT;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        for (int i = 0; i < list.size(); i++) {
            this.activityGpt.skuDetailsList.add((ProductDetails)list.get(i));
            if (!((ProductDetails)list.get(i)).getProductId().equalsIgnoreCase("removeads")) continue;
            this.activityGpt.lifetimePriceText.post(new LegacyBasicPriceUpdater(this, list, i));
        }
    }
}
