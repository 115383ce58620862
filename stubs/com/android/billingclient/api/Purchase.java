// Stand-in for Google Play Billing (com.android.billingclient:billing, ProductDetails API): Purchase.
// The stand-in owns no purchases; a test adds one through BillingClient.StandIn.
package com.android.billingclient.api;

import java.util.ArrayList;

/** An owned purchase of one or more products, identified by its purchase token. */
public class Purchase {
    private final ArrayList<String> skus;
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged;

    public Purchase(java.util.List<String> skus, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.skus = new ArrayList<>(skus);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    /** The product ids this purchase is for. */
    public ArrayList<String> getSkus() {
        return new ArrayList<>(skus);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** One of {@link PurchaseState}. */
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * A Play Billing Purchase never changes once built; this stub sets the flag on the same
     * object.
     */
    void markAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{skus=" + skus + ", purchaseToken=" + purchaseToken + ", purchaseState=" + purchaseState
                + ", acknowledged=" + acknowledged + "}";
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
