package com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzm;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiInterfaceFonts;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import m3.e_2;
import m3.f;
import m3.i_2;
import m3.l_2;

import app.billing.GptBillingSetupListener;

import ua.m_2;

public class PremiumActivityGPT extends AppCompatActivity implements l_2 {
    public m3.c_2 billingClient;
    public TextView cancelHintText, alreadyText, monthlyPriceText, lifetimePriceText, yearlyPriceText;
    public ImageView monthlySelectedIcon, yearlySelectedIcon, basicSelectedIcon;
    public AppCompatImageView closeButton;
    public RelativeLayout monthlyLayout, lifetimeLayout, weeklyLayout;
    public int selectedIndex = 0;
    public final GptPurchaseListener purchaseListener = new GptPurchaseListener();
    public LinearLayout removeAdsLayout;
    public String purchaseToken;
    public final ArrayList<i_2> skuDetailsList = new ArrayList<>();
    public String selectedSku = "basicmonthly";

    @Override
    public final void d(f billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                for (int i = 0; i < purchase.c().size(); i++) {
                    if (purchase.a() == 1) { //purchase.getPurchaseState()
                        if (((String) purchase.c().get(i)).contains("removeads")) {
                            purchaseToken = purchase.b();
                            PrefsHelper.setBoolean(this, "isPurchased", true);
                        } else if (((String) purchase.c().get(i)).contains("basic_membership")) {
                            purchaseToken = purchase.b();

                            PrefsHelper.setBoolean(this, "isPurchased", true);

                            PrefsHelper.setInt(this, 1, "isGPTPremium");


                            SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

                            String purchaseDate = sdfDate.format(purchase.c.optLong("purchaseTime"));

                            Calendar cal = Calendar.getInstance();

                            if (selectedSku.equalsIgnoreCase("basicweekly")) {
                                cal.add(Calendar.DATE, 7);
                            } else {
                                cal.add(Calendar.MONTH, 1);
                            }

                            String currentTime2 = sdfDate.format(cal.getTimeInMillis());


                            ApiInterfaceFonts apiInterface = ApiClient.getService();

                            String signKey = "";
                            try {
                                PackageInfo info = PremiumActivityGPT.this.getPackageManager().getPackageInfo(PremiumActivityGPT.this.getPackageName(), PackageManager.GET_SIGNATURES);
                                for (Signature signature : info.signatures) {
                                    MessageDigest md = MessageDigest.getInstance("SHA");
                                    md.update(signature.toByteArray());
                                    signKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                                    signKey = signKey.trim().replace("\n", "");
                                }
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            apiInterface.updatePurchase(signKey, getPackageName(), "updatePurchase", Utility.getDeviceId(PremiumActivityGPT.this), Utility.getOsVersion(), Utility.getDeviceBrand(), Build.MODEL, Utility.getAppVersion(PremiumActivityGPT.this), Utility.getDeviceCountry(PremiumActivityGPT.this), selectedSku, purchaseDate, currentTime2, purchaseToken + "", purchase.c.optString("orderId")).I(new GptPurchaseCallback());
                        }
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
                        PremiumActivityGPT.this.finish();
                        Toast.makeText(PremiumActivityGPT.this, getResources().getString(R.string.textPremiumSucess2), Toast.LENGTH_SHORT).show();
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
        PrefKeys.applyTheme(PremiumActivityGPT.this);
        setContentView(R.layout.activity_premium_purchase_gpt);
        cancelHintText = findViewById(R.id.txtCancelHint);
        alreadyText = findViewById(R.id.txtAlready);
        monthlyPriceText = findViewById(R.id.txtMonthly);
        lifetimePriceText = findViewById(R.id.txtLifetime);
        yearlyPriceText = findViewById(R.id.txtYearly);
        monthlySelectedIcon = findViewById(R.id.imgMonthlySelected);
        yearlySelectedIcon = findViewById(R.id.imgYearlySelected);
        basicSelectedIcon = findViewById(R.id.imgBasicSelected);
        monthlyLayout = findViewById(R.id.relMonthly);
        lifetimeLayout = findViewById(R.id.relLifetime);
        weeklyLayout = findViewById(R.id.relWeekly);
        closeButton = findViewById(R.id.imgClose);
        removeAdsLayout = findViewById(R.id.leyRemove);
        billingClient = new m3.c_2(true, this, this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                finish();
            }
        });

        if (PrefsHelper.getBoolean(PremiumActivityGPT.this, "isPurchased", false)) {
            alreadyText.setVisibility(View.VISIBLE);
        }

        cancelHintText.setText(String.format(getResources().getString(R.string.textPremiumCancelHint), getResources().getString(R.string.textPremiumCancelHint2)));

        SpannableString spannableString = new SpannableString(cancelHintText.getText());

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=basic_membership&package=" + getPackageName())));
                } catch (Exception e) {
                    //somthing went wrong while open your url
                }

            }
        };

        int termsStartIndex = cancelHintText.getText().toString().indexOf(getResources().getString(R.string.textPremiumCancelHint2));
        int termsEndIndex = termsStartIndex + getResources().getString(R.string.textPremiumCancelHint2).length();
        if (termsStartIndex > 0)
            spannableString.setSpan(termsSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cancelHintText.setText(spannableString, TextView.BufferType.SPANNABLE);
        cancelHintText.setMovementMethod(LinkMovementMethod.getInstance());
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (skuDetailsList.size() > 0) {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        PrefsHelper.setString(PremiumActivityGPT.this, "isGPTPremiumItem", selectedSku);
                        if (skuDetailsList.get(i) != null) {
                            if (skuDetailsList.get(i).d != null && skuDetailsList.get(i).d.equalsIgnoreCase("subs")) {
                                for (int j = 0; j < skuDetailsList.get(i).h.size(); j++) {
                                    if (((i_2.d_2) skuDetailsList.get(i).h.get(j)).a.equalsIgnoreCase(selectedSku)) {

                                        i_2 productDetails = skuDetailsList.get(i);

                                        e_2.b_2.a_2 product = new e_2.b_2.a_2();
                                        product.a = productDetails;
                                        if (productDetails.a() != null)
                                            product.b = productDetails.a().b;
                                        product.b = ((i_2.d_2) skuDetailsList.get(i).h.get(j)).b;
                                        zzm.zzc(product.a, "ProductDetails is required for constructing ProductDetailsParams.");
                                        zzm.zzc(product.b, "offerToken is required for constructing ProductDetailsParams.");
                                        e_2.b_2 productDetailsParams = new e_2.b_2(product);

                                        m_2 productList = new m_2<>(productDetailsParams);
                                        e_2.a_2 billingFlowParams = new e_2.a_2();
                                        billingFlowParams.a = new ArrayList(productList);
                                        e_2 billingFlowParamsBuilt = billingFlowParams.a();

                                        billingClient.Z(PremiumActivityGPT.this, billingFlowParamsBuilt);


                                        break;
                                    }
                                }
                            } else {
                                if (skuDetailsList.get(i).c.equalsIgnoreCase(selectedSku)) {

                                    i_2 productDetails = skuDetailsList.get(i);

                                    e_2.b_2.a_2 product = new e_2.b_2.a_2();
                                    product.a = productDetails;
                                    if (productDetails.a() != null)
                                        product.b = productDetails.a().b;
                                    zzm.zzc(product.a, "ProductDetails is required for constructing ProductDetailsParams.");
                                    zzm.zzc(product.b, "offerToken is required for constructing ProductDetailsParams.");

                                    e_2.b_2 productDetailsParams = new e_2.b_2(product);

                                    m_2 productList = new m_2<>(productDetailsParams);
                                    e_2.a_2 billingFlowParams = new e_2.a_2();
                                    billingFlowParams.a = new ArrayList(productList);
                                    e_2 billingFlowParamsBuilt = billingFlowParams.a();

                                    billingClient.Z(PremiumActivityGPT.this, billingFlowParamsBuilt);

                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(PremiumActivityGPT.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(PremiumActivityGPT.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
                }
            }
        });

        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                resetPlanSelection();
                monthlyLayout.setBackgroundResource(R.drawable.rounded_corner_back_selected);
                monthlySelectedIcon.setBackgroundResource(R.drawable.close_circle_back);
                monthlySelectedIcon.setImageResource(R.drawable.ic_done);
                selectedSku = "basicmonthly";
            }
        });

        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                resetPlanSelection();
                weeklyLayout.setBackgroundResource(R.drawable.rounded_corner_back_selected);
                yearlySelectedIcon.setBackgroundResource(R.drawable.close_circle_back);
                yearlySelectedIcon.setImageResource(R.drawable.ic_done);
                selectedSku = "basicweekly";
            }
        });
        lifetimeLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if (!PrefsHelper.getBoolean(PremiumActivityGPT.this, "isPurchased", false)) {
                    resetPlanSelection();
                    lifetimeLayout.setBackgroundResource(R.drawable.rounded_corner_back_selected);
                    basicSelectedIcon.setBackgroundResource(R.drawable.close_circle_back);
                    basicSelectedIcon.setImageResource(R.drawable.ic_done);
                    selectedSku = "removeads";
                }
            }
        });

        lifetimePriceText.setText(PrefsHelper.getString(PremiumActivityGPT.this, "basicPrice", ""));
        monthlyPriceText.setText(PrefsHelper.getString(PremiumActivityGPT.this, "advancePriceMonthly", ""));
        yearlyPriceText.setText(PrefsHelper.getString(PremiumActivityGPT.this, "advancePriceWeekly", ""));
        resetPlanSelection();
        monthlyLayout.setBackgroundResource(R.drawable.rounded_corner_back_selected);
        monthlySelectedIcon.setBackgroundResource(R.drawable.close_circle_back);
        monthlySelectedIcon.setImageResource(R.drawable.ic_done);
        selectedSku = "basicmonthly";


        billingClient.d0(new GptBillingSetupListener(PremiumActivityGPT.this));

        if (getIntent().hasExtra("showToast")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.textGPTLimitOver), Toast.LENGTH_LONG).show();
        }

    }

    public final void resetPlanSelection() {
        monthlySelectedIcon.setImageResource(0);
        monthlySelectedIcon.setBackgroundResource(R.drawable.p_grey_circle_back);
        yearlySelectedIcon.setImageResource(0);
        yearlySelectedIcon.setBackgroundResource(R.drawable.p_grey_circle_back);
        basicSelectedIcon.setImageResource(0);
        basicSelectedIcon.setBackgroundResource(R.drawable.p_grey_circle_back);
        lifetimeLayout.setBackgroundResource(R.drawable.rounded_corner_back);
        monthlyLayout.setBackgroundResource(R.drawable.rounded_corner_back);
        weeklyLayout.setBackgroundResource(R.drawable.rounded_corner_back);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onDestroy() {
        if (billingClient != null)
            billingClient.X();

        super.onDestroy();
    }
}
