// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdLoadCallback.
package com.google.android.gms.ads;

/** Result of loading a full-screen ad of type AdT. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
