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

import m3.e_2;
import m3.f;
import m3.l_2;

import app.billing.LegacyBillingSetupListener;

public class PremiumActivity extends AppCompatActivity implements l_2 {
    public m3.c_2 billingClient;
    public AppCompatImageView closeButton;
    public static final int DEFAULT_INDEX = 0;
    public int selectedIndex = DEFAULT_INDEX;
    public final PremiumPurchaseListener purchaseListener = new PremiumPurchaseListener();
    public LinearLayout removeAdsLayout;
    public final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

    @Override
    public final void d(f billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.a() == 1) { //purchase.getPurchaseState()
                    List<String> skuList = purchase.c();
                    if (skuList.contains("removeads")) {
                        purchase.b();
                        PrefsHelper.setBoolean(this, "isPurchased", true);
                    }
                }
                if (purchase.a() == 1) { //purchase.getPurchaseState()
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        m3.a_2.a_3 acknowledgePurchaseParamsBuilder = new m3.a_2.a_3();
                        acknowledgePurchaseParamsBuilder.a = purchase.b();
                        m3.a_2 acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.a();
                        billingClient.W(acknowledgePurchaseParams, purchaseListener);
                        Intent intent = new Intent();
                        intent.setAction("themeUnlocked");
                        k1.a_2.a(getApplicationContext()).c(intent);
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
        PrefKeys.applyTheme(PremiumActivity.this);
        setContentView(R.layout.activity_premium_purchase);
        closeButton = findViewById(R.id.imgClose);
        removeAdsLayout = findViewById(R.id.leyRemove);
        billingClient = new m3.c_2(true, this, this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                finish();
            }
        });

        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (skuDetailsList.size() > 0) {
                    SkuDetails skuDetails = skuDetailsList.get(0);
                    e_2.a_2 billingFlowParams = new e_2.a_2();
                    ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                    selectedSkus.add(skuDetails);
                    billingFlowParams.b = selectedSkus;
                    billingClient.Z(PremiumActivity.this, billingFlowParams.a());
                } else {
                    Toast.makeText(PremiumActivity.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
                }
            }
        });

        billingClient.d0(new LegacyBillingSetupListener(PremiumActivity.this));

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
