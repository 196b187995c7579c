/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 6.x API), which is not
 * served here. Its store sells "removeads" (one-time) and "basic_membership" (subscription, base
 * plans basicmonthly and basicweekly). It answers unpaid: the purchase flow ends as cancelled and
 * nothing is owned, unless a test itself calls BillingClient.setTestPurchase. Only the members the
 * app calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /** What the store has bought, by product id: only setTestPurchase and a flow it allows add to it. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static String testPurchase;
    private static int orders;

    private final PurchasesUpdatedListener listener;

    BillingClient(Builder builder) {
        listener = builder.listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the user pays in the next purchase flow of this product (the app still has to
     * launch the flow). Null takes it back and forgets what was bought.
     */
    public static synchronized void setTestPurchase(String productId) {
        testPurchase = productId;
        if (productId == null) {
            owned.clear();
        }
    }

    /** For tests: the purchase the store holds for this product, or null. */
    public static synchronized Purchase getTestPurchase(String productId) {
        return owned.get(productId);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skusList) {
            ProductDetails product = catalogue(sku);
            if (product != null && product.getProductType().equals(params.skuType)) {
                found.add(new SkuDetails(sku));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.productList) {
            ProductDetails product = catalogue(wanted.productId);
            if (product != null && product.getProductType().equals(wanted.productType)) {
                found.add(product);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String productId = params.productId();
        if (catalogue(productId) == null) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product " + productId);
        }
        final BillingResult result;
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            if (owned.containsKey(productId)) {
                result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
                purchases = null;
            } else if (productId.equals(testPurchase)) {
                orders++;
                Purchase purchase = new Purchase(productId, "GPA.0000-0000-0000-" + orders,
                        "token-" + productId + "-" + orders, System.currentTimeMillis());
                owned.put(productId, purchase);
                testPurchase = null;
                result = new BillingResult(BillingResponseCode.OK, "");
                purchases = Collections.singletonList(purchase);
            } else {
                result = new BillingResult(BillingResponseCode.USER_CANCELED, "The user did not pay");
                purchases = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(result, purchases);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned.values()) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void queryPurchasesAsync(String productType, final PurchasesResponseListener responseListener) {
        final List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned.values()) {
                if (catalogue(purchase.getProducts().get(0)).getProductType().equals(productType)) {
                    found.add(purchase);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /** The store's products: the remove-ads item and the AI subscription with its two base plans. */
    private static ProductDetails catalogue(String productId) {
        if ("removeads".equals(productId)) {
            return new ProductDetails(productId, ProductType.INAPP,
                    new ProductDetails.OneTimePurchaseOfferDetails("$2.99", "offer-removeads"), null);
        }
        if ("basic_membership".equals(productId)) {
            return new ProductDetails(productId, ProductType.SUBS, null, Arrays.asList(
                    new ProductDetails.SubscriptionOfferDetails("basicmonthly", "offer-basicmonthly",
                            new ProductDetails.PricingPhases(Collections.singletonList(new ProductDetails.PricingPhase("$1.99")))),
                    new ProductDetails.SubscriptionOfferDetails("basicweekly", "offer-basicweekly",
                            new ProductDetails.PricingPhases(Collections.singletonList(new ProductDetails.PricingPhase("$0.99"))))));
        }
        return null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(this);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
