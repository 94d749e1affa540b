// Stand-in for Google Play Billing 3.0 SkuDetailsResponseListener (the Play billing service cannot
// run here).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
