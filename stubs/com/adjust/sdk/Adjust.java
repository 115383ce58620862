// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): Adjust. Nothing is sent to
// any server: the config, the session state and each tracked ad revenue are kept and logged.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {
    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();

    private Adjust() {
    }

    /**
     * Starts the SDK with the config; listeners stay stored in it. The app calls this once per
     * process, so it also starts a fresh session state and revenue record.
     */
    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null) {
            Log.e(TAG, "AdjustConfig missing");
            return;
        }
        config = adjustConfig;
        resumed = false;
        adRevenues.clear();
        Log.d(TAG, "onCreate " + adjustConfig);
    }

    public static synchronized void onResume() {
        resumed = true;
        Log.d(TAG, "onResume");
    }

    public static synchronized void onPause() {
        resumed = false;
        Log.d(TAG, "onPause");
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (adRevenue == null) {
            Log.e(TAG, "trackAdRevenue: ad revenue missing");
            return;
        }
        synchronized (Adjust.class) {
            if (config == null) {
                Log.w(TAG, "trackAdRevenue before onCreate: " + adRevenue);
            }
            adRevenues.add(adRevenue);
        }
        Log.d(TAG, "trackAdRevenue " + adRevenue);
    }

    /** Stand-in only: the config given to onCreate, or null. */
    public static synchronized AdjustConfig getConfig() {
        return config;
    }

    /** Stand-in only: true between onResume and onPause. */
    public static synchronized boolean isResumed() {
        return resumed;
    }

    /** Stand-in only: the ad revenues tracked so far, oldest first. */
    public static synchronized List<AdjustAdRevenue> getTrackedAdRevenues() {
        return Collections.unmodifiableList(new ArrayList<>(adRevenues));
    }
}
