// Stand-in for Google Play Billing 3.0 Purchase (the Play billing service cannot run here): a
// purchase the account owns. Only a test makes one (BillingClient.setPurchaseForTest).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    final String skuType;
    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    /**
     * Takes the fields directly, unlike Play Billing, which builds a Purchase from the purchase's
     * JSON and its signature.
     */
    Purchase(String skuType, String sku, String orderId, String purchaseToken, long purchaseTime) {
        this.skuType = skuType;
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
