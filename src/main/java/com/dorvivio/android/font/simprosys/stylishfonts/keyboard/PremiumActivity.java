/*
 * Screen that sells the "removeads" purchase. onCreate builds the billing client with this
 * activity as its purchase listener, wires a close button and a purchase row, and starts the
 * connection through BillingConnectionListener. Tapping the row launches the billing flow for the
 * first entry of skuDetailsList. The result comes back in onPurchasesUpdated, which records the
 * purchase in preferences under "isPurchased", acknowledges unacknowledged purchases and closes
 * the screen.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import base.BaseActivity;

import util.LocaleHelper;
import util.PreferenceHelper;

import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.BillingResult;
import billing.FlowParams;
import billing.PurchasesUpdatedListener;

import listener.BillingConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class PremiumActivity extends BaseActivity implements PurchasesUpdatedListener {

    public BillingClient billingClient;
    public int state = 0;
    /**
     * Product details offered for sale. The click handler only uses index 0, and while the list is
     * empty a tap shows the error toast instead of opening billing.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList();
    public static final int DEFAULT_FLAG = 0;

    /**
     * Passed to every acknowledge call; its callback body is empty, so the outcome of
     * acknowledging does not change the screen.
     */
    public AcknowledgeListener acknowledgeListener=new AcknowledgeListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

        }
    };
    public AppCompatImageView closeButton;
    public LinearLayout removeAdsLayout;

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {

        // Response code 0 with a non-null list is handled as success, 1 shows the cancel message
        // and every other code shows the generic error message. A code of 0 with a null list also
        // falls through to the error message.
        int responseCode = result.getResponseCode();
        if (responseCode == 0 && purchases != null) {
                for(Purchase purchase : purchases){
                    // Only a purchased item whose SKUs include "removeads" sets the "isPurchased"
                    // flag; other purchases still go through the acknowledgement check below.
                    if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains("removeads")){
                        String token = purchase.getPurchaseToken();
                        PreferenceHelper.setBoolean(PremiumActivity.this,"isPurchased",true);
                    }
                    // Already acknowledged purchases skip this block, so a purchase that was
                    // acknowledged before neither closes the screen nor shows the success toast.
                    if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        // A missing token is rejected here, before the acknowledge request is
                        // built, so no request without a token reaches the client.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = purchaseToken;
                        billingClient.acknowledgePurchase(params, acknowledgeListener);
                        finish();
                        Toast.makeText(this,getResources().getString(R.string.textPremiumSucess),Toast.LENGTH_SHORT).show();
                    }
                }
        } else if (responseCode == 1) {
            Toast.makeText(this,getResources().getString(R.string.text_cancel_purchase),Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this,getResources().getString(R.string.text_error_purchase),Toast.LENGTH_SHORT).show();

            // Handle any other error codes.
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_premium_purchase);
        closeButton=findViewById(R.id.imgClose);
        removeAdsLayout=findViewById(R.id.leyRemove);
        // This activity is both the context and the PurchasesUpdatedListener, so purchase results
        // arrive in onPurchasesUpdated.
        billingClient = new BillingClientImpl(null, true, this, this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(skuDetailsList.size() >0) {
                    FlowParams.Builder builder = new FlowParams.Builder();
                    ArrayList<SkuDetails> list = new ArrayList<>();
                    list.add(skuDetailsList.get(0));
                    builder.skuDetailsList = list;
                    FlowParams flowParams = builder.build();
                    billingClient.launchBillingFlow(PremiumActivity.this, flowParams);
                }else{
                    Toast.makeText(PremiumActivity.this,getResources().getString(R.string.text_error_purchase),Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The connection is started only after both click listeners are wired; taps made while
        // skuDetailsList is still empty show the error toast.
        billingClient.startConnection(new BillingConnectionListener(PremiumActivity.this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
