// Stand-in for Google Play Billing 3.0 ConsumeResponseListener (the Play billing service cannot run
// here).
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
