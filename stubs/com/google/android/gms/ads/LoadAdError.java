// Stand-in for the Google Mobile Ads SDK (play-services-ads): LoadAdError.
package com.google.android.gms.ads;

/** The error passed to load callbacks when no ad could be loaded. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
