// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdListener.
package com.google.android.gms.ads;

/** Events of banner and native ads; every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
