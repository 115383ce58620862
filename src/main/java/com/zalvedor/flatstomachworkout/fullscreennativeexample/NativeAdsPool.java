/*
 * Keeps a first-in, first-out pool of AdMob native ads for full-screen display. init builds one
 * AdLoader whose load callback pushes each arriving ad into the queue, tells the caller through
 * OnPoolRefreshedListener, and attaches a paid-event handler that reports revenue to Adjust and to
 * Library. refresh asks that loader for more ads, and pop hands out the oldest one. init must run
 * before refresh, because adLoader is only assigned there.
 */
package com.zalvedor.flatstomachworkout.fullscreennativeexample;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tortavio.common.Library;

import java.util.concurrent.LinkedBlockingQueue;

public class NativeAdsPool {

    private final Context context;
    private static final String ADMOB_FULL_SCREEN_NATIVEAD = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";

    private AdLoader adLoader;
    private Library library;
    /**
     * Unbounded and thread-safe, so load callbacks can add while the UI polls; ads stay here until
     * popped.
     */
    private LinkedBlockingQueue<NativeAd> nativeAdsPool = null;

    public NativeAdsPool(Context context) {
        this.context = context;
        library = new Library(context);
        nativeAdsPool = new LinkedBlockingQueue<>();
    }

    public interface OnPoolRefreshedListener {
        void onPoolRefreshed();
    }

    /**
     * The listener is called once for each loaded ad, after push, so pop can already return that
     * ad.
     */
    public void init(OnPoolRefreshedListener onPoolRefreshedListener) {
        MobileAds.initialize(context);
        AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_FULL_SCREEN_NATIVEAD);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)

                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                push(nativeAd);
                Log.e("TAG", "full native ad: ad loaded");

                // The paid-event handler is set after the ad is queued and announced, so a
                // listener that pops and shows the ad at once may do so before revenue tracking is
                // attached.
                onPoolRefreshedListener.onPoolRefreshed();
                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                        // AdMob reports micros, so 2,500,000 micros becomes 2.5 in the given
                        // currency.
                        adRevenue.setRevenue(adValue.getValueMicros()/1000000.0, adValue.getCurrencyCode());
                        Adjust.trackAdRevenue(adRevenue);
                        getLibrary(NativeAdsPool.this).Paid_Ad_Impression(adValue, ADMOB_FULL_SCREEN_NATIVEAD);
                        getLibrary(NativeAdsPool.this).Daily_Ads_Revenue(adValue);
                    }
                });
            }
        });
        // A failed load is only logged: the pool is left as it was and the refresh listener is not
        // called.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("TAG", loadAdError.toString());
            }
        });
        adLoader = builder.build();
    }

    public NativeAd pop(){
        Log.e("TAG", "full native ad:  pop refreshad ");
        // poll never blocks and returns null when the pool is empty, so callers must check for
        // null.
        return nativeAdsPool.poll();
    }

    public void push(NativeAd nativeAd){
        Log.e("TAG", "full native ad: push refresh ad");

        nativeAdsPool.add(nativeAd);
    }

    public void refresh(int numPullRequests) {
        // The count goes to AdLoader.loadAds as the number of ads to request, and each ad that
        // arrives triggers onNativeAdLoaded separately.
        adLoader.loadAds(new AdRequest.Builder().build(), numPullRequests);
    }

    /**
     * Static accessor the anonymous paid-event listener uses to reach the outer instance's
     * Library.
     */
    public static Library getLibrary(NativeAdsPool nativeAdsPool) {
        return nativeAdsPool.library;
    }
}
