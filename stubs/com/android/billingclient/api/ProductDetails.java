// Stand-in for Google Play Billing (com.android.billingclient:billing, ProductDetails API): ProductDetails.
// The stand-in knows no products; a test adds one through BillingClient.StandIn.addProduct.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A product as the store describes it: id, type, name and, for subscriptions, its offers. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /** @param subscriptionOfferDetails the offers of a subscription; null for other types. */
    public ProductDetails(String productId, String productType, String name,
                          List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        // Play Billing builds ProductDetails from the store's JSON reply; this stub takes the
        // fields directly.
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.subscriptionOfferDetails = subscriptionOfferDetails == null ? null
                : Collections.unmodifiableList(new ArrayList<>(subscriptionOfferDetails));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    /** The offers of a subscription, or null when the product is not a subscription. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType + ", name=" + name
                + ", subscriptionOfferDetails=" + subscriptionOfferDetails + "}";
    }

    /** One offer of a subscription base plan; the offer token is what launchBillingFlow takes. */
    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        /** @param offerId null for the base plan itself. */
        public SubscriptionOfferDetails(String basePlanId, String offerId, String offerToken,
                                        List<PricingPhase> pricingPhaseList) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(pricingPhaseList);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }

        @Override
        public String toString() {
            return "SubscriptionOfferDetails{basePlanId=" + basePlanId + ", offerId=" + offerId
                    + ", offerToken=" + offerToken + ", pricingPhases=" + pricingPhases.getPricingPhaseList() + "}";
        }
    }

    /** The phases of an offer in the order they are billed (e.g. a free trial, then the price). */
    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList == null ? Collections.<PricingPhase>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(pricingPhaseList));
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /** One pricing phase: price and an ISO 8601 billing period such as P1W, P1M or P1Y. */
    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode,
                            String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        @Override
        public String toString() {
            return formattedPrice + "/" + billingPeriod;
        }
    }
}
