// Stand-in for Google Play Billing's QueryProductDetailsResult (com.android.billingclient:billing).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    /** A result of the products fetched; the stand-in keeps no list of the products it could not fetch. */
    public static QueryProductDetailsResult create(List<ProductDetails> productDetailsList, List<?> unfetchedProductList) {
        return new QueryProductDetailsResult(productDetailsList);
    }

    public List<ProductDetails> getProductDetailsList() { return productDetailsList; }
}
