/*
 * Fetches Firebase Remote Config values and copies a fixed set of them into the app's default
 * SharedPreferences, so other code can read them without waiting on the network. The constructor
 * initializes Firebase and keeps the Remote Config instance and one shared preferences editor.
 * fetchRemoteConfig must then be called. It sets a zero fetch interval and the XML defaults, then
 * fetches and activates. In the completion callback it reads each key and writes it through that
 * editor, ending with a single apply. The listener is registered with the given activity, so it
 * runs on the main thread and is dropped if that activity stops first.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zalvedor.flatstomachworkout.R;

public class FirebaseRemote {
    /**
     * The Remote Config instance, read again through the static accessor inside the completion
     * callback.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private SharedPreferences msharedPreferences;
    /**
     * One editor kept for the object's lifetime; every put from a fetch goes into it, and the
     * batch is written by the apply at the end of the callback.
     */
    private SharedPreferences.Editor editor;
    /**
     * Used both as the context for Firebase and preferences and as the lifecycle owner of the
     * fetch listener.
     */
    private Activity activity;

    public FirebaseRemote(Activity mActivity) {
            this.activity = mActivity;
            // Firebase must be initialized before FirebaseRemoteConfig.getInstance below, or
            // obtaining the instance fails.
            FirebaseApp.initializeApp(activity);
            msharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            editor = msharedPreferences.edit();
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        }

    /**
     * Static accessors hand the private fields to the anonymous callback, which passes
     * FirebaseRemote.this to reach the same instance.
     */
    public static  SharedPreferences.Editor getEditor(FirebaseRemote mFirebaseRemoteF){
        return mFirebaseRemoteF.editor;
    }
        public static FirebaseRemoteConfig getFirebaseRemoteConfig(FirebaseRemote mFirebaseRemoteF) {
            return mFirebaseRemoteF.mFirebaseRemoteConfig;
        }

        public void fetchRemoteConfig() {
            // A minimum fetch interval of 0 makes each call go to the server instead of reusing a
            // recent cached fetch.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();

            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // Defaults from the remote_config_defaults XML resource answer any key the server does
            // not return, and any key read before a fetch has ever succeeded.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
             // fetchAndActivate completes with true when newly fetched values were activated; the
             // listener is called on failure as well as on success.
             mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            boolean updated;
                            if (task.isSuccessful()) {
                                updated = task.getResult();
                            }
                            // The reads below run whether or not the fetch succeeded. After a
                            // failure they return the values activated earlier, or the XML
                            // defaults.
                            Log.e("TAG", "fetchRemoteConfig onComplete ");
                            String loadingad = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("loadingad");
                            String languageselect = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("languageselection");
                            String appopenad = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("appopenad");
                            String native_home = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("native_home");
                            String resumead = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("resumead");
                            String onboarding = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("onboarding");
                            String native_on_boarding = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("Native_on_boarding");
                            String native_create_plan = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("Native_create_plan");
                            String subscriptionmode = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("subscriptionmode");
                            String native_30dayscreen = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("native_30dayscreen");
                            String nativeworkoutplan = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("nativeworkoutplan");
                            String exit_panel = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("exit_panel");
                            String crosspromotion_skip_page = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("crosspromotion_skip_page");
                            String crosspromotion_day_completion = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("crosspromotion_day_completion");
                            String home_cross_promotion = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("home_cross_promotion");
                            String banner_homepage = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("banner_homepage");
                            String rateus_panel = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("rateus_panel");
                            String offer_50 = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("offer_50");
                            String nativelanguage = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("nativelanguage");
                            String banner_splash = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("banner_splash");
                            String CheckInternetConnection = FirebaseRemote.getFirebaseRemoteConfig(FirebaseRemote.this).getString("CheckInternetConnection");

                            // Every key but one is stored under the same name it has in Remote
                            // Config, so preference readers look values up by their remote key
                            // names.
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("nativeworkoutplan", nativeworkoutplan);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("native_30dayscreen", native_30dayscreen);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("CheckInternetConnection", CheckInternetConnection);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("nativelanguage", nativelanguage);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("banner_homepage", banner_homepage);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("offer_50", offer_50);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("rateus_panel", rateus_panel);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("languageselection", languageselect);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("native_home", native_home);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("appopenad", appopenad);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("onboarding", onboarding);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("Native_on_boarding", native_on_boarding);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("Native_create_plan", native_create_plan);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("loadingad", loadingad);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("resumead", resumead);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("exit_panel", exit_panel);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("home_cross_promotion", home_cross_promotion);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("crosspromotion_skip_page", crosspromotion_skip_page);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("crosspromotion_day_completion", crosspromotion_day_completion);
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("banner_splash", banner_splash);
                            // The remote key subscriptionmode is stored here as subscription_mode,
                            // so readers must use the underscored name.
                            FirebaseRemote.getEditor(FirebaseRemote.this).putString("subscription_mode", subscriptionmode);
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background; without it none of the puts above would take
                            // effect.
                            FirebaseRemote.getEditor(FirebaseRemote.this).apply();

                        }
                    });
        }
    }
