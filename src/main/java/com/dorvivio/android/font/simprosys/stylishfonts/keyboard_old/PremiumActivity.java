/*
 * Purchase screen for ad removal, built on the older SkuDetails billing API. onCreate builds the
 * billing client with this activity as its purchase listener and starts the connection through a
 * setup listener that receives the activity. Tapping the remove-ads row launches a billing flow
 * for the first entry of skuDetailsList. onPurchasesUpdated then stores the purchase flag,
 * acknowledges new purchases, broadcasts an unlock and closes the screen.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.billing.LegacyBillingSetupListener;

public class PremiumActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Created in onCreate. Both the billing flow launch and the acknowledgement go through it, so
     * it must exist before any purchase callback arrives.
     */
    public BillingClient billingClient;
    public AppCompatImageView closeButton;
    public static final int DEFAULT_INDEX = 0;
    public int selectedIndex = DEFAULT_INDEX;
    public final PremiumPurchaseListener purchaseListener = new PremiumPurchaseListener();
    public LinearLayout removeAdsLayout;
    /**
     * Products offered for purchase. Only index 0 is used, and while the list is empty a tap on
     * the remove-ads row shows an error toast.
     */
    public final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // Response code 0 means OK. An OK result with a null purchase list falls to the else
        // branch and shows the generic error toast.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // State 1 means PURCHASED. Pending purchases fail this test and get neither the
                // flag nor an acknowledgement.
                if (purchase.getPurchaseState() == 1) { //purchase.getPurchaseState()
                    List<String> skuList = purchase.getProducts();
                    // The product id list is searched for an exact removeads entry, and only that
                    // sets the isPurchased flag that the keyboard screen checks before loading
                    // ads.
                    if (skuList.contains("removeads")) {
                        purchase.getPurchaseToken();
                        PrefsHelper.putBoolean(this, "isPurchased", true);
                    }
                }
                if (purchase.getPurchaseState() == 1) { //purchase.getPurchaseState()
                    // Play refunds purchases that are never acknowledged, so each new purchase is
                    // acknowledged here. Purchases already acknowledged skip the broadcast, the
                    // finish and the toast as well.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder();
                        acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
                        Intent intent = new Intent();
                        intent.setAction("themeUnlocked");
                        // Notifies receivers in this process that are registered for the
                        // themeUnlocked action.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        // If several new purchases arrive in one callback, finish and the toast
                        // run once for each of them.
                        PremiumActivity.this.finish();
                        Toast.makeText(PremiumActivity.this, getResources().getString(R.string.textPremiumSucess), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            if (responseCode == 1) { //BillingClient.BillingResponseCode.USER_CANCELED
                Toast.makeText(this, getResources().getString(R.string.text_cancel_purchase), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(PremiumActivity.this);
        setContentView(R.layout.activity_premium_purchase);
        closeButton = findViewById(R.id.imgClose);
        removeAdsLayout = findViewById(R.id.leyRemove);
        // The billing library requires enablePendingPurchases before build. Setting this activity
        // as the listener routes results into onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                finish();
            }
        });

        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The launched flow always targets the product at skuDetailsList index 0.
                if (skuDetailsList.size() > 0) {
                    SkuDetails skuDetails = skuDetailsList.get(0);
                    BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
                    ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                    selectedSkus.add(skuDetails);
                    billingFlowParams.setSkuDetails(selectedSkus.get(0));
                    billingClient.launchBillingFlow(PremiumActivity.this, billingFlowParams.build());
                } else {
                    Toast.makeText(PremiumActivity.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The connection opens asynchronously. Until skuDetailsList holds an entry, a purchase tap
        // shows the error toast.
        billingClient.startConnection(new LegacyBillingSetupListener(PremiumActivity.this));

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
