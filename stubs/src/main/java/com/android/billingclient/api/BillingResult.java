/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 6.x API), which is not
 * served here. Its store sells "removeads" (one-time) and "basic_membership" (subscription, base
 * plans basicmonthly and basicweekly). It answers unpaid: the purchase flow ends as cancelled and
 * nothing is owned, unless a test itself calls BillingClient.setTestPurchase. Only the members the
 * app calls.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult(" + responseCode + ", " + debugMessage + ")";
    }
}
