// Stand-in for the Google Mobile Ads SDK (play-services-ads): shared part of the stand-in's
// interstitial, app open and rewarded ads (no such class exists in the real SDK).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded full-screen test ad. Loading always succeeds; showing runs, on the main looper,
 * onAdShowedFullScreenContent, onAdImpression, the paid event and the reward, then posts
 * onAdDismissedFullScreenContent. An ad can be shown once; a second show, or a show without an
 * activity, reports onAdFailedToShowFullScreenContent.
 */
public abstract class FullScreenTestAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    /** Posts the load result to the main looper, as a network fill would arrive. */
    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** Shows the ad; reward, if not null, runs after the impression as the user's reward. */
    protected void present(Activity activity, Runnable reward) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (activity == null || shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(activity == null ? 0 : 1,
                            activity == null ? "No activity to show the ad in." : "The ad has already been shown.",
                            "com.google.android.gms.ads"));
                }
                return;
            }
            shown = true;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdValue.testAdValue());
            }
            if (reward != null) {
                reward.run();
            }
            main.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
