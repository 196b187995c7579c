/*
 * Runnable posted by GptProductDetailsHandler for the basicweekly base plan. On the UI thread it
 * puts the formatted price of that offer's first pricing phase into yearlyPriceText, and saves the
 * same string under advancePriceWeekly.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public final class GptWeeklyPriceUpdater
implements Runnable
{
    public final GptProductDetailsHandler owner;
    public final List items;
    public final int index;
    public final int offerIndex;

    public GptWeeklyPriceUpdater(GptProductDetailsHandler gptProductDetailsHandler, List arrayList, int n, int n2) {
        this.owner = gptProductDetailsHandler;
        this.items = arrayList;
        this.index = n;
        this.offerIndex = n2;
    }

    @Override
    public final void run() {
        // offerIndex selects from getSubscriptionOfferDetails of the product at index. For
        // example, index 0 with offerIndex 1 reads the second offer of the first product, then
        // takes its phase 0.
        this.owner.activityGpt.yearlyPriceText.setText(((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).getSubscriptionOfferDetails().get(this.offerIndex)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
        String string = ((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).getSubscriptionOfferDetails().get(this.offerIndex)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice();
        PrefsHelper.putString(this.owner.activityGpt, "advancePriceWeekly", string);
    }
}
