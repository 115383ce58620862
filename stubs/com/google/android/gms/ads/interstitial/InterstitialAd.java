// Stand-in for the Google Mobile Ads SDK (play-services-ads): InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenTestAd;

/** A full-screen test ad; see FullScreenTestAd for what load and show do. */
public class InterstitialAd extends FullScreenTestAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        deliver(loadCallback, new InterstitialAd());
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
