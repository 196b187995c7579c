/*
 * Stores the answer to the removeads SKU query in the activity's skuDetailsList, replacing what it
 * held before.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivity;

import java.util.List;

public final class LegacySkuDetailsCallback
implements SkuDetailsResponseListener
{
    public final PremiumActivity activity;

    public LegacySkuDetailsCallback(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // A null list leaves the old entries in place. A non-null empty list clears them, so
        // afterwards the list holds exactly the returned SKUs.
        if (list != null) {
            this.activity.skuDetailsList.clear();
            for (int i = 0; i < list.size(); i++) {
                this.activity.skuDetailsList.add((SkuDetails)list.get(i));
            }
        }
    }
}
