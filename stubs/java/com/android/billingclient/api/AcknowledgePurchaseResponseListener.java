// Stand-in for Google Play Billing 3.0 AcknowledgePurchaseResponseListener (the Play billing
// service cannot run here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
