/*
 * Runnable posted by GptProductDetailsHandler for the basicmonthly base plan. On the UI thread it
 * shows the formatted price of that offer's first pricing phase in the monthly price view, and
 * saves the same string under advancePriceMonthly.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public final class GptMonthlyPriceUpdater
implements Runnable
{
    public final GptProductDetailsHandler owner;
    public final List items;
    public final int index;
    public final int offerIndex;

    public GptMonthlyPriceUpdater(GptProductDetailsHandler gptProductDetailsHandler, List arrayList, int n, int n2) {
        this.owner = gptProductDetailsHandler;
        this.items = arrayList;
        this.index = n;
        this.offerIndex = n2;
    }

    @Override
    public final void run() {
        // Only phase 0 is read. If an offer's first phase is an introductory or trial price, that
        // price is the one shown and stored, not a later recurring one.
        this.owner.activityGpt.monthlyPriceText.setText(((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).getSubscriptionOfferDetails().get(this.offerIndex)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
        String string = ((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).getSubscriptionOfferDetails().get(this.offerIndex)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice();
        PrefsHelper.putString(this.owner.activityGpt, "advancePriceMonthly", string);
    }
}
