/*
 * Application object that starts analytics and ad libraries when the process starts, owns one
 * shared text-to-speech engine, and shows an app-open ad when the app returns to the foreground
 * after a home-key press. onCreate runs its setup steps in a fixed order and registers this object
 * both for per-activity callbacks and for process lifecycle events. It creates the inner ad
 * manager only when the consent flag is set, "resumead" is "1" and "dialog_flag_custom" is false.
 * onActivityStarted records the activity the ad is shown over, and onMoveToForeground checks the
 * home-press flag and several global flags before asking the manager to show or load an ad.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.AudienceNetworkInitializeHelper;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;
import com.zalvedor.flatstomachworkout.adapters.LanguageAdapter;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;

import java.util.Date;
import java.util.Locale;

public class AbsWomenApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks,LifecycleObserver {
    /**
     * Set in initializeAppComponents during onCreate, so getInstance returns null before that
     * point.
     */
    private static AbsWomenApplication absWomenApplication;
    /**
     * Set by both home-key listeners and cleared by onMoveToForeground after it handles one return
     * to the foreground; onMoveToForeground considers an ad only while this is true.
     */
    public static boolean isHomeClicked= false;
    /**
     * Default shared preferences, read for "dialog_flag_custom" and "resumead"; assigned in
     * onCreate before the lifecycle callbacks that read it are registered.
     */
    private SharedPreferences preferences;
    /**
     * Single engine shared by the speech helpers; it is built on a background thread, so it stays
     * null for a short time after onCreate, and speak, stop, shutdown, isSpeaking and the earcon
     * helpers check for null before using it.
     */
    private TextToSpeech textToSpeech;
    private AppOpenAdManager appOpenAdManager;
    /**
     * Host activity for the loading dialog and the ad; it is only updated while an ad manager
     * exists and no ad is on screen.
     */
    private Activity currentActivity;
    /**
     * Loading dialog shown behind a pending ad and closed by the ad's dismissal and failure
     * callbacks.
     */
    Dialog dialog;
    /**
     * Builds an Adjust config with verbose logging and listeners that only log, attaching every
     * listener to the config before Adjust.onCreate receives it.
     */
    private void initializeAdjustSdk() {
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");

        // set log level to verbose
        config.setLogLevel(LogLevel.VERBOSE);

        // set listener for attribution changed
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                Log.e("adjust", "attribution: " + adjustAttribution);
            }
        });

        // set listener for event tracking successes
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Log.e("adjust", "onFinishedEventTrackingSucceeded: " + adjustEventSuccess);
            }
        });

        // set listener for event tracking failures
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                Log.e("adjust", "onFinishedEventTrackingFailed: " + adjustEventFailure);
            }
        });

        // set listener for session tracking successes
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.e("adjust", "onFinishedSessionTrackingSucceeded: " + adjustSessionSuccess);
            }
        });

        // set listener for session tracking failures
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.e("adjust", "onFinishedSessionTrackingFailed: " + adjustSessionFailure);
            }
        });

        // set listener for deeplink responses
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.e("adjust", "launchReceivedDeeplink: " + deeplink);
                // Returning false asks the SDK not to launch the received deeplink itself; it is
                // only logged.
                return false;
            }
        });

        // initialize SDK
        Adjust.onCreate(config);

    }
    /**
     * Stores the singleton and fills the Library statics; both preference lookups return the same
     * default preferences of this app.
     */
    private void initializeAppComponents() {
        AbsWomenApplication.absWomenApplication = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Library.mFirebaseAnalytics= FirebaseAnalytics.getInstance(this);
        Library.sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    }

    /**
     * Runs the ad-network setup on a new thread so onCreate does not wait for it; the AppLovin and
     * MBridge consent settings are applied before MobileAds.initialize on that same thread, and
     * the empty completion listener means nothing waits for initialization to finish.
     */
    private void initializeOtherSDKsAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AudienceNetworkInitializeHelper.initialize(AbsWomenApplication.this.getApplicationContext());
                AppLovinPrivacySettings.setHasUserConsent(true, AbsWomenApplication.this.getApplicationContext());
                AppLovinPrivacySettings.setDoNotSell(true, AbsWomenApplication.this.getApplicationContext());
                MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                sdk.setConsentStatus(AbsWomenApplication.this.getApplicationContext(), 1);
                sdk.setDoNotTrackStatus(false);
                MobileAds.initialize(AbsWomenApplication.this.getApplicationContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
            }
        }).start();
    }

    /**
     * Builds the engine once on a background thread and picks its language in onInit from
     * LanguageAdapter.lang_position: for example, 3 gives French, 8 gives Korean, and any value
     * not listed, such as 2, falls to US English. If setLanguage throws, the stack trace is
     * printed and the engine keeps its default language.
     */
    private void initializeTextToSpeechAsyn(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (textToSpeech == null) {
                    textToSpeech = new TextToSpeech(AbsWomenApplication.getInstance().getApplicationContext(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                try {
                                    switch (LanguageAdapter.lang_position) {
                                        case 1:
                                            textToSpeech
                                                    .setLanguage(Locale.CHINESE);
                                            break;
                                        case 3:
                                            textToSpeech.setLanguage(Locale.FRENCH);
                                            break;
                                        case 10:
                                            textToSpeech
                                                    .setLanguage(Locale.ITALIAN);
                                            break;
                                        case 6:
                                            textToSpeech
                                                    .setLanguage(Locale.JAPANESE);
                                            break;
                                        case 7:
                                            textToSpeech
                                                    .setLanguage(Locale.GERMAN);
                                            break;
                                        case 8:
                                            textToSpeech
                                                    .setLanguage(Locale.KOREAN);
                                            break;
                                        default:
                                            textToSpeech
                                                    .setLanguage(Locale.US);
                                            break;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }
        }).start();

    }


    /**
     * Both short and long home presses set isHomeClicked, which the next onMoveToForeground uses.
     */
    private void setupHomeWatcher() {
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomeLongPressed() {
                isHomeClicked=true;
                Log.d("AppOpenManager","onHomeLongPressed");
            }

            @Override
            public void onHomePressed() {
                Log.d("AppOpenManager","onHomePressed");
                isHomeClicked=true;
            }
        });
        mHomeWatcher.startWatch();
    }

    public static AbsWomenApplication getInstance() {
        return AbsWomenApplication.absWomenApplication;
    }


    /**
     * With sound 1 the earcon "tick" is registered against the raw resource clocktick_trim, which
     * playEarCorn needs before it can play "tick"; any other value calls the two-argument
     * addEarcon overload with an empty earcon name.
     */
    public void addEarCorn(int sound) {
        try {
            if (textToSpeech != null) {
                if (1 == sound) {
                    textToSpeech.addEarcon("tick",
                            getApplicationContext().getPackageName(), R.raw.clocktick_trim);
                } else {
                    textToSpeech.addEarcon("",
                            getApplicationContext().getPackageName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Asks BillingClientLifecycle.getInstance for this application on every call.
     */
    public BillingClientLifecycle getBillingClientLifecycle() {
        return BillingClientLifecycle.getInstance(this);
    }

    /**
     * False while the text-to-speech engine has not been created yet.
     */
    public Boolean isSpeaking() {

        // Returns true only while the engine exists and is speaking at this moment.
        if (textToSpeech != null && textToSpeech.isSpeaking())
            return true;
        else
            return false;
    }

    /**
     * QUEUE_FLUSH drops any queued speech so the earcon plays at once; the package name is used as
     * the utterance id.
     */
    public void playEarCorn(int sound) {
        try {
            if (textToSpeech != null) {
                if (1 == sound) {
                    textToSpeech.playEarcon("tick",
                            TextToSpeech.QUEUE_FLUSH, null, getApplicationContext().getPackageName());
                } else {
                    textToSpeech.playEarcon("",
                            TextToSpeech.QUEUE_FLUSH, null, getApplicationContext().getPackageName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only 6 and 1 get their own locale here, so values that onInit would map differently fall to
     * US English: for example, 3 gives French in onInit but US English here.
     */
    public void setLanguage(int lang) {
        if (lang == 6)
            textToSpeech.setLanguage(Locale.JAPANESE);
        else if (lang == 1)
            textToSpeech.setLanguage(Locale.CHINESE);
        else
            textToSpeech.setLanguage(Locale.US);

    }

    /**
     * Releases the engine; the field is left non-null afterwards.
     */
    public void shutdown() {
        try {
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rate is reset to 1, normal speed, before each phrase, and QUEUE_ADD appends the phrase
     * so successive calls play in order instead of cutting each other off.
     */
    public void speak(String text) {
        try {
            if (textToSpeech != null) {
                textToSpeech.setSpeechRate(1);
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the current and queued speech without releasing the engine.
     */
    public void stop() {
        try {
            if (textToSpeech != null) {
                textToSpeech.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adjust.onPause and Adjust.onResume are paired with each activity's pause and resume so
     * Adjust can track the session.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();

    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Adjust.onResume();

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    /**
     * The activity is recorded only when "dialog_flag_custom" is false, an ad manager exists and
     * no ad is showing, so activities started while an ad is on screen do not replace the host.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if(!preferences.getBoolean("dialog_flag_custom",false)){
            Log.e("inside","on start dialog_flag");
            if(appOpenAdManager!=null) {
                if (!(appOpenAdManager.isShowingAd)) {
                    Log.e("inside","onstart ishowingad");
                    currentActivity = activity;

                }
            }
        }

    }


    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }


    /**
     * Adjust starts first, and FirebaseApp is initialized before initializeAppComponents gets
     * FirebaseAnalytics. The preferences are loaded before the callbacks that read them are
     * registered.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        initializeAdjustSdk();
        FirebaseApp.initializeApp(this);
        initializeAppComponents();
        initializeOtherSDKsAsync();

         registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
       // x is 1 when consent_overlap is true and 2 otherwise, read once at this point; only x
       // equal to 1 allows the manager to be created here.
       int x = CrossPromoMainActivity.consent_overlap ? 1 : 2;

        // Defaults to "1" when the key was never written, so a fresh install passes this check.
        String resumead=preferences.getString("resumead","1");


        if(x==1) {
            if(resumead.equals("1")) {
                if (!preferences.getBoolean("dialog_flag_custom",false))
                    appOpenAdManager = new AppOpenAdManager();
            }

        }

        setupHomeWatcher();
        // Speech setup runs last and on its own thread, so onCreate returns before the engine is
        // ready.
        initializeTextToSpeechAsyn();

    }

    /**
     * Runs when the whole process comes to the foreground, not for each activity. It acts only if
     * the custom dialog flag is false, home was pressed, consent_overlap is true, both Constants
     * overlap flags are false and "resumead" is "1". An existing manager is asked to show an ad; a
     * missing one is created and no ad is shown this time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {


        if(!(preferences.getBoolean("dialog_flag_custom",false))) {
            if (isHomeClicked) {

                if (CrossPromoMainActivity.consent_overlap) {
                    if (!Constants.adOverlap) {
                        if (!Constants.openadOverlap) {
                            if((preferences.getString("resumead","1")).equalsIgnoreCase("1")) {
                                if (appOpenAdManager != null) {
                                    Log.e("TAG", "if appopeAd");

                                    // The first call normally finds no ad loaded, so it only
                                    // starts a load, and the ad can appear on a later return.
                                    appOpenAdManager.showAdIfAvailable(currentActivity);
                                } else {
                                    Log.e("TAG", "else appopeAd");
                                    appOpenAdManager = new AppOpenAdManager();
                                }
                            }

                        }
                    }
                }
                // Cleared whether or not the ad path ran, so one home press allows at most one
                // attempt; if the custom dialog flag is true, the flag is kept.
                isHomeClicked=false;

            }
        }

    }



    /**
     * Public entry that takes a completion listener; it calls the manager directly, so the manager
     * must have been created in onCreate or onMoveToForeground.
     */
    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull final AbsWomenApplication.OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }


    /**
     * Called once a show attempt ends: at once when no ad is ready, or after the ad is dismissed
     * or fails to show; it is not called when an ad is already showing.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }


    /**
     * Inner class, so it can use the application's dialog and showLoadingAdDialog. It holds at
     * most one loaded ad, and isLoadingAd keeps a second request from starting while one is in
     * flight.
     */
    public class AppOpenAdManager {

        private static final String LOG_TAG = "AppOpenAdManager";
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        /**
         * Epoch milliseconds of the last successful load; 0 until the first load.
         */
        private long loadTime = 0;
        private Library libraryObj;


        /**
         * An ad loaded five hours ago counts as unavailable because the limit is four hours, so
         * the next show request loads a new one.
         */
        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Returns early while a request is pending or a fresh ad is held; both load callbacks
         * clear isLoadingAd so the next request can proceed.
         */
        private void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, "ca-app-pub-0000000000000000/0000000000", request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Timestamp read by wasLoadTimeLessThanNHoursAgo for the four-hour
                            // freshness check.
                            loadTime = (new Date()).getTime();
                            appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {
                                    libraryObj = new Library(context);
                                    AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                    // AdValue reports micros, so a value of 2500 becomes 2500 /
                                    // 1000000 = 0.0025 in the given currency.
                                    adRevenue.setRevenue(adValue.getValueMicros() / (double) 1000000, adValue.getCurrencyCode());
                                    Adjust.trackAdRevenue(adRevenue);
                                    libraryObj.Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/0000000000");
                                    libraryObj.Daily_Ads_Revenue(adValue);
                                }
                            });
                            Log.d(LOG_TAG, "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // No retry is scheduled here; the next show request starts a new load.
                            isLoadingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                    });
        }

        /**
         * Overload with a no-op listener, used by onMoveToForeground and onActivityStarted's flow.
         */
        private void showAdIfAvailable(@NonNull final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new AbsWomenApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }

        /**
         * For 4 hours the limit is 3600000 * 4 = 14400000 ms; before any load, loadTime is 0, but
         * appOpenAd is also null, so isAdAvailable is false anyway.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final AbsWomenApplication.OnShowAdCompleteListener onShowAdCompleteListener) {

            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // The listener is called before the load starts, so the caller does not wait for a
            // load that may take a while.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }


            // The dialog is built on currentActivity, not on the activity passed to this method.
            showLoadingAdDialog();


            Log.d(LOG_TAG, "Will show ad.");

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // A shown ad is cleared here and a fresh one is requested, so the next
                            // foreground return can use it. dismiss can throw
                            // IllegalArgumentException when the dialog's window is no longer
                            // attached; that is logged and ignored.
                            appOpenAd = null;
                            isShowingAd = false;

                            if (dialog != null && dialog.isShowing()) {
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                }
                            }
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            AppOpenAdManager.this.loadAd(activity);


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Same cleanup as on dismissal: the ad is dropped, the dialog is
                            // closed, the listener is told the attempt ended, and a new load
                            // begins.
                            appOpenAd = null;
                            isShowingAd = false;

                            if (dialog != null && dialog.isShowing()) {
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                }
                            }
                            Log.d( LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            AppOpenAdManager.this.loadAd(activity);


                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }

                    });


            Handler handler = new Handler(Looper.getMainLooper());

            // The ad is shown after a one-second delay on the main thread, behind the loading
            // dialog. isShowingAd is set before the delay, so a second call in that window is
            // blocked by the isShowingAd check.
            isShowingAd = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Runs on the main looper after the one-second delay, while the loading dialog
                    // is already showing.
                    appOpenAd.show(activity);
                }
            }, 1000);

        }

    }

    /**
     * Builds a full-screen dialog with a transparent background and the loading_openad layout over
     * currentActivity; it is cancelable, so the back key can close it before the ad appears.
     */
    public void showLoadingAdDialog() {
        Log.d("AppOpenAdManager","showLoadingAdDialog");
         // Each call replaces the dialog reference, and the ad callbacks close only the newest
         // dialog.
         dialog = new Dialog(currentActivity, R.style.AppTheme);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        catch (Exception  e){
            e.printStackTrace();
        }

        dialog.setContentView(R.layout.loading_openad);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.show();
    }

}
