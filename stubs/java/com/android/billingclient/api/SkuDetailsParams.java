// Stand-in for Google Play Billing 3.0 SkuDetailsParams (the Play billing service cannot run here):
// which skus of which type a details query asks for.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }

    List<String> skusList;
    String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }
}
