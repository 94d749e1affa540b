package com.android.billingclient.api;

import android.content.Context;

/**
 * The tests' side of the Google Play stand-in: products the store sells and purchases the
 * account owns, set only here.
 */
public final class PlayStore {

    private PlayStore() {
    }

    /** The store sells this product. */
    public static void product(String sku, String type, String price, long micros, String currency) {
        BillingClient.setSkuDetailsForTest(new SkuDetails(sku, type, price, micros, currency));
    }

    /** The account owns this purchase (the user paid in Play's own sheet). */
    public static void owned(String type, String sku, String token) {
        BillingClient.setPurchaseForTest(new Purchase(type, sku, "GPA." + token, token, System.currentTimeMillis()));
    }

    /** The purchases of a type the account still owns (not consumed). */
    public static int ownedCount(Context context, String type) {
        return BillingClient.newBuilder(context).build().queryPurchases(type).getPurchasesList().size();
    }

    public static void clear() {
        BillingClient.clearForTest();
    }
}
