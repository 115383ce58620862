// Stand-in for Google Play Billing (com.android.billingclient:billing, ProductDetails API): BillingFlowParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What launchBillingFlow is asked to buy: product details with an offer token, or a SKU. */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final SkuDetails skuDetails;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList, SkuDetails skuDetails) {
        this.productDetailsParamsList = productDetailsParamsList;
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Empty when the flow was built from a SKU. */
    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    /** Null when the flow was built from product details. */
    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @Override
    public String toString() {
        return "BillingFlowParams{products=" + productDetailsParamsList + ", sku=" + skuDetails + "}";
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = Collections.emptyList();
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList == null
                    ? Collections.<ProductDetailsParams>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(productDetailsParamsList));
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * The library's build throws IllegalArgumentException when neither product details nor a
         * SKU are set, or when both are. This stub builds in either case: with an empty list and a
         * null SKU, or with both kept.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(productDetailsParamsList, skuDetails);
        }
    }

    /** One product to buy and, for a subscription, the token of the chosen offer. */
    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public String getOfferToken() {
            return offerToken;
        }

        @Override
        public String toString() {
            return (productDetails == null ? null : productDetails.getProductId()) + "@" + offerToken;
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required");
                }
                if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType()) && offerToken == null) {
                    throw new IllegalArgumentException("offerToken is required for a subscription");
                }
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
