package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 3.0 BillingClientStateListener (the Play billing service cannot
 * run here).
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
