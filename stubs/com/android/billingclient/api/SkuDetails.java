// Stand-in for Google Play Billing (com.android.billingclient:billing, ProductDetails API): SkuDetails (the older SKU API). The stand-in
// knows none unless a test adds one through BillingClient.StandIn.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;

    /**
     * Play Billing builds SkuDetails from the store's JSON reply instead.
     */
    public SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", price=" + price + "}";
    }
}
