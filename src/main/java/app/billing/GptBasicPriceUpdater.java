/*
 * Runnable posted by GptProductDetailsHandler for the removeads product. On the UI thread it shows
 * the product's one-time offer price as formatted text in the lifetime price view, and saves the
 * same string under the key basicPrice through PrefsHelper.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public final class GptBasicPriceUpdater
implements Runnable
{
    public final GptProductDetailsHandler owner;
    public final List items;
    public final int index;

    public GptBasicPriceUpdater(GptProductDetailsHandler gptProductDetailsHandler, List arrayList, int n) {
        this.owner = gptProductDetailsHandler;
        this.items = arrayList;
        this.index = n;
    }

    @Override
    public final void run() {
        // The product is read from the callback's list only when this runs, so index must still
        // point at the removeads entry.
        this.owner.activityGpt.lifetimePriceText.setText(((ProductDetails)this.items.get(this.index)).getOneTimePurchaseOfferDetails().getFormattedPrice());
        PrefsHelper.putString(this.owner.activityGpt, "basicPrice", ((ProductDetails)this.items.get(this.index)).getOneTimePurchaseOfferDetails().getFormattedPrice());
    }
}
