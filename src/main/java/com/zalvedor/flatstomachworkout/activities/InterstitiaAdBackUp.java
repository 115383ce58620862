/*
 * Base activity that loads, holds and shows one backup interstitial ad, and lets subclasses react
 * when it closes. onCreate starts the Mobile Ads SDK. A subclass then calls
 * loadBackupInterstitialAd with an ad unit id, which stores the loaded ad and attaches paid-event
 * reporting and full-screen callbacks. Later the subclass calls showBackupInterstitial. Once the
 * ad is dismissed or fails to show, the stored reference is cleared and onDismissBackUpAds is
 * called, so another load is needed before the next show.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tortavio.common.Library;

public abstract class InterstitiaAdBackUp extends AppCompatActivity{
    /**
     * Holds the last loaded ad or null: set on a successful load, cleared on load failure, on
     * dismissal and on failure to show.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "TAG";

    /**
     * Static accessors let the anonymous load and content callbacks read and replace the field of
     * the enclosing instance.
     */
    public static InterstitialAd getInterstitialAd(InterstitiaAdBackUp interstitiaAdBackUp) {
        return interstitiaAdBackUp.mInterstitialAd;
    }
    public static  void setInterstitialAd(InterstitiaAdBackUp interstitiaAdBackUp,InterstitialAd mInterstitialAd){
        interstitiaAdBackUp.mInterstitialAd = mInterstitialAd;
    }
    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }
    /**
     * Each call sends a new request, and a successful load replaces any ad already held.
     */
    public void loadBackupInterstitialAd(final String INTERSTITIAL_AD) {
        AdRequest adRequest = new AdRequest.Builder().build();
        Library library = new Library(this);
        InterstitialAd.load(this, INTERSTITIAL_AD, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Log.e("TAG", "backup ad loaded" + INTERSTITIAL_AD);
                        InterstitiaAdBackUp.setInterstitialAd(InterstitiaAdBackUp.this, interstitialAd);
                        (InterstitiaAdBackUp.getInterstitialAd(InterstitiaAdBackUp.this)).setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                library.Paid_Ad_Impression(adValue,INTERSTITIAL_AD);
                                library.Daily_Ads_Revenue(adValue);
                            }
                        });
                        Log.d("TAG", "The Backup ad was loaded.");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The reference is cleared before the subclass hook runs, so the
                                // hook can start a fresh load and the ad already shown is not
                                // shown again.
                                InterstitiaAdBackUp.setInterstitialAd(InterstitiaAdBackUp.this, null);
                                InterstitiaAdBackUp.this.onDismissBackUpAds();
                                Log.e(InterstitiaAdBackUp.TAG, "The Backup ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Failure to show takes the same path as dismissal, so the
                                // subclass's flow continues in both cases.
                                InterstitiaAdBackUp.setInterstitialAd(InterstitiaAdBackUp.this, null);
                                InterstitiaAdBackUp.this.onDismissBackUpAds();
                                Log.e(InterstitiaAdBackUp.TAG, "The Backup ad failed to show.");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e(InterstitiaAdBackUp.TAG, "The Backup ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(InterstitiaAdBackUp.TAG, loadAdError.getMessage());
                        // On load failure the reference is cleared but onDismissBackUpAds is not
                        // called, and a later showBackupInterstitial does nothing.
                        InterstitiaAdBackUp.setInterstitialAd(InterstitiaAdBackUp.this, null);
                        Log.e(InterstitiaAdBackUp.TAG, "The Backup ad -  onAdFailedToLoad.");
                    }
                });
    }

    /**
     * Called after the backup ad is dismissed or fails to show; subclasses resume their normal
     * flow here.
     */
    public abstract void onDismissBackUpAds();

    public interface InterstitialAllAdsBackup {
        void onBackUpadsDismissListener();
    }
    InterstitialAllAdsBackup mOnInterBackUpListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started on each activity creation; the empty callback means loads are not
        // held back until initialization finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

    }
    public void setOnEventListener(InterstitialAllAdsBackup mOnInterBackUpListener) {
        this.mOnInterBackUpListener = mOnInterBackUpListener;
    }
    /**
     * Shows the held ad only if one is loaded. With none, nothing is shown and onDismissBackUpAds
     * is never called, so callers must not wait on it in that case.
     */
    public void showBackupInterstitial() {
        InterstitialAd interstitialAd = mInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(InterstitiaAdBackUp.this);
        }
    }
}
