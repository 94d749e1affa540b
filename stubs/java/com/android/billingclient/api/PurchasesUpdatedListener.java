// Stand-in for Google Play Billing 3.0 PurchasesUpdatedListener (the Play billing service cannot run
// here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
