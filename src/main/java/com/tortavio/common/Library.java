/*
 * Gathers helpers around one Context: Firebase Analytics revenue and button events, a connectivity
 * check, a full-window loading dialog, locale switching, hiding system bars, and writes to default
 * SharedPreferences. The revenue paths go through the static `sharedPref` and `mFirebaseAnalytics`
 * fields, which this class never assigns, so outside code must set both before
 * `Daily_Ads_Revenue`, `Paid_Ad_Impression` or `LogTroasFirebaseAdRevenueEvent` runs.
 * `showLoadingAdDialog` and `dismissAdDialog` share the `adDialog` field, so they must be called
 * on the same instance.
 */
package com.tortavio.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class Library {

    /**
     * Used by the connectivity check and the loading dialog; the other helpers take their own
     * Context argument instead.
     */
    private Context context;
    public Library(Context context) {
        this.context = context;
    }

    /**
     * Static and assigned outside this class; read by `Daily_Ads_Revenue` to keep the running
     * revenue total under key `TroasCache`.
     */
    public static SharedPreferences sharedPref;
    public static FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Adds each impression's revenue to a stored running total and only reports once it reaches
     * 0.01. For example, 4500 micros becomes 0.0045; with 0.006 already cached the total is
     * 0.0105, which is at least 0.01, so it is logged and the cache resets to 0. A total of 0.008
     * would just be stored. `commit` writes synchronously, so the next call reads the updated
     * cache.
     */
    public void Daily_Ads_Revenue(AdValue adValue) {

        SharedPreferences.Editor editor = sharedPref.edit();
        float currentTroasCache;
        double currentImpressionRevenue = adValue.getValueMicros() / 1000000.0;
        float currentImpressionRevenueFloat;
        currentTroasCache = sharedPref.getFloat("TroasCache", 0);
        currentImpressionRevenueFloat = (float) (currentTroasCache + currentImpressionRevenue);
        Log.e("revenue", "currentImpressionRevenue :" + currentImpressionRevenue);
        Log.e("revenue", "currentTroasCache :" + currentImpressionRevenueFloat);
        if (currentImpressionRevenueFloat >= 0.01) {
            LogTroasFirebaseAdRevenueEvent(currentImpressionRevenueFloat);
            editor.putFloat("TroasCache", 0);
            editor.commit();
        } else {
            editor.putFloat("TroasCache", currentImpressionRevenueFloat);
            editor.commit();
        }
    }
    /**
     * Reports the given total with the currency fixed to `USD`, whatever currency the impression
     * itself used.
     */
    public static void LogTroasFirebaseAdRevenueEvent(float currentTroasCache) {
        Bundle adRevenue = new Bundle();
        adRevenue.putDouble(FirebaseAnalytics.Param.VALUE, currentTroasCache);
        adRevenue.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        firebaseLogEvents("Daily_Ads_Revenue", adRevenue);

        Log.e("revenue", "LogTroasFirebaseAdRevenueEvent Daily_Ads_Revenue :" + adRevenue);
    }


    /**
     * Uses the static `mFirebaseAnalytics`, so it throws NullPointerException if that field has
     * not been assigned.
     */
    private static void firebaseLogEvents(String eventName, Bundle bundle) {
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }







    /**
     * Logs one `button_all` event whose single parameter joins the two names. For example, `name`
     * "home" and `button_id` "start" give "home_start". It gets its own FirebaseAnalytics instance
     * from `context`, so it does not depend on the static field.
     */
    public void eventlogs(Context context, String button_id ,String name) {
        Bundle params = new Bundle();
        String eventArgs=name+"_"+button_id;
        params.putString("eventargs",eventArgs);
        FirebaseAnalytics.getInstance(context).logEvent("button_all", params);
        Log.e("TAG11", "button_all"+params);
    }

    /**
     * Holds the most recent loading dialog; each `showLoadingAdDialog` call replaces it.
     */
    public  Dialog adDialog;


    /**
     * Returns true as soon as any network reported by the system is CONNECTED. It returns false if
     * there is no ConnectivityManager or no connected network, and also if the lookup throws.
     */
    public boolean isConnectedToInternet()

    {

        // check if we have internet connectivity
        try {
            ConnectivityManager mgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr != null) {
                NetworkInfo[] info =mgr.getAllNetworkInfo();
                for (NetworkInfo networkInfo:info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }
            }
        } catch(Exception e) {
            return false ;
        }
        return false;
    }


    /**
     * Builds a new full-window dialog each time and shows it at once. Because it is cancelable,
     * the back key can dismiss it before `dismissAdDialog` is called.
     */
    public void showLoadingAdDialog(){
        Log.e("TAG", "showLoadingAdDialog");

        adDialog = new Dialog(context, R.style.AppTheme);
        // If setting the background fails, the stack trace is printed and the dialog is still set
        // up and shown.
        try {
            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        adDialog.setContentView(R.layout.loading_ad);
        TextView adTV = adDialog.findViewById(R.id.textloading);
        adTV.setText("Loading ad");
        // The loading dialog covers the whole window.
        adDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adDialog.setCancelable(true);
        adDialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown or it is already gone, so callers need not track
     * its state.
     */
    public void dismissAdDialog(){
        if(adDialog!= null && adDialog.isShowing()){
            adDialog.dismiss();
        }
    }
    /**
     * Logs every impression with no batching, unlike `Daily_Ads_Revenue`. For example, 12000
     * micros becomes a value of 0.012. The currency comes from the impression, and the precision
     * is stored as the text of its int constant.
     */
    public void Paid_Ad_Impression( AdValue adValue ,String name) {
        Bundle bundle = new Bundle();
        double value = adValue.getValueMicros() / 1000000.0;
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        Log.e("TAG", "Paid_Ad_Impression revenue: "+value);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, adValue.getCurrencyCode());
        bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
        bundle.putString("adunitid" ,name);
        bundle.putString("network", "Admob");

        firebaseLogEvents("paid_ad_impression", bundle);

    }

    /**
     * Changes the locale on this Context's Resources, so strings and layouts loaded from them
     * afterwards use `code`. Views that were already created keep the text they have.
     */
    public void updateLocale(Context context , String code){
        Locale locale = new Locale(code);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * On API 30 and up, the dialog hides both bars at once, and a swipe shows them only for a
     * short time.
     */
    public void hidestatusbarForbtmNavg(Dialog dialog) {
        final View decorView = dialog.getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.getWindow().setDecorFitsSystemWindows(false);
            if (dialog.getWindow().getInsetsController() != null) {
                dialog.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                dialog.getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // On older APIs, nothing is hidden by this call itself. The listener reapplies the
            // immersive flags each time the system reports visibility without FULLSCREEN, so the
            // bars are hidden again after they reappear.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {

                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {


                        decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                }
            });
        }
    }
    public void hidesystemBars( Activity activity) {
        // Stretch the window over the whole screen, then hide the status and navigation bars
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        activity.getWindow().setAttributes(params);
        // On API 30 and up, a transparent status bar and `setDecorFitsSystemWindows(false)` let
        // content draw behind the hidden bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().setDecorFitsSystemWindows(false);
            if (activity.getWindow().getInsetsController() != null) {
                activity.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                activity.getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // Older APIs get the same result with `FLAG_LAYOUT_NO_LIMITS` and the legacy
            // visibility flags. `IMMERSIVE_STICKY` lets swiped-in bars hide again on their own.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }


    /**
     * Writes all four keys through one editor, so a single `apply` stores them together. `apply`
     * is asynchronous, unlike the `commit` in `Daily_Ads_Revenue`.
     */
    public void preData(String day , int dayNum,float progress ,String  yoga_type, Context context){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("day", day);
        editor.putInt("day_num", dayNum);
        editor.putFloat("progress", progress);
        editor.putString("yoga_type",yoga_type);
        editor.apply();
    }
    /**
     * Each save helper opens a new editor on default preferences and applies a single key without
     * waiting for the disk write.
     */
    public void saveString(String key, String value,Context context){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * `value` is boxed, so passing null throws NullPointerException when it is unboxed for
     * `putFloat`.
     */
    public void saveFloat(String key,Float value,Context context){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * As with `saveFloat`, a null `value` throws when it is unboxed.
     */
    public void saveInt(String key,Integer value,Context context){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putInt(key, value);
        editor.apply();
    }

    public void saveBoolean(String key,boolean value,Context context){

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

}
