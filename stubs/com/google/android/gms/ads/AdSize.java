// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdSize.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A full-width banner for the given width in dp: 50 dp high on phone-wide screens, 90 dp from
     * a tablet-wide 728 dp on.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
