/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 6.x API), which is not
 * served here. Its store sells "removeads" (one-time) and "basic_membership" (subscription, base
 * plans basicmonthly and basicweekly). It answers unpaid: the purchase flow ends as cancelled and
 * nothing is owned, unless a test itself calls BillingClient.setTestPurchase. Only the members the
 * app calls.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    final SkuDetails skuDetails;
    final List<ProductDetailsParams> productDetailsParamsList;

    BillingFlowParams(Builder builder) {
        skuDetails = builder.skuDetails;
        productDetailsParamsList = builder.productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The product this flow buys. */
    String productId() {
        if (skuDetails != null) {
            return skuDetails.getSku();
        }
        if (!productDetailsParamsList.isEmpty()) {
            return productDetailsParamsList.get(0).productDetails.getProductId();
        }
        return null;
    }

    public static class Builder {
        SkuDetails skuDetails;
        List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.productDetailsParamsList = new ArrayList<>(list);
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        ProductDetailsParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            ProductDetails productDetails;
            String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(this);
            }
        }
    }
}
