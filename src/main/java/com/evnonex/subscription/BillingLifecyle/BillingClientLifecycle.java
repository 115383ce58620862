/*
 * Keeps one shared instance (from getInstance) around a Google Play BillingClient and records
 * subscription state in the default SharedPreferences, mainly the boolean "dialog_flag_custom".
 * create() builds the client and connects it. When setup succeeds, it requests product details for
 * the ids in SubIDs.skuList and the owned subscriptions, and sets the flag from whether one is
 * purchased. Product details are stored in productDetailsList_Copy and skusWithSkuDetails; buy()
 * later reads productDetailsList_Copy to launch the purchase flow for a chosen index. Purchase
 * results come back through onPurchasesUpdated, which writes the flags and passes each purchase to
 * handlePurchase for acknowledgement.
 */
package com.evnonex.subscription.BillingLifecyle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.evnonex.subscription.Subscription.SubIDs;
import com.evnonex.subscription.Subscription.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object is passed as the client's purchase listener, connection listener and product-details
 * listener, so results started by create(), querySkuDetails() and buy() all come back as callbacks
 * on this same instance.
 */
public class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener , PurchasesResponseListener,
        ProductDetailsResponseListener {
    /**
     * Starts empty and is written only when setup finds a PURCHASED subscription; it holds that
     * purchase's first product id.
     */
    public static String productID = "";
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile BillingClientLifecycle INSTANCE;
    private Application app;
    /**
     * Set by buy() to the activity that started the flow.
     */
    public  Activity activity;
    private String TAG="CollagemakerSub";
    /**
     * Null until create() runs, so querying, buying and acknowledging all need create() first.
     * Each create() call replaces it with a new client.
     */
    public BillingClient billingClient;
    /**
     * productDetailsList is reached only through the private getter and setter.
     * productDetailsList_Copy holds the last successful details response and stays null until one
     * arrives; buy() reads null as no connection.
     */
    public  List<ProductDetails> productDetailsList,
            productDetailsList_Copy;

    /**
     * Posted together with purchases by processPurchases.
     */
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();
    /**
     * Maps product id to details, limited to the first four ids of SubIDs.skuList; it is an empty
     * map when the response has no products.
     */
    public MutableLiveData<Map<String, ProductDetails>> skusWithSkuDetails
            = new MutableLiveData<>();
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();


    /**
     * The lock is taken only while INSTANCE is null. The application passed on later calls is
     * ignored, because only the first one is stored.
     */
    public static BillingClientLifecycle getInstance(Application application) {
        Log.e("BillingClient","getInstance");

        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(application);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Create and initialize BillingClient.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.e("BillingClient", "ON_CREATE");
        // Because this object is the listener, results of buy() flows come back to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
            Log.e("BillingClient", "BillingClient: Start connection...");
        }
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    public void saveString(String key, String text,Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, text);
        editor.apply();
    }

    /**
     * Every flag in this class is written through this method, with the application as context.
     */
    public void saveBoolean(String key, boolean flag,Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }

    /**
     * Only stores the application; the client is built later in create().
     */
    public BillingClientLifecycle(Application app) {
        this.app = app;
    }

    public static Application getApplication(BillingClientLifecycle lifecycle){
        return lifecycle.app;
    }

    /**
     * Nothing reconnects here. A new connection is made only when create() is called again, as
     * buy() does when product details are missing.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }


    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Any other setup result sends neither query and leaves the stored flags as they were.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            Log.e("BillingClient","Billing setUp finished");
            // Both queries are asynchronous, so their callbacks may arrive in either order.
            querySkuDetails();

            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            // Handled in a lambda rather than in onQueryPurchasesResponse. A failed result skips
            // the block, so dialog_flag_custom keeps its old value.
            billingClient.queryPurchasesAsync(
                    queryPurchasesParams,
                    (billingResult1, list) -> {
                        // An owned subscription enables the premium flag
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Only the first PURCHASED entry counts. Example: [PENDING, PURCHASED]
                            // picks the second entry; an empty list sets the flag false.
                            Purchase ownedPurchase = null;
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    ownedPurchase = purchase;
                                    break;
                                }
                            }
                            if(ownedPurchase != null){
                                // getSkus() lists the purchase's product ids; only the first is
                                // kept.
                                productID=ownedPurchase.getSkus().get(0);
                                saveBoolean( "dialog_flag_custom", true,app );
                            }else{
                                saveBoolean( "dialog_flag_custom", false,app );
                            }
                        }

                    }
            );
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.e("TAG","onDestroy billing...");
    }


    /**
     * Receives the result from {@link #querySkuDetails()}}.
     * <p>
     * Store the ProductDetails and post them in the {@link #skusWithSkuDetails}. This allows other
     * parts of the app to use the {@link ProductDetails} to show SKU information to the user.
     */
    @Override
    public void onProductDetailsResponse(
            @NonNull BillingResult billingResult,
            @NonNull List<ProductDetails> productDetailsList_Copy) {
        Log.e("BillingClient","onProductDetailsResponse");
        if (null == billingResult) {
            Log.e("BillingClient","onSkuDetailsResponse: null BillingResult");
            return;
        }
        System.out.println("productdetails"+productDetailsList_Copy);

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // USER_CANCELED and the listed error codes only log. productDetailsList_Copy and the
        // LiveData keep their earlier values, so buy() goes on using the last good list.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // The parameter shadows the field, hence this. The whole list is kept, including
                // products outside the first four ids.
                this.productDetailsList_Copy=productDetailsList_Copy;
                if (productDetailsList_Copy == null || productDetailsList_Copy.isEmpty()) {
                    // The empty list is stored as well, so buy() then shows its error toast and
                    // calls create() again.
                    skusWithSkuDetails.postValue(Collections.<String, ProductDetails>emptyMap());
                } else {
                    // Only products whose id equals SubIDs.skuList entries 0 to 3 are added, so
                    // skuList must hold at least four ids or get() throws. The same map is posted
                    // after each match, so observers can first see fewer entries. Example: a
                    // response with ids A then B posts the map twice, ending with two keys.
                    Map<String, ProductDetails> newSkusDetailList = new HashMap<>();
                    for (ProductDetails details : productDetailsList_Copy ) {
                        if(details.getProductId().equals(SubIDs.skuList.get(0))){
                            newSkusDetailList.put(details.getProductId(), details);
                            skusWithSkuDetails.postValue(newSkusDetailList);
                        }
                        if(details.getProductId().equals(SubIDs.skuList.get(1))){
                            newSkusDetailList.put(details.getProductId(), details);
                            skusWithSkuDetails.postValue(newSkusDetailList);
                        }
                        if(details.getProductId().equals(SubIDs.skuList.get(2))){
                            newSkusDetailList.put(details.getProductId(), details);
                            skusWithSkuDetails.postValue(newSkusDetailList);
                        }
                        if(details.getProductId().equals(SubIDs.skuList.get(3))){
                            newSkusDetailList.put(details.getProductId(), details);
                            skusWithSkuDetails.postValue(newSkusDetailList);
                        }
                    }
                }

                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.e("BillingClient","onSkuDetailsResponse USER_CANCELED: " + responseCode + " " + debugMessage);
                break;
            // These response codes are not expected.
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                Log.e("BillingClient","onSkuDetailsResponse error: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.e("BillingClient","onSkuDetailsResponse default: " + responseCode + " " + debugMessage);
        }

    }


    /**
     * Queries the details of all subscription IDs; the result arrives in
     * {@link #onProductDetailsResponse}.
     */
    public void querySkuDetails() {
        if (SubIDs.skuList == null) {
            // Started without the launcher (e.g. restored after the process was killed): the ids buy() falls back to.
            SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly",
                    "com.zalvedor.flatstomachworkout.yearly", "com.zalvedor.flatstomachworkout.weekly",
                    "com.flatstomachworkout.yearlyoffer");
        }
        QueryProductDetailsParams.Builder subsParamsBuilder = QueryProductDetailsParams.newBuilder();
        List <QueryProductDetailsParams.Product> subsSkuList = new ArrayList<>();
        // Adds one SUBS product entry per id, in skuList order.
        for(String skuId: SubIDs.skuList)
        {
            subsSkuList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(skuId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
        }
        subsParamsBuilder.setProductList(subsSkuList);
        // Uses the client built by create() and should follow successful setup, as it does when
        // called from onBillingSetupFinished.
        billingClient.queryProductDetailsAsync(
                subsParamsBuilder.build(),
                this
        );
    }
    private List<ProductDetails> getProductList(){
        return productDetailsList;
    }

    private void setProductList(List<ProductDetails> productDetails){
        this.productDetailsList = productDetails;
    }

    /**
     * id indexes SubIDs.skuList: 0 gives the first id and 3 the fourth, and an index past the end
     * throws. The purchase result arrives later in onPurchasesUpdated, not here.
     */
    public void buy(AppCompatActivity activity, int id) {
        this.activity=activity;
        String skuNew=null;
        if(SubIDs.skuList!=null && !SubIDs.skuList.isEmpty()){
            skuNew= SubIDs.skuList.get(id);
        }else {
            // The same four fallback ids as querySkuDetails, so an index maps to the same product
            // in both methods.
            SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly",
                    "com.zalvedor.flatstomachworkout.yearly", "com.zalvedor.flatstomachworkout.weekly",
                    "com.flatstomachworkout.yearlyoffer");
            Subscription subscription= new Subscription(activity);
            skuNew= SubIDs.skuList.get(id);
        }
        String sku = skuNew;
        // Null means no successful details response has been stored, so the flow can't start; the
        // else branch calls create() to rebuild and reconnect instead.
        if(productDetailsList_Copy!=null) {
            // An empty successful response calls create() on the lifecycle returned by a new
            // Subscription, which rebuilds that object's client.
            if (productDetailsList_Copy.isEmpty()) {
                Toast.makeText(activity, "Something went wrong, please try again..", Toast.LENGTH_SHORT).show();
                Subscription subscription = new Subscription(activity);
                subscription.getBillingClientLifecycle().create();
                return;
            }
            ProductDetails productDetails = null;
            // There is no break, so if ids repeat the last match wins; no match leaves null and
            // leads to the not-found toast.
            for (ProductDetails details : productDetailsList_Copy) {
                if (details.getProductId().equals(sku))
                    productDetails = details;
            }

            if (productDetails != null) {
                String offerToken;
                // Only the first offer's token is used. A product with no offers shows a toast and
                // returns before any flow starts.
                if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
                    // Uses the first offer token
                    offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                } else {
                    Toast.makeText(activity, "Product details not found or SKU doesn't match.", Toast.LENGTH_SHORT).show();
                    return;
                }


                // A null token takes the toast branch instead of launching.
                if (offerToken != null) {
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            // For subscription products, setOfferToken() is required.
                                            .setOfferToken(offerToken)
                                            .build()
                            );

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();

                    // Launch the billing flow
                    billingClient.launchBillingFlow((Activity) activity, billingFlowParams);
                } else {
                    Toast.makeText(activity, "Offer token is null.", Toast.LENGTH_SHORT).show();
                    Log.e("TAG", "offer token is null");
                }
            } else {
                // Handle the case when ProductDetails is not found
                Toast.makeText(activity, "Product details not found ", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(activity, "Please check internet connection.", Toast.LENGTH_SHORT).show();
            Subscription subscription= new Subscription(activity);
            subscription.getBillingClientLifecycle().create();
    }

    }

    /**
     * Checks the purchase state. Purchased but unacknowledged purchases are acknowledged;
     * any other state clears the premium flag.
     */
    public void handlePurchase(Purchase purchase) {
        Log.e("BillingClient", "handlePurchase");
        // Any state other than PURCHASED, pending included, clears dialog_flag_custom at once.
        if (Purchase.PurchaseState.PURCHASED != purchase.getPurchaseState()) {

            saveBoolean( "dialog_flag_custom", false, app );
            Log.e("BillingClient", "Cancelled_subscription");
            return;
        }


        // Already acknowledged purchases pass through with no flag change here. When called from
        // onPurchasesUpdated, the flags were already set for PURCHASED ones.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken( purchase.getPurchaseToken() )
                    .build();
            billingClient.acknowledgePurchase( params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    // The flag is written whenever the callback runs; the acknowledge result code
                    // is not checked.
                    saveBoolean( "dialog_flag_custom", true, app );

                }
            } );
        }
    }

    private boolean isUnchangedPurchaseList(List<Purchase> purchases) {
        // Every list is treated as changed
        return false;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // A null result returns before any flag is written.
        if (billingResult == null) {
            Log.e("BillingClient","onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases == null) {
                    Log.e("BillingClient","onPurchasesUpdated: null purchase list");
                } else {
                    // Each purchase is handled in turn, and later items can override earlier ones.
                    // Example: [PURCHASED, PENDING] sets the flag true, then handlePurchase clears
                    // it for the pending item.
                    for (Purchase purchase : purchases)
                    {
                        Log.e("BillingClient","onPurchasesUpdated purchase done");
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Both flags are set before handlePurchase, so an already acknowledged
                            // PURCHASED purchase still counts as subscribed.
                            saveBoolean( "purchaseonResume", true, app );
                            saveBoolean( "dialog_flag_custom", true, app );
                        }
                        Log.e("BillingClient","onPurchasesUpdated purchase done");
                        handlePurchase(purchase);
                    }
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.e("BillingClient","USER_CANCELED");
                break;

            // The flag is set with no purchase object to handle.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                  Log.e("BillingClient", "ITEM_ALREADY_OWNED");
                saveBoolean( "dialog_flag_custom", true, app );
               break;

            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e("BillingClient","onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
                // The toast uses the application context. Codes without a case, such as ERROR or
                // ITEM_UNAVAILABLE, leave the flags unchanged.
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                Log.e("BillingClient","Service Disconnected.");
                Toast.makeText( app, "Service Disconnected. Please check the internet connection.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Send purchase SingleLiveEvent and update purchases LiveData.
     */
    private void processPurchases(List<Purchase> purchasesList) {
        if (purchasesList != null) {
            Log.e("BillingClient", "processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Log.e("BillingClient", "processPurchases: with no purchases");
        }
        if (isUnchangedPurchaseList(purchasesList)) {
            Log.e("BillingClient", "processPurchases: Purchase list has not changed");
            return;
        }
        // A null list is still posted to both LiveData objects; only the acknowledgement pass
        // below is skipped.
        purchaseUpdateEvent.postValue(purchasesList);
        purchases.postValue(purchasesList);
        // This pass also rewrites dialog_flag_custom from the list contents.
        if (null != purchasesList) {
            logAcknowledgementStatus(purchasesList);
        }
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        Log.e("BillingClient","onQueryPurchasesResponse");
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }
        Log.e("BillingClient","queryPurchases: SUBS");
    }
    /**
     * Besides logging counts, it sets dialog_flag_custom. Each purchase is counted by both loops:
     * the first by acknowledgement alone, the second by acknowledged or PURCHASED. Example: one
     * acknowledged PURCHASED purchase gives acknowledged=2, unacknowledged=0 and sets the flag
     * true. One unacknowledged PENDING purchase gives 0 and 2 and clears it. An empty list gives 0
     * and clears it.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int acknowledgedCounter = 0;
        int unacknowledgedCounter = 0;
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                acknowledgedCounter++;
            } else {
                unacknowledgedCounter++;
            }
        }

        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged() || purchase.getPurchaseState() ==Purchase.PurchaseState.PURCHASED) {
                Log.e("TAG", "purchase.isAcknowledged(): "+purchase.isAcknowledged());
                Log.e("TAG", "purchase.getPurchaseState(): "+purchase.getPurchaseState());
                acknowledgedCounter++;
            } else {
                unacknowledgedCounter++;
            }
        }


        // The flag ends false only when no purchase is acknowledged or PURCHASED.
        if(acknowledgedCounter==0){
            saveBoolean( "dialog_flag_custom" , false,app);
            Log.e("TAG", "ack_yes dialog_flag: "+acknowledgedCounter );
        }else {
            saveBoolean( "dialog_flag_custom" , true,app);
            Log.e("TAG", "ack_yes dialog_flag: "+acknowledgedCounter );
        }


        Log.e("BillingClient","logAcknowledgementStatus: acknowledged=" +
                acknowledgedCounter + " unacknowledged=" + unacknowledgedCounter);
    }
}
