// Stand-in for com.android.billingclient.api.ProductDetails (Play Billing is not served here):
// the type the product query answers with; the stand-in knows no products, so none is made.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
