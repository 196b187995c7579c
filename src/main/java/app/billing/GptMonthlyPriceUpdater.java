package app.billing;

import billingclient.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

/**
 * Shows the first pricing phase of the "basicmonthly" base plan and saves it under
 * "advancePriceMonthly".
 */
public final class GptMonthlyPriceUpdater
implements Runnable
{
    public final GptProductDetailsHandler owner;
    public final List items;
    public final int index;
    public final int offerIndex;

    public GptMonthlyPriceUpdater(GptProductDetailsHandler gptProductDetailsHandler, ArrayList arrayList, int n, int n2) {
        this.owner = gptProductDetailsHandler;
        this.items = arrayList;
        this.index = n;
        this.offerIndex = n2;
    }

    @Override
    public final void run() {
        // Only phase 0 is read, so with an intro phase first, say two phases, its price is shown,
        // not the recurring one; an empty phase list would throw.
        this.owner.activityGpt.monthlyPriceText.setText(((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).subscriptionOfferDetails.get(this.offerIndex)).pricingPhases.pricingPhaseList.get(0)).formattedPrice);
        String string = ((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).subscriptionOfferDetails.get(this.offerIndex)).pricingPhases.pricingPhaseList.get(0)).formattedPrice;
        PrefsHelper.putString(this.owner.activityGpt, "advancePriceMonthly", string);
    }
}
