/*
 * Shows a Google Mobile Ads app open ad over the current activity, with a full-screen loading
 * dialog first. The constructor registers for process lifecycle events and activity callbacks. The
 * activity callbacks track the current activity and forward resume and pause to Adjust, and a
 * process start may show an ad. showAdIfAvailable shows a cached ad that is under four hours old,
 * or else starts a load through fetchAd. Dismissing a shown ad clears it and loads the next one.
 * Paid events go to Adjust and to Library.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;

import java.util.Date;

public class AppOpenAdImp implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "TAG";
    /**
     * Static, so every instance sees it. It is set when the ad actually appears and cleared on
     * dismiss, and showAdIfAvailable will not start a second ad while it is true.
     */
    public static boolean isShowingAd;
    /**
     * The cached ad; null means none is loaded. It is cleared after a dismiss or a failed show.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Holds only the dialog from the latest showLoadingAdDialog call.
     */
    Dialog dialog;
    int count = 0;
    /**
     * The last activity that started or resumed. The dialog and the ad are shown on it, and it is
     * null until the first activity starts.
     */
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AbsWomenApplication myApplication;
    private Library libraryObj;
    /**
     * The wall-clock time in milliseconds of the last successful load; it starts at 0.
     */
    private long loadTime = 0;

    /**
     * Constructor.
     */
    public AppOpenAdImp(AbsWomenApplication myApplication) {
        this.myApplication = myApplication;
        libraryObj = new Library(myApplication);
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        showAdIfAvailable();
    }


    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The home flag is reset only when a show is attempted. While Constants.adOverlap is true
        // the flag stays set, so a later start tries again.
        if (AbsWomenApplication.isHomeClicked) {
            Log.e(LOG_TAG, "adOverlap: " + Constants.adOverlap + " inter_adOverlap: ");
            if (!Constants.adOverlap) {
                showAdIfAvailable();
                AbsWomenApplication.isHomeClicked = false;
            }
        }
        Log.e(LOG_TAG, "onStart");
    }

    private void dismissDialog() {
        // A missing dialog or one that is no longer showing is ignored.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {

        // A fresh cached ad makes this a no-op. Otherwise each call starts a new request.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e(LOG_TAG, "onAdLoaded resume Openad");
                        appOpenAd = ad;
                        // The load time drives the four-hour expiry in isAdAvailable.
                        loadTime = (new Date()).getTime();

                        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {

                                AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                // Micros become currency units, for example 500,000 to 0.5.
                                adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                                Adjust.trackAdRevenue(adRevenue);

                                libraryObj.Paid_Ad_Impression(adValue, "YOUR_APP_OPEN_AD_UNIT_ID");
                                libraryObj.Daily_Ads_Revenue(adValue);
                            }
                        });


                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure is only logged; the next showAdIfAvailable call requests again
                        // through fetchAd.
                        Log.e(LOG_TAG, "onAdFailedToLoad resume Openad");
                    }
                };
        Log.e(LOG_TAG, "ad request load resume Openad");
        AdRequest request = getAdRequest();
        AppOpenAd.load(

                myApplication,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public boolean isAdAvailable() {

        // An ad loaded 3 hours ago passes (10,800,000 ms < 14,400,000 ms). At 5 hours it fails
        // even though appOpenAd is set.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        // Forwarded for every activity, paired with Adjust.onPause below.
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Updated here as well as on resume, so ON_START already has the starting activity.
        currentActivity = activity;
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {

        // Compares elapsed milliseconds with numHours × 3,600,000; for example, 4 hours gives
        // 14,400,000.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        Log.e(LOG_TAG, "showAdIfAvailable resume Openad");
        // Both a cached fresh ad and no ad currently on screen are needed; any other case only
        // triggers a load.
        if (!isShowingAd && isAdAvailable()) {

            // The loading dialog appears before the ad, so the user sees a cover during the delay
            // below.
            showLoadingAdDialog();
            Log.e(LOG_TAG, "Will show ad. resume Openad");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            dismissDialog();
                            // The ad and the flag are cleared before fetchAd, so fetchAd's
                            // isAdAvailable check is false and a new load really starts.
                            appOpenAd = null;
                            isShowingAd = false;
                            AppOpenAdImp.this.fetchAd();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show drops the ad, as a dismiss does, so fetchAd loads a
                            // fresh one; isShowingAd was never set.
                            dismissDialog();
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is on screen, not when the show is requested.
                            isShowingAd = true;
                        }
                    };

            // Posted to the calling thread's looper 800 ms later, giving the dialog time to
            // appear. The ad is shown on whatever currentActivity is when the delay ends.
            new Handler().postDelayed(() -> {
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            }, 800);


        } else {
            Log.e(LOG_TAG, "Can not show ad.resume Openad");
            fetchAd();
        }
    }

    public void showLoadingAdDialog() {
        Log.e(LOG_TAG, "showLoadingAdDialog resume Openad");
        // Built on the current activity with the app theme, a transparent window and full-screen
        // size. It is cancelable, so back can close it.
        dialog = new Dialog(currentActivity, R.style.AppTheme);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.loading_ad);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.show();
    }


}
