/*
 * Receives the product details for the subscription query and sends each product to a UI-thread
 * updater based on its product id. Every returned product is appended to the activity's
 * skuDetailsList. A removeads product gets a GptBasicPriceUpdater. For basic_membership, each
 * subscription offer is matched by base plan id: basicweekly goes to the weekly updater and
 * basicmonthly to the monthly one. The updaters keep the list and the indices and read them only
 * when they run.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT;

import java.util.List;

public final class GptProductDetailsHandler
implements ProductDetailsResponseListener
{
    public final PremiumActivityGPT activityGpt;

    public GptProductDetailsHandler(PremiumActivityGPT premiumActivityGPT) {
        this.activityGpt = premiumActivityGPT;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // Product ids and base plan ids are compared ignoring case, so an id such as BasicWeekly
        // still matches basicweekly.
        int n = 0;
        while (n < list.size()) {
            this.activityGpt.skuDetailsList.add((ProductDetails)list.get(n));
            if (((ProductDetails)list.get(n)).getProductId().equalsIgnoreCase("removeads")) {
                this.activityGpt.lifetimePriceText.post(new GptBasicPriceUpdater(this, list, n));
            } else if (((ProductDetails)list.get(n)).getProductId().equalsIgnoreCase("basic_membership")) {
                int n2 = 0;
                while (n2 < ((ProductDetails)list.get(n)).getSubscriptionOfferDetails().size()) {
                    if (((ProductDetails.SubscriptionOfferDetails)((ProductDetails)list.get(n)).getSubscriptionOfferDetails().get(n2)).getBasePlanId().equalsIgnoreCase("basicweekly")) {
                        // The weekly updater is posted to yearlyPriceText, which is also the view
                        // it writes to.
                        this.activityGpt.yearlyPriceText.post(new GptWeeklyPriceUpdater(this, list, n, n2));
                    } else if (((ProductDetails.SubscriptionOfferDetails)((ProductDetails)list.get(n)).getSubscriptionOfferDetails().get(n2)).getBasePlanId().equalsIgnoreCase("basicmonthly")) {
                        this.activityGpt.monthlyPriceText.post(new GptMonthlyPriceUpdater(this, list, n, n2));
                    }
                    ++n2;
                }
            }
            ++n;
        }
    }
}
