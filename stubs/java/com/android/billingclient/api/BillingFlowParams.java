// Stand-in for Google Play Billing 3.0 BillingFlowParams (the Play billing service cannot run here):
// the product a billing flow is for.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }

    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }
}
