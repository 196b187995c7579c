package app.billing;

import billingclient.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

/**
 * Shows the first pricing phase of the "basicweekly" base plan and saves it under
 * "advancePriceWeekly".
 */
public final class GptWeeklyPriceUpdater
implements Runnable
{
    public final GptProductDetailsHandler owner;
    public final List items;
    public final int index;
    public final int offerIndex;

    public GptWeeklyPriceUpdater(GptProductDetailsHandler gptProductDetailsHandler, ArrayList arrayList, int n, int n2) {
        this.owner = gptProductDetailsHandler;
        this.items = arrayList;
        this.index = n;
        this.offerIndex = n2;
    }

    @Override
    public final void run() {
        // The weekly price goes into yearlyPriceText; only phase 0 is read, so with an intro phase
        // first its price is the one shown. An empty phase list would throw.
        this.owner.activityGpt.yearlyPriceText.setText(((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).subscriptionOfferDetails.get(this.offerIndex)).pricingPhases.pricingPhaseList.get(0)).formattedPrice);
        String string = ((ProductDetails.PricingPhase)((ProductDetails.SubscriptionOfferDetails)((ProductDetails)this.items.get(this.index)).subscriptionOfferDetails.get(this.offerIndex)).pricingPhases.pricingPhaseList.get(0)).formattedPrice;
        PrefsHelper.putString(this.owner.activityGpt, "advancePriceWeekly", string);
    }
}
