// Stand-in for the Google Mobile Ads SDK (play-services-ads): RewardedAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenTestAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A full-screen test ad that rewards the user once it is shown (amount 1 of type "reward"); see
 * FullScreenTestAd for what load and show do.
 */
public class RewardedAd extends FullScreenTestAd {

    /**
     * adUnitId and adRequest are ignored here, unlike the real SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        deliver(loadCallback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        present(activity, () -> onUserEarnedRewardListener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        }));
    }
}
