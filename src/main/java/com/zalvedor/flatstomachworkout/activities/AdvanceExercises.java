/*
 * Runs the advanced-workouts screen and its one-time premium purchase through the Play Billing
 * client, then opens DayActivity for a chosen workout. Unless the myPref flag for sku is already
 * true, onCreate calls setupBillingClient, whose successful connection lets loadAllSKUs cache
 * mSkuDetails, which the billing flow in updateordelete needs. updateordelete stores the tapped
 * index in position; onPurchasesUpdated and onResume later read it, mapping 0 to 4 onto named
 * workouts on days 1 to 5. A completed purchase sets preference flags, is acknowledged, logs a
 * Firebase Analytics event and starts DayActivity.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.AdvanceWorkoutsAdapter;
import com.zalvedor.flatstomachworkout.beanclass.AdvanceWorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseHelper;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.utils.AppUtils;
import com.zalvedor.flatstomachworkout.utils.CommonUtils;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.Subscription;

import java.util.ArrayList;
import java.util.List;

public class AdvanceExercises extends AppCompatActivity implements AdvanceWorkoutsAdapter.RecyclerViewAdapterInterface, PurchasesUpdatedListener {

    /**
     * Full-screen "Loading ad" dialog created by showLoadingAdDialog and closed by
     * dismissAdDialog; null until first shown.
     */
    Dialog loadingdialog;
    private ArrayList<AdvanceWorkoutData> arrayList;
    private Dialog subDialog;
    private RecyclerView.LayoutManager manager;
    private AdvanceWorkoutsAdapter advanceWorkoutsAdapter;
    private Subscription subscriptionObj;
    private DatabaseOperations databaseOperations;
    private Context context;
    private Library library;
    /**
     * Index of the workout tapped last, set in updateordelete; 0 to 4 pick a workout, and any
     * other value gives a null name and day 0. As an int field it starts at 0.
     */
    private int position;
    private int pos;
    private String exctype;
    private BillingClientLifecycle billingClientLifecycle;
    /**
     * Product ids to query; onCreate adds sku once, so it holds a single id.
     */
    private List skuList = new ArrayList<>();
    private String sku = "com.zalvedor.flatstomachworkout.premium";
    private SharedPreferences msharedPreferences;
    private String Fullbodyworkoutmodulebackpress;
    private InterstitialAd interstitial;
    private Toolbar mToolbar;
    /**
     * Built only by setupBillingClient, which onCreate calls only when the premium flag is false,
     * so it stays null for users already marked premium.
     */
    private BillingClient billingClient;
    /**
     * Details for sku, filled asynchronously by loadAllSKUs after the client connects; null until
     * then.
     */
    private SkuDetails mSkuDetails;

    /**
     * Dismisses only a dialog that exists and is showing; an IllegalArgumentException from dismiss
     * is logged instead of propagating.
     */
    private void dismissAdDialog() {
        if (loadingdialog != null && loadingdialog.isShowing()) {
            try {
                loadingdialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
            }
        }
    }

    /**
     * Reads a boolean from the named private preference file, defaulting to false when the key is
     * absent; onCreate uses file "myPref" with key sku as the premium flag.
     */
    private Boolean getBoolFromPref(Context context, String prefsName, String vKey) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        return sp.getBoolean(vKey, false);
    }

    /**
     * In this class it runs from onBillingSetupFinished after a successful connection; if the
     * client is not ready, no query is sent and mSkuDetails keeps its current value.
     */
    private void loadAllSKUs() {
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                                                 List<SkuDetails> skuDetailsList) {
                    // Code 0 is the billing library's OK; an empty list leaves mSkuDetails
                    // unchanged, and if several entries carry the sku id the last one wins.
                    if (billingResult.getResponseCode() == 0 && !skuDetailsList.isEmpty()) {
                        for (SkuDetails details : skuDetailsList) {
                            if (details.getSku().equals(sku)) {
                                mSkuDetails = details;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners and helpers below can use the activity as their Context.
        context = AdvanceExercises.this;
        CommonUtils utils = new CommonUtils(AdvanceExercises.this);

        subscriptionObj = new Subscription(AdvanceExercises.this);
        // excercise_type from the starting intent is kept in exctype; onResume opens a purchased
        // workout only when it equals "advanced", ignoring case.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            exctype = b.getString("excercise_type");
        }
        // The default preference file, read for the purchased, dialog_flag_custom,
        // purchaseonResume and module keys; the premium flag lives separately in "myPref".
        msharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        library = new Library(context);

        utils.settingWindowFeature(this);

        setContentView(R.layout.activity_advance_exercises);

        //hide bottom soft navigation
        library.hidesystemBars(this);

        databaseOperations = new DatabaseOperations(AdvanceExercises.this);
        // Added before setupBillingClient so the SKU query made after the connection includes it.
        skuList.add(sku);
        // Users flagged true under the sku key in myPref get a toast and no billing client;
        // everyone else gets a connection attempt.
        if (getBoolFromPref(this, "myPref", sku)) {
            Toast.makeText(this, "you are a premium user", Toast.LENGTH_SHORT).show();
        } else {
            setupBillingClient();
        }

        // Creates the in-app table if absent and seeds it only when CheckDBEmpty returns 0, so
        // existing rows are not inserted twice.
        if (!databaseOperations.tableExists(DatabaseHelper.INAPP_TABLE))
            databaseOperations.createInappTable();
        if (databaseOperations.CheckDBEmpty(DatabaseHelper.INAPP_TABLE) == 0)
            databaseOperations.insertExcALLDayDataInapp();

        arrayList = new ArrayList<>();

        mToolbar = findViewById(R.id.mtoolbar);
        // The toolbar's navigation icon closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvanceExercises.this.finish();

            }
        });
        prepareAdapterData();


    }

    /**
     * Saves with commit, which writes synchronously, so a read right after sees the new value.
     */
    private void setBoolInPref(Context context, String prefsName, String vKey, Boolean vValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(vKey, vValue);
        editor.commit();
    }

    private void prepareAdapterData() {
        for (int i = 0; i < 5; i++) {
        }
    }


    @Override
    public void onPause() {
        // Clears the shared AppUtils.inappvideoOfTheDay flag whenever the screen leaves the
        // foreground; onResume clears it as well.
        AppUtils.inappvideoOfTheDay = false;
        super.onPause();
    }

    /**
     * Maps a workout index to its name and day, for example 2 gives Upper Body Workout on day 3,
     * logs an analytics event and opens DayActivity in advanced mode. An index outside 0 to 4
     * leaves name null and day 0.
     */
    private void setWorkout(int pos) {
        String name;
        int day = 0;
        switch (pos) {
            case 0:
                name = "Spine Workout";
                day = 1;
                break;
            case 1:
                name = "Leg Workout";
                day = 2;
                break;
            case 2:
                name = "Upper Body Workout";
                day = 3;
                break;
            case 3:
                name = "Splits Exercise";
                day = 4;
                break;
            case 4:
                name = "Hip Workout";
                day = 5;
                break;
            default:
                name = null;
                break;
        }
        Bundle bd = new Bundle();
        bd.putString("open_time", name);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // The name is joined with no separator, so index 1 logs "Watching videoLeg
        // Workout_workout_event".
        mFirebaseAnalytics.logEvent("Watching video" + name + "_workout_event", bd);
        // DayActivity receives the day both as a number in day_num and as a label, "Day 2" for
        // index 1.
        Intent i = new Intent(context, DayActivity.class);
        i.putExtra("day_num", day);
        i.putExtra("day", "Day " + day);
        i.putExtra("excercise_type", "advanced");
        i.putExtra("name", name);
        context.startActivity(i);
    }

    /**
     * When dialog_flag_custom is false and the back-press setting equals "1", shows the loading
     * dialog and waits 2000 ms; otherwise it finishes at once. The && short-circuits, so the
     * setting is not read when the flag is true.
     */
    private void showInterstitialAd() {
        if (!msharedPreferences.getBoolean("dialog_flag_custom", false) && Fullbodyworkoutmodulebackpress.equals("1")) {
            showLoadingAdDialog();
            // give the ad a moment to appear; leave the screen if none is loaded
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler was created on the main thread, so this runs there too, where
                    // showing the ad, dismissing the dialog and finishing are allowed.
                    if (interstitial != null) {
                        interstitial.show(AdvanceExercises.this);
                    } else {
                        dismissAdDialog();
                        AdvanceExercises.this.finish();
                    }
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * Adapter callback: stores the tapped index in position for the later purchase handlers, then
     * launches the billing flow with the cached mSkuDetails only when the default preferences hold
     * purchased as true; otherwise only position changes.
     */
    @Override
    public void updateordelete(int pos) {
        position = pos;
        Log.e("TAG", "adv exc updateordelete: " + msharedPreferences.getBoolean("purchased", false));
        if (msharedPreferences.getBoolean("purchased", false)) {
            // An activity reference from which the billing flow will be launched.
            Activity activity = this;

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(mSkuDetails)
                    .build();
            // The returned result is not inspected here; the outcome arrives later through
            // onPurchasesUpdated.
            BillingResult responseCode = billingClient.launchBillingFlow(activity, flowParams);
        }
    }

    /**
     * Registers this activity as the purchases listener with pending purchases enabled, then
     * connects asynchronously; SKU loading waits for the setup callback.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Only code 0, OK, triggers the SKU query; any other setup result leaves
                // mSkuDetails null.
                if (responseCode == 0) {
                    loadAllSKUs();
                }
            }
        });
    }

    /**
     * Sends an acknowledgement for the token; the response code and debug message are read but not
     * acted on, and nothing here retries.
     */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
            }
        });


    }

    /**
     * Writes true under the sku key in myPref only for a purchase in PURCHASED state whose SKU
     * list contains the premium id; onCreate reads that flag to skip billing next time.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && purchase.getSkus().contains("com.zalvedor.flatstomachworkout.premium")) {
            setBoolInPref(this, "myPref", sku, true);
        }
    }

    /**
     * A null list skips all handling, so the response-code branches run only for purchases that
     * carry the premium id. Each matching entry is checked against the same billingResult, and the
     * OK branch walks the whole list again rather than just entry i.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.e("TAG", "old onPurchasesUpdated advexc");
        boolean oldsku;
        if (purchases != null) {
            int i = 0;
            while (i < purchases.size()) {
                ArrayList<String> purchasess = purchases.get(i).getSkus();
                oldsku = purchasess.contains("com.zalvedor.flatstomachworkout.premium");
                Log.e("TAG", "old billing onPurchasesUpdated oldsku: " + oldsku);
                if (oldsku) {

                    // Of the listed codes, only OK, ITEM_ALREADY_OWNED and SERVICE_UNAVAILABLE do
                    // anything; the other branches are empty.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                        Log.e("TAG", "old onPurchasesUpdated OK");

                        // For each purchase in PURCHASED state: sets dialog_flag through Library,
                        // writes the myPref premium flag, acknowledges the token, shows a toast
                        // and opens the workout stored in position. Pending purchases are skipped.
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                continue;
                            }
                            library.saveBoolean("dialog_flag", true, context);
                            handlePurchase(purchase);
                            acknowledgePurchase(purchase.getPurchaseToken());
                            Toast.makeText(this, "Purchase done. you are now a premium member.", Toast.LENGTH_SHORT).show();
                            String name;
                            int day = 0;
                            // Same mapping as setWorkout; position comes from the last
                            // updateordelete call, and if none was made its default 0 opens Spine
                            // Workout on day 1.
                            switch (position) {
                                case 0:
                                    name = "Spine Workout";
                                    day = 1;
                                    break;
                                case 1:
                                    name = "Leg Workout";
                                    day = 2;
                                    break;
                                case 2:
                                    name = "Upper Body Workout";
                                    day = 3;
                                    break;
                                case 3:
                                    name = "Splits Exercise";
                                    day = 4;
                                    break;
                                case 4:
                                    name = "Hip Workout";
                                    day = 5;
                                    break;
                                default:
                                    name = null;
                                    break;
                            }
                            Bundle bd = new Bundle();
                            bd.putString("open_time", name);
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

                            // The event name is "Purchased" + name + "_workout_event", for example
                            // "PurchasedHip Workout_workout_event" for position 4.
                            mFirebaseAnalytics.logEvent("Purchased" + name + "_workout_event", bd);

                            Intent intent = new Intent(context, DayActivity.class);
                            intent.putExtra("day_num", day);
                            intent.putExtra("day", "Day " + day);
                            intent.putExtra("excercise_type", "advanced");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

                        // Already-owned purchases get a welcome toast and the purchased and
                        // dialog_flag keys set through Library, but no acknowledgement, myPref
                        // flag or navigation.
                        Log.e("TAG", "old onPurchasesUpdated ITEM_ALREADY_OWNED");

                        Toast.makeText(this, "Welcome Back!!!", Toast.LENGTH_SHORT).show();
                        library.saveBoolean("purchased", true, context);
                        library.saveBoolean("dialog_flag", true, context);

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                        // Shows the checkinternettoast string for a long duration.
                        Toast.makeText(this, R.string.checkinternettoast, Toast.LENGTH_LONG).show();

                    }


                }
                i++;
            }
        }
    }

    @Override
    public void onResume() {
        AppUtils.inappvideoOfTheDay = false;
        Log.e("TAG", "adv exc after purchase: " + msharedPreferences.getBoolean("dialog_flag_custom", false));
        Log.e("TAG", "adv exc purchaseonResume done: " + msharedPreferences.getBoolean("purchaseonResume", false));

        // Restarts the subscription view's video whenever the screen returns, provided the view
        // exists.
        if (subscriptionObj != null) {
            if (subscriptionObj.videoView != null) {
                subscriptionObj.videoView.start();
            }


        }
        if (library != null) {
            //hide bottom soft navigation
            library.hidesystemBars(AdvanceExercises.this);
        }

        // When dialog_flag_custom is false, resets the shared AppUtils.buyShowing flag to false.
        if (!msharedPreferences.getBoolean("dialog_flag_custom", false)) {
            if (AppUtils.buyShowing) {
                AppUtils.buyShowing = false;
            }
        }
        // When the default preferences hold purchaseonResume as true and exctype is "advanced":
        // copies module (default "normal") through Library, writes false for purchaseonResume
        // through Library, opens the workout for position and closes the subscription dialog.
        if (msharedPreferences.getBoolean("purchaseonResume", false) && "advanced".equalsIgnoreCase(exctype)) {
            library.saveString("module", msharedPreferences.getString("module", "normal"), context);
            library.saveBoolean("purchaseonResume", false, context);

            String name;
            int day = 0;
            switch (position) {
                case 0:
                    name = "Spine Workout";
                    day = 1;
                    break;
                case 1:
                    name = "Leg Workout";
                    day = 2;
                    break;
                case 2:
                    name = "Upper Body Workout";
                    day = 3;
                    break;
                case 3:
                    name = "Splits Exercise";
                    day = 4;
                    break;
                case 4:
                    name = "Hip Workout";
                    day = 5;
                    break;
                default:
                    name = null;
                    break;
            }
            // Same extras as setWorkout, but this path logs no analytics event.
            Intent i = new Intent(context, DayActivity.class);

            i.putExtra("day_num", day);
            i.putExtra("day", "Day " + day);
            i.putExtra("excercise_type", "advanced");
            i.putExtra("name", name);
            startActivity(i);
            // subDialog stays null unless showSubscriptionDialog has run, hence the check.
            if (subDialog != null) {
                subDialog.dismiss();
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Empties and drops the list before finishing; finish alone closes the screen, without
        // calling super.onBackPressed.
        if (arrayList != null) {
            arrayList.clear();
            arrayList = null;
        }
        finish();
        return;

    }


    /**
     * Builds a new dialog on each call and replaces the loadingdialog reference, so
     * dismissAdDialog closes only the latest one; it is cancelable, so the back key can close it.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");
        loadingdialog = new Dialog(this, R.style.AppTheme);
        try {
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingdialog.setContentView(R.layout.loading_ad);
        TextView text_loading = loadingdialog.findViewById(R.id.textloading);
        text_loading.setText("Loading ad");
        loadingdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingdialog.setCancelable(true);
        loadingdialog.show();
    }


    /**
     * Shows the Subscription view in a full-screen dialog; tapping its toolbar dismisses it, and
     * any dismissal calls closePurchase and sets Constants.adOverlap to false.
     */
    public void showSubscriptionDialog(int pos) {
        subDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        subDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content comes from subscriptionObj, so toolbar_sub must exist in that view, or
        // findViewById returns null and setting the listener below throws.
        View view = subscriptionObj.getView();
        subDialog.setContentView(view);
        //hide bottom soft navigation
        if (library != null) {
            library.hidestatusbarForbtmNavg(subDialog);
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar_sub);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "dismissdialog");
                if (subDialog != null && subDialog.isShowing()) {
                    subDialog.dismiss();
                }
            }
        });

        subDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.e("TAG", "close purchase");
                if (subscriptionObj != null) {
                    subscriptionObj.closePurchase();
                }
                Constants.adOverlap = false;

            }
        });

        subscriptionObj.setPurchasedDialog(true);
        subDialog.show();
    }
}
