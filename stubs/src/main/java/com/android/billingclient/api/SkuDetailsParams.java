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

public class SkuDetailsParams {
    final List<String> skusList;
    final String skuType;

    SkuDetailsParams(Builder builder) {
        skusList = builder.skusList;
        skuType = builder.skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        List<String> skusList = new ArrayList<>();
        String skuType;

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }
    }
}
