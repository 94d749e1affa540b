// Stand-in for Google Play Billing 3.0 AcknowledgePurchaseParams (the Play billing service cannot run here):
// the purchase token to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }

    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }
}
