/*
 * Starts the Audience Network SDK only when it is not yet initialized, and logs the result message
 * once it is done.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Meta Audience Network SDK once per process and logs the outcome.
 */
public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {

    public static void initialize(Context context) {
        // Once the SDK counts as initialized, later calls do nothing.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializeHelper())
                    .initialize();
        }
    }

    /**
     * Gets the outcome of the start-up and logs only its message.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("AudienceNetwork", result.getMessage());
    }
}
