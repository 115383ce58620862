package com.evnonex.onboardingnew.utils

import android.os.Bundle
import android.util.Log
import com.evnonex.onboardingnew.OnBoardClass
import com.google.android.gms.ads.AdValue

object Constants {

    /**
     * Time-frame units offered beside the target pickers.
     */
    val type = arrayOf("Weeks", "Months")

    /**
     * Adds each impression's revenue to a stored running total and logs one event once the total
     * reaches 0.01, then resets it to zero. Does nothing until OnBoardClass has set the shared
     * preferences.
     */
    fun Daily_Ads_Revenue(adValue: AdValue) {
        val sharedPref = OnBoardClass.Constants.sharedPref ?: return
        // Ad values arrive in micros: 4000 micros is 0.004.
        val currentImpressionRevenue = adValue.valueMicros / 1000000.0
        // The total is stored as a Float. For example, 0.004 + 0.004 gives 0.008 and is kept; a
        // third impression of 0.004 makes 0.012, which is logged and the total reset.
        val currentTroasCache =
            (sharedPref.getFloat("TroasCache", 0f) + currentImpressionRevenue).toFloat()
        Log.e("revenue", "currentTroasCache :$currentTroasCache")
        if (currentTroasCache >= 0.01) {
            LogTroasFirebaseAdRevenueEvent(currentTroasCache)
            // commit writes synchronously, so the reset is stored before the next impression reads
            // the total.
            sharedPref.edit().putFloat("TroasCache", 0f).commit()
        } else {
            sharedPref.edit().putFloat("TroasCache", currentTroasCache).commit()
        }
    }

    /**
     * The accumulated total is always reported as USD.
     */
    fun LogTroasFirebaseAdRevenueEvent(revenue: Float) {
        val params = Bundle()
        params.putDouble("value", revenue.toDouble())
        params.putString("currency", "USD")
        firebaseLogEvents("Daily_Ads_Revenue", params)
    }

    /**
     * Logs one event per paid impression with the network's own currency and precision.
     */
    fun Paid_Ad_Impression(adValue: AdValue, adunitid: String) {
        val params = Bundle()
        // This is the same micros conversion as the running total: 1500 micros gives 0.0015.
        val revenue = adValue.valueMicros / 1000000.0
        params.putDouble("value", revenue)
        Log.e("TAG", "Paid_Ad_Impression revenue: $revenue")
        params.putString("currency", adValue.currencyCode)
        params.putString("precision", adValue.precisionType.toString())
        params.putString("adunitid", adunitid)
        // The network is always sent as "Admob", whatever served the impression.
        params.putString("network", "Admob")
        firebaseLogEvents("paid_ad_impression", params)
    }

    private fun firebaseLogEvents(eventname: String, params: Bundle) {
        // Nothing is logged while mFirebaseAnalytics is null.
        OnBoardClass.Constants.mFirebaseAnalytics?.logEvent(eventname, params)
    }
}
