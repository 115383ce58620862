// Stand-in for the Mintegral (MBridge) SDK: MBridgeSDK.
package com.mbridge.msdk;

import android.content.Context;

/** The privacy choices passed on to Mintegral; the stand-in keeps them for this process only. */
public class MBridgeSDK {

    private volatile int consentStatus;
    private volatile boolean doNotTrack;

    public void setConsentStatus(Context context, int consentStatus) {
        // Kept only, unlike the real SDK, which applies it.
        this.consentStatus = consentStatus;
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
