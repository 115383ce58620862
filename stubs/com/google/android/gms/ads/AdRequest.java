// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdRequest.
package com.google.android.gms.ads;

/** A request for one ad. The stand-in carries no targeting data. */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
