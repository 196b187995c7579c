/*
 * Connection listener for the older SKU-based flow. Once setup succeeds it asks for the details of
 * the single in-app SKU removeads and passes the answer to LegacySkuDetailsCallback. On disconnect
 * it reconnects with a new listener while the activity's retry counter permits.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivity;

import java.util.ArrayList;

public final class LegacyBillingSetupListener
implements BillingClientStateListener
{
    public final PremiumActivity activity;

    public LegacyBillingSetupListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 means OK. For any other code no query is sent, and skuDetailsList keeps its
        // previous contents.
        if (billingResult.getResponseCode() == 0) {
            PremiumActivity premiumActivity = this.activity;
            ArrayList list = new ArrayList();
            list.add("removeads");
            SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
            paramsBuilder.setSkusList(new ArrayList(list));
            paramsBuilder.setType("inapp");
            premiumActivity.billingClient.querySkuDetailsAsync(paramsBuilder.build(), new LegacySkuDetailsCallback(premiumActivity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        PremiumActivity premiumActivity = this.activity;
        // Reconnect, at most five times.
        if (++premiumActivity.selectedIndex <= 5) {
            premiumActivity.billingClient.startConnection(new LegacyBillingSetupListener(premiumActivity));
        }
    }
}
