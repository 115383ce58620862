/*
 * Collects helpers for ad revenue analytics, workout navigation, immersive system bars,
 * connectivity checks, preference writes, a loading-ad dialog and app locale. The static revenue
 * methods need no instance and log through a shared analytics object and preferences held in
 * another class. Instance methods use the Context passed to the constructor for intents, dialogs
 * and the connectivity service. showLoadingAdDialog and dismissAdDialog share the loadingdialog
 * field, so a dialog must be shown before it can be dismissed.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.DayActivity;

import java.util.Locale;

public class Library {

    /**
     * Set only by showLoadingAdDialog and read by dismissAdDialog; stays null until the first
     * show.
     */
    Dialog loadingdialog;

    /**
     * Used by findCatgPosition, isConnectedToInternet and showLoadingAdDialog; the preference and
     * locale helpers use the Context passed to them instead.
     */
    private Context context;

    public Library(Context context) {
        this.context = context;
    }

    /**
     * Adds each impression's revenue to the float stored under "TroasCache" and reports the sum
     * only once it reaches 0.01, then resets it to 0. Example: three impressions of 4000 micros
     * give 0.004, then 0.008, then 0.012, and the third call logs 0.012. commit() writes
     * synchronously, so the next call reads the updated total.
     */
    @SuppressLint("ApplySharedPref")
    public static void Daily_Ads_Revenue(AdValue adValue) {
        SharedPreferences.Editor editor = com.tortavio.common.Library.sharedPref.edit();
        // Micros are millionths of the currency unit, so 2500 micros become 0.0025; dividing by a
        // double keeps the fraction.
        double currentImpressionRevenue = (adValue.getValueMicros() / 1000000.0);
        float currentTroasCache = (float) (
                com.tortavio.common.Library.sharedPref.getFloat("TroasCache", 0f) +
                currentImpressionRevenue);
        Log.e("revenue", "currentImpressionRevenue :" + currentImpressionRevenue);
        Log.e("revenue", "currentTroasCache :" + currentTroasCache);
        if (currentTroasCache >= 0.01) {
            // log the accumulated revenue
            LogTroasFirebaseAdRevenueEvent(currentTroasCache);
            // reset the revenue to 0
            editor.putFloat("TroasCache", 0f);
            editor.commit();
        } else {
            editor.putFloat("TroasCache", currentTroasCache);
            editor.commit();
        }
    }

    /**
     * The currency is always the fixed string "USD"; the AdValue's own currency code is not passed
     * here.
     */
    public static void LogTroasFirebaseAdRevenueEvent(float revenue) {
        Bundle params = new Bundle();
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        firebaseLogEvents("Daily_Ads_Revenue", params);
        Log.e("revenue", "LogTroasFirebaseAdRevenueEvent Daily_Ads_Revenue :" + params);
    }

    /**
     * Logs every impression at once, with no accumulation, taking currency and precision from the
     * AdValue; the precision type is sent as the string form of its int.
     */
    public static void Paid_Ad_Impression(AdValue adValue, String adunitid) {
        Bundle params = new Bundle();
        double revenue = adValue.getValueMicros() / 1000000.0;
        params.putDouble("value", revenue);
        Log.e("TAG", "Paid_Ad_Impression revenue: " + revenue);
        params.putString("currency", adValue.getCurrencyCode());
        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
        params.putString("adunitid", adunitid);
        params.putString("network", "Admob");
        firebaseLogEvents("paid_ad_impression", params);
    }

    /**
     * Depends on the static mFirebaseAnalytics field of the other Library class having been
     * assigned before any revenue method runs; if it is null, this call throws.
     */
    private static void firebaseLogEvents(String eventname, Bundle params) {
        com.tortavio.common.Library.mFirebaseAnalytics.logEvent(eventname, params);
    }

    /**
     * Does nothing if no dialog was ever created or it is no longer showing.
     */
    public void dismissAdDialog() {
        if (loadingdialog != null && loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
    }

    /**
     * Maps positions 0 to 4 to a name and a day number 1 to 5. Any other position leaves name null
     * and cat 0, so the event becomes "Purchasednull_workout_event" and DayActivity receives
     * day_num 0 and the title "Day 0".
     */
    public void findCatgPosition(int pos) {
        String name = null;
        int cat = 0;
        if (pos == 0) {
            name = "Spine Workout";
            cat = 1;
        } else if (pos == 1) {
            name = "Leg Workout";
            cat = 2;
        } else if (pos == 2) {
            name = "Upper Body Workout";
            cat = 3;
        } else if (pos == 3) {
            name = "Splits Exercise";
            cat = 4;
        } else if (pos == 4) {
            name = "Hip Workout";
            cat = 5;
        }
        Bundle bundle = new Bundle();
        bundle.putString("open_time", name);
        // Gets an analytics instance from this object's context instead of using the shared one in
        // firebaseLogEvents.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("Purchased" + name + "_workout_event", bundle);
        Intent dayActivity = new Intent(context, DayActivity.class);
        dayActivity.putExtra("day_num", cat);
        dayActivity.putExtra("day", "Day " + cat);
        dayActivity.putExtra("excercise_type", "advanced");
        dayActivity.putExtra("name", name);
        // Needed because the stored context may not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        dayActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dayActivity);
    }

    @SuppressLint("WrongConstant")
    public void hidestatusbarForbtmNavg(Dialog mDialog) {
        View decorView = mDialog.getWindow().getDecorView();
        // API 30 and above hide the bars through WindowInsetsController; swiping shows them only
        // briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mDialog.getWindow().setDecorFitsSystemWindows(false);

            // Hide the status and navigation bars
            if (mDialog.getWindow().getInsetsController() != null) {
                mDialog.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                mDialog.getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // Below API 30, the deprecated UI flags are applied once, and a listener puts them
            // back on whenever the bars reappear.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            decorView.setSystemUiVisibility(uiOptions);
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // The FULLSCREEN bit clears when the user brings the bars back, so the
                            // same flags are applied again to keep them hidden.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                // The system bars became visible again; hide them.
                                decorView.setSystemUiVisibility(uiOptions);
                            }
                        }
                    });
        }
    }

    @SuppressLint("WrongConstant")
    public void hidesystemBars(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindow().setDecorFitsSystemWindows(false);

            // Hide the status and navigation bars
            if (activity.getWindow().getInsetsController() != null) {
                activity.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                activity.getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {

            // Here the decor view is fetched only on the older-API path, because the
            // inset-controller path works on the window directly.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            decorView.setSystemUiVisibility(uiOptions);
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                // The system bars became visible again; hide them.
                                decorView.setSystemUiVisibility(uiOptions);
                            }
                        }
                    });
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED. Any exception thrown while querying,
     * such as a SecurityException when network-state permission is missing, makes the method
     * return false.
     */
    public boolean isConnectedToInternet() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                for (NetworkInfo info : cm.getAllNetworkInfo()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Writes all four values in one apply(), so readers of the default preferences see them
     * together; the disk write happens asynchronously.
     */
    public void preData(String day, int dayNum, float progress, String yogaType, Context context) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("day", day);
        editor.putInt("day_num", dayNum);
        editor.putFloat("progress", progress);
        editor.putString("yoga_type", yogaType);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Float and Integer are unboxed by putFloat and putInt, so a null value throws a
     * NullPointerException.
     */
    public void saveFloat(String key, Float value, Context context) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void saveInt(String key, Integer value, Context context) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveString(String key, String value, Context context) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Each call builds a new dialog and overwrites loadingdialog, so dismissAdDialog can only
     * reach the most recent one.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");
        loadingdialog = new Dialog(context, R.style.AppTheme);
        try {
            // The exception is printed, and the method goes on to build the dialog.
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingdialog.setContentView(R.layout.loading_ad);
        TextView loading = loadingdialog.findViewById(R.id.textloading);

        loading.setText("Loading ad");

        // Applied after setContentView so the transparent window covers the whole screen.
        loadingdialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Cancelable, so pressing back closes it without dismissAdDialog being called.
        loadingdialog.setCancelable(true);

        loadingdialog.show();
    }

    /**
     * Changes only the Resources of the given context, by writing the deprecated locale field and
     * calling updateConfiguration. Strings that were already shown stay in the old language until
     * they are reloaded.
     */
    public void updateLocale(Context context, String languagecode) {
        Locale locale = new Locale(languagecode);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
