// Stand-in for the Google Mobile Ads SDK (play-services-ads): NativeAd.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;

/**
 * A test native ad: headline "Test ad", a body, call to action "Open" and a plain coloured icon.
 * Its impression (with one paid event) is recorded once a NativeAdView shows it.
 */
public class NativeAd {

    private final AdListener adListener;
    private final VideoController videoController = new VideoController();
    private final Image icon = new Image(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)));
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    /** adListener, from the AdLoader that loaded the ad, gets its impression and clicks. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A test ad shown in place of a real one.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return () -> videoController;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView once the ad is on screen; only the first call counts. */
    void recordImpression() {
        if (destroyed || impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(AdValue.testAdValue());
        }
    }

    /** Called by NativeAdView when one of the ad's views is clicked. */
    void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
