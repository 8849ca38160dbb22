// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Play Billing is not served
// here): the builder calls the app makes; the stand-in reads none of the values.
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        /**
         * The real build requires a product type.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
