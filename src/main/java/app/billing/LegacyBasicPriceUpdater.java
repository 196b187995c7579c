/*
 * Runnable posted by GptPurchasesHandler for the removeads product. On the UI thread it shows the
 * one-time offer's formatted price in the lifetime price view and saves it under basicPrice.
 * GptBasicPriceUpdater writes the same key, so whichever runs last leaves its value stored.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public final class LegacyBasicPriceUpdater
implements Runnable
{
    public final GptPurchasesHandler owner;
    public final List items;
    public final int index;

    public LegacyBasicPriceUpdater(GptPurchasesHandler gptPurchasesHandler, List arrayList, int n) {
        this.owner = gptPurchasesHandler;
        this.items = arrayList;
        this.index = n;
    }

    @Override
    public final void run() {
        this.owner.activityGpt.lifetimePriceText.setText(((ProductDetails)this.items.get(this.index)).getOneTimePurchaseOfferDetails().getFormattedPrice());
        PrefsHelper.putString(this.owner.activityGpt, "basicPrice", ((ProductDetails)this.items.get(this.index)).getOneTimePurchaseOfferDetails().getFormattedPrice());
    }
}
