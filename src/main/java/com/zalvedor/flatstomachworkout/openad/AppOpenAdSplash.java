package com.zalvedor.flatstomachworkout.openad;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;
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

/**
 * Loads an app open ad at construction and shows it as soon as it loads, tracking the current
 * activity through lifecycle callbacks.
 */
public class AppOpenAdSplash implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private static final String LOG_TAG = "TAG";
    private Application myApplication;
    private long loadTime = 0;
    /**
     * Static, so it is shared by every instance of this class.
     */
    public static boolean isShowingAd = false;

    OpenAdClassBacks openAdClassBacks;
    int count=0;
    Dialog dialog;
    Library library;


    public AppOpenAdSplash(Application myApplication,OpenAdClassBacks openAdClassBacks) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.openAdClassBacks=openAdClassBacks;
        // currentActivity is still null here unless an activity starts before the load finishes;
        // the load callback and show depend on it.
        fetchAd();


    }

    public static AppOpenAd getAppOpenAd(AppOpenAdSplash splash) {
        return splash.appOpenAd;
    }

    public static Activity getCurrentActivity(AppOpenAdSplash splash) {
        return splash.currentActivity;
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {

        // Have unused ad, no need to fetch another.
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
                    public void onAdLoaded(final AppOpenAd ad) {
                        Log.e(LOG_TAG,"OpenAd SplashScreen");
                        Constants.openadOverlap= true;

                        // The library is built from whichever activity is current when the ad
                        // loads, and may receive a null activity if none has started yet.
                        library = new Library(getCurrentActivity(AppOpenAdSplash.this));
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        // The ad is shown right after loading, so this class acts as a splash ad
                        // rather than waiting for the app to return to the foreground.
                        showAdIfAvailable();

                        openAdClassBacks.setResult("onOpenAdLoaded");
                        getAppOpenAd(AppOpenAdSplash.this).setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                // Micros to currency units: 1,500,000 micros becomes 1.5.
                                adRevenue.setRevenue(adValue.getValueMicros()/1000000.0, adValue.getCurrencyCode());
                                Adjust.trackAdRevenue(adRevenue);
                                library.Paid_Ad_Impression(adValue,"ca-app-pub-XXXXXXXXXXXXXXXX/MMMMMMMMMM");
                                library.Daily_Ads_Revenue(adValue);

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
                        // Handle the error.
                        Constants.adOverlap=false;
                        Log.e(LOG_TAG,"onAdFailedToLoad OpenAd SplashScreen"+loadAdError.getCause());
                        // runs when some error happens
                       openAdClassBacks.setResult("onOpenAdFailed");
                        Constants.openadOverlap= false;

                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, "ca-app-pub-3940256099942544/92573959211", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);


    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable, so a fresh one is fetched.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both update currentActivity so show() targets the activity in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
        }
        // The splash belongs to the activity that created it; once that is gone, nothing here
        // keeps it or the activities it tracked.
        if (activity == openAdClassBacks) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {

            // Dismissal clears appOpenAd and isShowingAd; failure to show clears appOpenAd, so a
            // new ad can be fetched.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override

                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            Constants.adOverlap= false;

                             openAdClassBacks.dismissDialog();
                            Constants.openadOverlap= false;
                            Log.e(LOG_TAG,"OpenAd SplashScreen onAdDismissedFullScreenContent"+Constants.openadOverlap);
                            appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Constants.adOverlap= false;


                             openAdClassBacks.dismissDialog();
                            Constants.openadOverlap= false;
                            Log.e(LOG_TAG,"OpenAd SplashScreen onAdFailedToShowFullScreenContent"+ Constants.adOverlap+adError);
                            appOpenAd = null;

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            Constants.openadOverlap= true;
                            Log.e(LOG_TAG,"openad_splash onAdShowedFullScreenContent"+Constants.openadOverlap);
                        }
                    };


            // Showing is delayed by one second. appOpenAd and currentActivity are read when the
            // delay ends, not when it is posted, and Handler() uses the calling thread's looper.
            // With no live activity by then, the ad is not shown.
            new Handler().postDelayed(() -> {

                if (currentActivity == null) {
                    return;
                }
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            }, 1000);


        } else {
            Log.e(LOG_TAG, "Can not show ad.");

            // When no ad is available a new load starts; if an ad is showing, fetchAd returns
            // early because appOpenAd is still set.
            fetchAd();
        }
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With loadTime 0 the difference is the whole epoch time, so the check is false until an
        // ad has loaded.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Requires currentActivity to be set; the dialog fills the screen and can be cancelled with
     * back.
     */
    public void showLoadingAdDialog() {

        dialog = new Dialog(currentActivity, R.style.AppTheme);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.loading_ad);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.show();


    }

}
