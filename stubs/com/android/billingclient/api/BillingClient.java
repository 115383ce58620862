// Stand-in for Google Play Billing (com.android.billingclient:billing, ProductDetails API):
// BillingClient. There is no Play Store here. The client connects at once, knows no products
// and owns no purchases, so the app stays unpaid. Only a test's own call to BillingClient.StandIn
// may add products or purchases, or complete a billing flow the app launched.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Every listener is called later on the main looper, as the real client does. */
public class BillingClient {
    private static final String TAG = "BillingClient";

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects and reports OK to the listener. */
    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "startConnection");
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with the known products among those asked for (none unless a test added some). */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<ProductDetails>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (StandIn.class) {
            for (QueryProductDetailsParams.Product asked : params.getProductList()) {
                ProductDetails product = StandIn.products.get(asked.getProductId());
                if (product != null && asked.getProductType().equals(product.getProductType())) {
                    found.add(product);
                }
            }
        }
        Log.d(TAG, "queryProductDetailsAsync: " + found.size() + " of " + params.getProductList().size() + " known");
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Answers with the known SKUs among those asked for (none unless a test added some). */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (StandIn.class) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = StandIn.skus.get(sku);
                if (details != null && params.getSkuType().equals(details.getType())) {
                    found.add(details);
                }
            }
        }
        Log.d(TAG, "querySkuDetailsAsync: " + found.size() + " of " + params.getSkusList().size() + " known");
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Answers with the owned purchases of the type (none unless a test added or completed one). */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<Purchase>()));
            return;
        }
        List<Purchase> owned;
        synchronized (StandIn.class) {
            owned = new ArrayList<>(StandIn.purchasesOf(params.getProductType()));
        }
        Log.d(TAG, "queryPurchasesAsync " + params.getProductType() + ": " + owned);
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Records the request for a known product and returns OK. Nothing is bought until a test
     * calls StandIn.completeLaunchedFlow. An owned product answers ITEM_ALREADY_OWNED, also to
     * the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity argument is ignored here. The real client uses it to show the Play purchase
        // screen, but this stub shows no screen and only records the request.
        if (!ready) {
            return disconnected();
        }
        String productId;
        String productType;
        if (!params.getProductDetailsParamsList().isEmpty()) {
            BillingFlowParams.ProductDetailsParams asked = params.getProductDetailsParamsList().get(0);
            productId = asked.getProductDetails().getProductId();
            productType = asked.getProductDetails().getProductType();
            synchronized (StandIn.class) {
                ProductDetails known = StandIn.products.get(productId);
                if (known == null) {
                    return result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product " + productId);
                }
                if (ProductType.SUBS.equals(productType) && !hasOffer(known, asked.getOfferToken())) {
                    return result(BillingResponseCode.DEVELOPER_ERROR, "Unknown offer token for " + productId);
                }
            }
        } else if (params.getSkuDetails() != null) {
            productId = params.getSkuDetails().getSku();
            productType = params.getSkuDetails().getType();
            synchronized (StandIn.class) {
                if (!StandIn.skus.containsKey(productId)) {
                    return result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown SKU " + productId);
                }
            }
        } else {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product given to launchBillingFlow");
        }
        synchronized (StandIn.class) {
            for (Purchase owned : StandIn.purchasesOf(productType)) {
                if (owned.getSkus().contains(productId)) {
                    BillingResult alreadyOwned = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
                    post(() -> purchasesUpdatedListener.onPurchasesUpdated(alreadyOwned, null));
                    return alreadyOwned;
                }
            }
            StandIn.launchedFlow = params;
            StandIn.launchedBy = this;
            StandIn.launchedProductId = productId;
            StandIn.launchedProductType = productType;
        }
        Log.d(TAG, "launchBillingFlow " + params);
        return result(BillingResponseCode.OK, "");
    }

    /** Marks the owned purchase with this token acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        Purchase found = null;
        synchronized (StandIn.class) {
            for (List<Purchase> list : StandIn.purchases.values()) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        found = purchase;
                    }
                }
            }
        }
        BillingResult answer;
        if (found == null) {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
        } else {
            found.markAcknowledged();
            answer = result(BillingResponseCode.OK, "");
        }
        Log.d(TAG, "acknowledgePurchase " + params.getPurchaseToken() + ": " + answer);
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static boolean hasOffer(ProductDetails product, String offerToken) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null || offerToken == null) {
            return false;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offerToken.equals(offer.getOfferToken())) {
                return true;
            }
        }
        return false;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * In this stub the call does nothing, and build() never checks whether it was made. The
         * real Play Billing builder's build() throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * For tests only: the store the stand-in answers from. The app never calls this. It starts
     * empty (no products, no purchases); reset() empties it again.
     */
    public static final class StandIn {
        private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
        private static final Map<String, SkuDetails> skus = new LinkedHashMap<>();
        private static final Map<String, List<Purchase>> purchases = new LinkedHashMap<>();
        private static BillingFlowParams launchedFlow;
        private static BillingClient launchedBy;
        private static String launchedProductId;
        private static String launchedProductType;

        private StandIn() {
        }

        public static synchronized void reset() {
            products.clear();
            skus.clear();
            purchases.clear();
            launchedFlow = null;
            launchedBy = null;
            launchedProductId = null;
            launchedProductType = null;
        }

        public static synchronized void addProduct(ProductDetails product) {
            products.put(product.getProductId(), product);
        }

        public static synchronized void addSkuDetails(SkuDetails details) {
            skus.put(details.getSku(), details);
        }

        /** An already owned purchase of the given product type (BillingClient.ProductType). */
        public static synchronized void addPurchase(String productType, Purchase purchase) {
            purchasesOf(productType).add(purchase);
        }

        /** The request of the billing flow launched last and not yet completed, or null. */
        public static synchronized BillingFlowParams getLaunchedFlow() {
            return launchedFlow;
        }

        /**
         * Buys the product of the launched flow: the new, unacknowledged purchase becomes owned
         * and is delivered with OK to the launching client's PurchasesUpdatedListener.
         *
         * @throws IllegalStateException when no flow is waiting.
         */
        public static Purchase completeLaunchedFlow() {
            BillingClient client;
            Purchase purchase;
            synchronized (StandIn.class) {
                if (launchedFlow == null) {
                    throw new IllegalStateException("No billing flow was launched");
                }
                purchase = new Purchase(Collections.singletonList(launchedProductId),
                        UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, false);
                purchasesOf(launchedProductType).add(purchase);
                client = launchedBy;
                launchedFlow = null;
                launchedBy = null;
            }
            List<Purchase> bought = Collections.singletonList(purchase);
            client.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, ""), bought));
            return purchase;
        }

        /** The user leaves the launched flow: USER_CANCELED reaches the listener. */
        public static void cancelLaunchedFlow() {
            BillingClient client;
            synchronized (StandIn.class) {
                if (launchedFlow == null) {
                    throw new IllegalStateException("No billing flow was launched");
                }
                client = launchedBy;
                launchedFlow = null;
                launchedBy = null;
            }
            client.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }

        private static List<Purchase> purchasesOf(String productType) {
            List<Purchase> list = purchases.get(productType);
            if (list == null) {
                list = new ArrayList<>();
                purchases.put(productType, list);
            }
            return list;
        }
    }
}
