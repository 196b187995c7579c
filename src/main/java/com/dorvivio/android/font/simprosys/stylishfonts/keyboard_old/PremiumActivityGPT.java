/*
 * Premium purchase screen offering two subscription base plans, basicmonthly and basicweekly, plus
 * the one-time removeads product. The plan rows set selectedSku and redraw the selection through
 * resetPlanSelection. The buy row searches skuDetailsList for a matching base plan id or product
 * id and launches the billing flow. onPurchasesUpdated stores flags, reports basic_membership
 * purchases to the app server along with a signing-certificate hash and device details,
 * acknowledges new purchases, broadcasts an unlock and closes the screen. The billing connection
 * opens in onCreate and ends in onDestroy.
 */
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

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.billing.GptBillingSetupListener;

import java.util.Collections;

public class PremiumActivityGPT extends AppCompatActivity implements PurchasesUpdatedListener {
    public BillingClient billingClient;
    public TextView cancelHintText, alreadyText, monthlyPriceText, lifetimePriceText, yearlyPriceText;
    /**
     * The markers and rows pair up by position on screen, not by name. monthlySelectedIcon marks
     * monthlyLayout, yearlySelectedIcon marks weeklyLayout, and basicSelectedIcon marks
     * lifetimeLayout.
     */
    public ImageView monthlySelectedIcon, yearlySelectedIcon, basicSelectedIcon;
    public AppCompatImageView closeButton;
    public RelativeLayout monthlyLayout, lifetimeLayout, weeklyLayout;
    public int selectedIndex = 0;
    public final GptPurchaseListener purchaseListener = new GptPurchaseListener();
    public LinearLayout removeAdsLayout;
    /**
     * Set from the matched purchase just before the server report, which appends an empty string
     * so that a String is always passed.
     */
    public String purchaseToken;
    /**
     * Can hold both subscription and one-time products. getProductType tells them apart when the
     * buy row is tapped.
     */
    public final ArrayList<ProductDetails> skuDetailsList = new ArrayList<>();
    /**
     * The plan chosen on screen. basicmonthly and basicweekly are compared against subscription
     * base plan ids, and removeads against a product id. The value also decides the expiry period
     * sent to the server.
     */
    public String selectedSku = "basicmonthly";

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each product id in a purchase is checked on its own, so a purchase listing
                // several matching ids sends one server report per basic_membership id.
                for (int i = 0; i < purchase.getProducts().size(); i++) {
                    if (purchase.getPurchaseState() == 1) { //purchase.getPurchaseState()
                        // A substring match: any id containing removeads sets only the ad-free
                        // flag and sends no server report.
                        if (((String) purchase.getProducts().get(i)).contains("removeads")) {
                            purchaseToken = purchase.getPurchaseToken();
                            PrefsHelper.putBoolean(this, "isPurchased", true);
                        } else if (((String) purchase.getProducts().get(i)).contains("basic_membership")) {
                            // On the subscription path the ad-free flag is set, GPT premium is
                            // stored as 1, and then the purchase and expiry dates are reported.
                            purchaseToken = purchase.getPurchaseToken();

                            PrefsHelper.putBoolean(this, "isPurchased", true);

                            PrefsHelper.putInt(this, 1, "isGPTPremium");


                            SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

                            // The start date comes from the purchase timestamp in milliseconds,
                            // formatted as two-digit day and month followed by a four-digit year.
                            String purchaseDate = sdfDate.format(purchase.getPurchaseTime());

                            // Expiry counts from the current device time. basicweekly adds 7 days,
                            // and any other selectedSku adds one month, with Calendar clamping day
                            // 31 to the last day of a shorter month.
                            Calendar cal = Calendar.getInstance();

                            if (selectedSku.equalsIgnoreCase("basicweekly")) {
                                cal.add(Calendar.DATE, 7);
                            } else {
                                cal.add(Calendar.MONTH, 1);
                            }

                            String currentTime2 = sdfDate.format(cal.getTimeInMillis());


                            ApiInterfaceFonts apiInterface = ApiClient.getService();

                            // If reading the package info or building the digest throws, the
                            // exception is printed and the request still goes out with signKey
                            // unchanged.
                            String signKey = "";
                            try {
                                // Each signing certificate is hashed with SHA and Base64-encoded,
                                // and the newline that Base64.DEFAULT adds is removed. With
                                // several signatures, only the last hash is kept.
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

                            // The request carries the signing hash, package, action name, device
                            // id, OS, brand, model, app version, country, plan, both dates, token
                            // and order id. GptPurchaseCallback handles the reply.
                            apiInterface.updatePurchase(signKey, getPackageName(), "updatePurchase", Utility.getMyPrivateID(PremiumActivityGPT.this), Utility.getOsVersion(), Utility.getDeviceBrand(), Build.MODEL, Utility.getAppVersion(PremiumActivityGPT.this), Utility.getCountryCode(PremiumActivityGPT.this), selectedSku, purchaseDate, currentTime2, purchaseToken + "", purchase.getOrderId()).enqueue(new GptPurchaseCallback());
                        }
                    }
                }
                // Acknowledgement runs for every purchased item, removeads included, whatever the
                // product loop above matched.
                if (purchase.getPurchaseState() == 1) { //purchase.getPurchaseState()
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder();
                        acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
                        Intent intent = new Intent();
                        intent.setAction("themeUnlocked");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        // The screen closes after the first purchase that needs acknowledgement,
                        // and the toast still shows because it is not tied to the activity window.
                        PremiumActivityGPT.this.finish();
                        Toast.makeText(PremiumActivityGPT.this, getResources().getString(R.string.textPremiumSucess2), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Any code other than 0 or 1 shows the generic purchase error toast.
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
        PrefKeys.init(PremiumActivityGPT.this);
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
        // The billing library requires enablePendingPurchases before build. Setting this activity
        // as the listener routes results into onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                finish();
            }
        });

        // Users who already hold the purchase flag see a notice, and the lifetime row handler
        // below refuses to select for them.
        if (PrefsHelper.getBoolean(PremiumActivityGPT.this, "isPurchased", false)) {
            alreadyText.setVisibility(View.VISIBLE);
        }

        // The link phrase is formatted into the hint template so that it appears inside the text,
        // where it is found again below to attach the clickable span.
        cancelHintText.setText(String.format(getResources().getString(R.string.textPremiumCancelHint), getResources().getString(R.string.textPremiumCancelHint2)));

        SpannableString spannableString = new SpannableString(cancelHintText.getText());

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {

                try {
                    // Opens the Play subscriptions page for basic_membership in this package. Any
                    // exception, such as no app able to handle the view, is swallowed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=basic_membership&package=" + getPackageName())));
                } catch (Exception e) {
                    //somthing went wrong while open your url
                }

            }
        };

        int termsStartIndex = cancelHintText.getText().toString().indexOf(getResources().getString(R.string.textPremiumCancelHint2));
        int termsEndIndex = termsStartIndex + getResources().getString(R.string.textPremiumCancelHint2).length();
        // indexOf returns -1 when the phrase is absent, which skips the span. A phrase at index 0
        // is also left unlinked because the test is greater than zero.
        if (termsStartIndex > 0)
            spannableString.setSpan(termsSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without it the text
        // shows but clicks do nothing.
        cancelHintText.setText(spannableString, TextView.BufferType.SPANNABLE);
        cancelHintText.setMovementMethod(LinkMovementMethod.getInstance());
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // An empty list shows an error toast. Otherwise every product is scanned and
                // compared with selectedSku.
                if (skuDetailsList.size() > 0) {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        // The chosen plan is saved before matching, once for each product visited,
                        // so the stored value equals selectedSku even when nothing matches.
                        PrefsHelper.putString(PremiumActivityGPT.this, "isGPTPremiumItem", selectedSku);
                        if (skuDetailsList.get(i) != null) {
                            // Subscriptions match on the base plan id of each offer. For example,
                            // selectedSku basicweekly launches the offer whose base plan is
                            // basicweekly. Other product types match on product id.
                            if (skuDetailsList.get(i).getProductType() != null && skuDetailsList.get(i).getProductType().equalsIgnoreCase("subs")) {
                                for (int j = 0; j < skuDetailsList.get(i).getSubscriptionOfferDetails().size(); j++) {
                                    if (((ProductDetails.SubscriptionOfferDetails) skuDetailsList.get(i).getSubscriptionOfferDetails().get(j)).getBasePlanId().equalsIgnoreCase(selectedSku)) {

                                        ProductDetails productDetails = skuDetailsList.get(i);

                                        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder();
                                        product.setProductDetails(productDetails);
                                        // The subscription offer token set on the next line
                                        // replaces any one-time token, so the matched offer is the
                                        // one billed.
                                        if (productDetails.getOneTimePurchaseOfferDetails() != null)
                                            product.setOfferToken(productDetails.getOneTimePurchaseOfferDetails().getOfferToken());
                                        product.setOfferToken(((ProductDetails.SubscriptionOfferDetails) skuDetailsList.get(i).getSubscriptionOfferDetails().get(j)).getOfferToken());
                                        BillingFlowParams.ProductDetailsParams productDetailsParams = product.build();

                                        List<BillingFlowParams.ProductDetailsParams> productList = Collections.singletonList(productDetailsParams);
                                        BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
                                        billingFlowParams.setProductDetailsParamsList(new ArrayList(productList));
                                        BillingFlowParams billingFlowParamsBuilt = billingFlowParams.build();

                                        billingClient.launchBillingFlow(PremiumActivityGPT.this, billingFlowParamsBuilt);


                                        // This exits only the offer loop. The outer product loop
                                        // keeps scanning and could launch again for another
                                        // matching subscription.
                                        break;
                                    }
                                }
                            } else {
                                if (skuDetailsList.get(i).getProductId().equalsIgnoreCase(selectedSku)) {

                                    ProductDetails productDetails = skuDetailsList.get(i);

                                    BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    product.setProductDetails(productDetails);
                                    if (productDetails.getOneTimePurchaseOfferDetails() != null)
                                        product.setOfferToken(productDetails.getOneTimePurchaseOfferDetails().getOfferToken());

                                    BillingFlowParams.ProductDetailsParams productDetailsParams = product.build();

                                    List<BillingFlowParams.ProductDetailsParams> productList = Collections.singletonList(productDetailsParams);
                                    BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
                                    billingFlowParams.setProductDetailsParamsList(new ArrayList(productList));
                                    BillingFlowParams billingFlowParamsBuilt = billingFlowParams.build();

                                    billingClient.launchBillingFlow(PremiumActivityGPT.this, billingFlowParamsBuilt);

                                    // This exits the product loop once the one-time purchase flow
                                    // has been launched.
                                    break;
                                }
                            }
                        } else {
                            // A null entry shows an error toast, and the scan continues with the
                            // next product.
                            Toast.makeText(PremiumActivityGPT.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(PremiumActivityGPT.this, getResources().getString(R.string.text_error_purchase), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each plan handler greys every row and marker, highlights its own row and marker, and
        // then stores its plan id in selectedSku.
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
                // The lifetime plan cannot be chosen while the isPurchased flag is set, so the
                // selection stays on a subscription plan.
                if (!PrefsHelper.getBoolean(PremiumActivityGPT.this, "isPurchased", false)) {
                    resetPlanSelection();
                    lifetimeLayout.setBackgroundResource(R.drawable.rounded_corner_back_selected);
                    basicSelectedIcon.setBackgroundResource(R.drawable.close_circle_back);
                    basicSelectedIcon.setImageResource(R.drawable.ic_done);
                    selectedSku = "removeads";
                }
            }
        });

        // Prices come from stored strings and stay blank if none were saved. The weekly price goes
        // into yearlyPriceText, next to the weekly row.
        lifetimePriceText.setText(PrefsHelper.getString(PremiumActivityGPT.this, "basicPrice", ""));
        monthlyPriceText.setText(PrefsHelper.getString(PremiumActivityGPT.this, "advancePriceMonthly", ""));
        yearlyPriceText.setText(PrefsHelper.getString(PremiumActivityGPT.this, "advancePriceWeekly", ""));
        // The default selection is the monthly plan, highlighted the same way its click handler
        // does and matching the field initializer.
        resetPlanSelection();
        monthlyLayout.setBackgroundResource(R.drawable.rounded_corner_back_selected);
        monthlySelectedIcon.setBackgroundResource(R.drawable.close_circle_back);
        monthlySelectedIcon.setImageResource(R.drawable.ic_done);
        selectedSku = "basicmonthly";


        // The connection opens asynchronously through a setup listener that receives this
        // activity. Until products arrive, the buy row shows the error toast.
        billingClient.startConnection(new GptBillingSetupListener(PremiumActivityGPT.this));

        // An intent carrying the showToast extra gets a long toast built from the textGPTLimitOver
        // string.
        if (getIntent().hasExtra("showToast")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.textGPTLimitOver), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns all three markers to grey circles with no image and all three rows to the unselected
     * background. The plan handlers call it before highlighting a single row.
     */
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
        // Ends the billing connection before teardown. The null check covers a destroy that
        // happens before onCreate has assigned the client.
        if (billingClient != null)
            billingClient.endConnection();

        super.onDestroy();
    }
}
