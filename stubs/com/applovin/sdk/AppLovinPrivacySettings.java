// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk): AppLovinPrivacySettings.
package com.applovin.sdk;

import android.content.Context;

/** The privacy choices passed on to AppLovin; the stand-in keeps them for this process only. */
public class AppLovinPrivacySettings {

    private static volatile boolean hasUserConsent;
    private static volatile boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }
}
