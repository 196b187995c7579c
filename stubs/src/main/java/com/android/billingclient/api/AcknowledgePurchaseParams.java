/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 6.x API), which is not
 * served here. Its store sells "removeads" (one-time) and "basic_membership" (subscription, base
 * plans basicmonthly and basicweekly). It answers unpaid: the purchase flow ends as cancelled and
 * nothing is owned, unless a test itself calls BillingClient.setTestPurchase. Only the members the
 * app calls.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    AcknowledgePurchaseParams(Builder builder) {
        purchaseToken = builder.purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(this);
        }
    }
}
