// Stand-in for the Google Mobile Ads SDK (play-services-ads): FullScreenContentCallback.
package com.google.android.gms.ads;

/** Events of a full-screen ad while it is shown; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
