// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdapterStatus.
package com.google.android.gms.ads.initialization;

/** The state of one mediation adapter; the stand-in has none. */
public interface AdapterStatus {
    String getDescription();
}
