// Stand-in for the Google Mobile Ads SDK (play-services-ads): AppOpenAd.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenTestAd;

/** A full-screen test ad shown at app start; see FullScreenTestAd for what load and show do. */
public class AppOpenAd extends FullScreenTestAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** orientation is APP_OPEN_AD_ORIENTATION_PORTRAIT (1); test ads fit any orientation. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        deliver(loadCallback, new AppOpenAd());
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
