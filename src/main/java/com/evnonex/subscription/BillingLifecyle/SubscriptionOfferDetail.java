/*
 * Plain holder for one subscription offer: base plan id, offer token, tags and pricing phases. The
 * phases use the library's ProductDetails.PricingPhase, not the local PricingPhase class.
 */
package com.evnonex.subscription.BillingLifecyle;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionOfferDetail {
    private String basePlanId;
    private String offerIdToken;


    /**
     * Both lists start empty rather than null. Getters return the stored list itself and setters
     * store the given list by reference, so changes made outside show up here.
     */
    private List<Object> offerTags = new ArrayList<>();

    private List<ProductDetails.PricingPhase> pricingPhases =new ArrayList<>();

    public String getBasePlanId() {
        return basePlanId;
    }

    public String getOfferIdToken() {
        return offerIdToken;
    }

    public List<Object> getOfferTags() {
        return offerTags;
    }

    public List<ProductDetails.PricingPhase> getPricingPhases(){
        return pricingPhases;
    }
    public void setBasePlanId(String basePlanId) {
        this.basePlanId = basePlanId;
    }

    public void setOfferIdToken(String offerIdToken) {
        this.offerIdToken = offerIdToken;
    }

    public void setOfferTags(List<Object> offerTags) {
        this.offerTags = offerTags;
    }
    public void setPricingPhases(List<ProductDetails.PricingPhase> pricingPhases){
        this.pricingPhases=pricingPhases;
    }

}
