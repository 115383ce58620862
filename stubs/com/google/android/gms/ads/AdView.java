// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdView, a banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner view. Every load is filled, on the main looper, with a plain "Test ad" view, followed by
 * onAdLoaded, onAdImpression and one paid event.
 */
public class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            removeAllViews();
            TextView testAd = new TextView(getContext());
            testAd.setText("Test ad");
            testAd.setGravity(Gravity.CENTER);
            testAd.setTextColor(Color.BLACK);
            testAd.setBackgroundColor(Color.LTGRAY);
            int height = adSize == null ? ViewGroup.LayoutParams.WRAP_CONTENT : adSize.getHeightInPixels(getContext());
            addView(testAd, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdValue.testAdValue());
            }
        });
    }
}
