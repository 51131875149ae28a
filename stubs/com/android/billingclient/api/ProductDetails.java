// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing): a product the app
// asked about. No store is reached here, so no price is known: the one-time offer's price text is empty.
package com.android.billingclient.api;

public final class ProductDetails {
    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() { return formattedPrice; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
    }

    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimePurchaseOfferDetails = BillingClient.ProductType.INAPP.equals(productType)
                ? new OneTimePurchaseOfferDetails("", 0L, "") : null;
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    /**
     * Name and title are just the product id, not the store's listing text; no description or
     * subscription offers are given, unlike the library.
     */
    public String getName() { return productId; }
    public String getTitle() { return productId; }
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTimePurchaseOfferDetails; }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }
}
