// Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Play Billing is not served
// here): the builder calls the app makes; the stand-in reads none of the values.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        /**
         * The token is ignored, but the real build throws without one.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
