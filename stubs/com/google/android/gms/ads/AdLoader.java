// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdLoader, for native ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads. Every request is filled, on the main looper, with a test NativeAd handed to
 * the forNativeAd listener, followed by the AdListener's onAdLoaded.
 */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.onNativeAdLoadedListener = builder.onNativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    /** Delivers numberOfAds test ads, one after another. */
    public void loadAds(AdRequest adRequest, int numberOfAds) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < numberOfAds; i++) {
            mainHandler.post(() -> {
                if (onNativeAdLoadedListener != null) {
                    onNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adListener));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            });
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.onNativeAdLoadedListener = onNativeAdLoadedListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Test ads have neither video nor a media aspect ratio to choose, so options are not kept. */
        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
