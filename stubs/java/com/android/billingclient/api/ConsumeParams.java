// Stand-in for Google Play Billing 3.0 ConsumeParams (the Play billing service cannot run here):
// the purchase token to consume.
package com.android.billingclient.api;

public class ConsumeParams {

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return params;
        }
    }

    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }
}
