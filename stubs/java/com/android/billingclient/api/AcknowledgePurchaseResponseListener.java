package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 3.0 AcknowledgePurchaseResponseListener (the Play billing
 * service cannot run here).
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
