/*
 * Sets up process-wide services when the app process starts: analytics, shared preferences, the
 * ads SDK, and a US-English text-to-speech engine built on a background thread. onCreate fills
 * both the companion fields and the instance fields, so readers must run after the Application is
 * created; textToSpeech stays null until that thread assigns it.
 */
package com.evnonex.commonmod

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class YogaApplication : Application() {
    private var yogaApplication: YogaApplication? = null
    lateinit var preferences: SharedPreferences
    var textToSpeech: TextToSpeech? = null
    var isHomeClicked = false
    private val LOG_TAG = "AppOpenManager"

    override fun onCreate() {
        super.onCreate()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        MobileAds.initialize(this) {}
        yogaApplication = this
        if (preferences.getString("resumead", "1") == "1") {
            preferences.getBoolean("dialog_flag_custom", false)
        }
        // Set up text-to-speech off the main thread
        Thread {
            if (textToSpeech == null) {
                // yogaApplication is assigned before this thread starts, so instance is non-null
                // here.
                textToSpeech = TextToSpeech(instance?.applicationContext) { status ->
                    if (status == TextToSpeech.SUCCESS) {
                        try {
                            // The language is set only after the engine reports SUCCESS; if
                            // setting it throws, the trace is printed and the engine keeps its
                            // default language.
                            textToSpeech?.language = Locale.US
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }.start()
    }

    val instance: YogaApplication?
        get() = yogaApplication

    companion object {
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
        var isHomeClicked = false

        lateinit var sharedPref: SharedPreferences
    }
}
