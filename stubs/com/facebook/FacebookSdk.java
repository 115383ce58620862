// Stand-in for the Facebook core SDK (com.facebook.android:facebook-core): FacebookSdk.
// facebook-core 16.0.0 is served and runs under Robolectric, but it is not used because:
// sdkInitialize throws unless the manifest holds a Facebook app id and client token, which this
// project does not have, and once initialized it sends Graph API requests to graph.facebook.com
// from background threads at every start (app settings, gatekeepers, install and app events).
// This stand-in keeps the settings it is given and the application Context, and sends nothing.
package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Initialized with the application Context by com.facebook.internal.FacebookInitProvider (declared
 * in the manifest, as the SDK's own manifest does) before Application.onCreate.
 */
public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    private static volatile Context applicationContext;
    private static volatile boolean fullyInitialized;
    private static volatile boolean autoInitEnabled = true;
    private static volatile boolean autoLogAppEventsEnabled = true;
    private static volatile boolean advertiserIDCollectionEnabled = true;

    private FacebookSdk() {
    }

    /** Keeps the application Context; later calls from the same process change nothing. */
    public static synchronized void sdkInitialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A Context different from the kept one replaces it and clears fullyInitialized, while the
        // Facebook SDK ignores every call after the first.
        if (applicationContext != app) {
            applicationContext = app;
            fullyInitialized = false;
            Log.d(TAG, "sdkInitialize for " + app.getPackageName());
        }
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    /** @throws FacebookSdkNotInitializedException before sdkInitialize has run. */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new FacebookSdkNotInitializedException(
                    "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return context;
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
        Log.d(TAG, "setAutoInitEnabled " + flag);
    }

    public static boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
        Log.d(TAG, "fullyInitialize (nothing is sent by the stand-in)");
    }

    public static boolean isFullyInitialized() {
        return fullyInitialized;
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
        Log.d(TAG, "setAutoLogAppEventsEnabled " + flag);
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean flag) {
        advertiserIDCollectionEnabled = flag;
        Log.d(TAG, "setAdvertiserIDCollectionEnabled " + flag);
    }

    public static boolean getAdvertiserIDCollectionEnabled() {
        return advertiserIDCollectionEnabled;
    }
}
