/*
 * Runs the app's launch screen. It gathers ad consent through the User Messaging Platform, starts
 * the Mobile Ads SDK once, and then drives a launch-ad sequence chosen by the "appopenad"
 * preference: an app-open ad with a backup interstitial, a primary and a backup interstitial
 * loaded side by side, or no ad, with a countdown read from "loadingad" bounding the wait. The ad
 * loaders, the app-open callbacks and the countdown coordinate mostly through shared fields such
 * as getOpenAdResult, getInterAdResult, getInter2Adresult, interstitial and countdownStart, and
 * the paths that end the sequence call showLanguage, which opens the language picker on a first
 * run. On the first run a terms dialog must be accepted before that sequence starts. Alongside
 * this it fetches a cross-promotion list and a version number over Retrofit, caches them as JSON
 * in the "user" preferences, loads banner and native ads, and on Back can show an exit dialog that
 * lists the promoted apps.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.facebook.FacebookSdk;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.LanguageAdapter;
import com.zalvedor.flatstomachworkout.adapters.MyAdapter;
import com.zalvedor.flatstomachworkout.api.RetroClient;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsList;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsListDialog;
import com.zalvedor.flatstomachworkout.crosspromotion.CrossPromotionList;
import com.zalvedor.flatstomachworkout.crosspromotion.VersionList;
import com.zalvedor.flatstomachworkout.openad.AppOpenAdSplash;
import com.zalvedor.flatstomachworkout.openad.OpenAdClassBacks;
import com.zalvedor.flatstomachworkout.utils.AdmobAdListener;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;
import com.zalvedor.flatstomachworkout.utils.InterstitalAdCallBack;
import com.zalvedor.flatstomachworkout.utils.RecyclerItemClickListener;
import com.evnonex.onboardingnew.OnBoardClass;
import com.evnonex.subscription.Subscription.SubIDs;
import com.evnonex.subscription.Subscription.Subscription;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;


/**
 * Implements OpenAdClassBacks, whose setResult and dismissDialog receive the app-open ad's
 * outcome, and AdmobAdListener, whose setAdClick records a native-ad click so onResume can reload
 * that ad. Inner callbacks mostly reach the activity's fields through static accessors that take
 * the activity as their argument.
 */
public class CrossPromoMainActivity extends AppCompatActivity implements OpenAdClassBacks, AdmobAdListener {

    /**
     * Full-screen terms dialog built by callTermsAndCondtition; its key listener consumes Back, so
     * the Start button is the way shown here to close it.
     */
    AlertDialog termsconditionalertDialog;
    /**
     * Index of the chosen language; the static initializer sets it to -1, and the Done button
     * treats -1 as nothing chosen. Being static, it keeps its value across instances within one
     * process.
     */
    public static int selectedPosition;
    /**
     * Set to true by loadAdsWithTimer when the launch sequence starts; static, so it is readable
     * without an instance.
     */
    public static boolean consent_overlap;
    FrameLayout adContainerView;
    AdRequest adRequest;
    AdView adView;
    /**
     * Created in onCreate, which starts a remote-config fetch on it before the layout is set.
     */
    private FirebaseRemote remoteConifg;
    private Library library;
    /**
     * Promoted-app lists filled by LoadCross from the server response; appsListDialogs is also
     * restored from the cached "json_string" when Back opens the exit dialog.
     */
    private List<AppsList> appsLists;
    private List<AppsListDialog> appsListDialogs;
    LinearLayout langLay;
    /**
     * Default shared preferences; the ad-mode, banner, native-ad, terms, language and exit-panel
     * flags are read from here.
     */
    private SharedPreferences preferences;
    private SharedPreferences launchDataPreferences1;
    private LinearLayout nativeAdContainer, nativeAdContainercross;
    boolean showLangDialoOnce;
    /**
     * Set to this activity in onCreate; getAppContext returns it, so it is the activity rather
     * than the application context, and it is null before onCreate.
     */
    private Context context;
    /**
     * Bounds how long the launch sequence waits for an ad; see startTimer.
     */
    CountDownTimer countDownTimer;
    /**
     * Launch-ad mode read from "appopenad": "0" means no ad, "1" an app-open ad plus a backup
     * interstitial, and "2" two interstitials.
     */
    String appopenad;
    /**
     * True once the primary interstitial of mode "2" has failed to load; the backup's failure
     * handler reads it to tell that both have failed.
     */
    boolean originalAdloaded_failed;
    /**
     * Assigned in onCreate after initializeMobileAdsSdk may already have started a load; this
     * works because the primary's failure arrives later, through an asynchronous load callback.
     */
    InterstitalAdCallBack interstitalAdCallBack;
    public int height;
    public int width;
    /**
     * Last result passed to setResult, "onOpenAdFailed" or "onOpenAdLoaded"; null until the
     * app-open ad reports. The mode "1" backup interstitial's callbacks read it to decide whether
     * to show.
     */
    public String getOpenAdResult;
    /**
     * Set to "InterstitiaAdFailed" when the mode "1" backup interstitial fails, so setResult can
     * tell that both ads have failed.
     */
    String getInterAdResult;
    /**
     * Backup interstitial of mode "2", held until the primary's failure callback or the late-load
     * flag shows it.
     */
    InterstitialAd interAd1FailedShowOther;
    /**
     * Holds "inter2AdLoaded" or "inter2AdFailed" once the mode "2" backup reports. It is null
     * while the backup is still loading, and that null is how the primary's failure callback knows
     * to wait.
     */
    String getInter2Adresult;
    /**
     * The value "1" routes the Start button through checkFirstOpen; any other value opens
     * WelcomeBanner directly.
     */
    String onboarding;
    /**
     * Both the consent-form callback and the cached-consent check in onCreate may call
     * initializeMobileAdsSdk; getAndSet lets only the first call through.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private final AtomicBoolean isLoadAdsWithTimerCalled = new AtomicBoolean(false);
    // This variable is used as flag to preserve the Button State.
    private volatile boolean clickEnabled = true;
    /**
     * The value "1" enables the language-screen native ads.
     */
    private String nativelanguage;
    /**
     * Set true once an ad has loaded or the sequence has otherwise moved on; the countdown's next
     * onTick then cancels it, so its onFinish does not run. onFinish sets it back to false.
     */
    public boolean countdownStart = false;
    public boolean countDownFinished = false;
    public ConsentInformation consentInformation;
    /**
     * Request code for WelcomeBanner and OnBoardClass; onActivityResult reloads the
     * cross-promotion native ad when either returns with it.
     */
    int REQ_NATIVE = 89;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Interstitial loaded by setAdmodAds and read through getInterstitial by its callbacks. It is
     * set back to null on dismissal, on a failure to show, after the primary fails to load, and by
     * setResult before it shows the backup itself.
     */
    private InterstitialAd interstitial;
    /**
     * Covers the screen while the launch ad loads; loadAdsWithTimer makes it visible on later
     * runs, and the ad callbacks, showLanguage or the language Done button hide it.
     */
    private RelativeLayout adLoadingLayout;
    boolean dilogVisible;
    String banner_splash;
    private Dialog dialog;
    /**
     * Replaced by a new Dialog on each showLoadingAdDialog call; dismissLoadingDialog acts on the
     * latest one.
     */
    Dialog loadingdialog;
    /**
     * Version read from the "fbhealthwVersion" key of the "user" preferences; onCreate compares it
     * with the stored list version to decide whether LoadCross runs.
     */
    private int fbhealthwVersion;
    /**
     * Set when the primary interstitial fails before the backup has reported; the backup's
     * onAdLoaded then shows itself at once.
     */
    boolean inter1failed_adloded2Late=false;
    ImageView donelang;
    LinearLayout startbtnlay;
    /**
     * Reassigned by each native-ad request, so it refers to the last loader created.
     */
    private AdmobAds admobAdsObject;
    /**
     * Holds the "onclick_refresh" language loader, which setLanguageDialog hands to
     * LanguageAdapter; it stays null when language ads were not requested.
     */
    private AdmobAds adlangObject2;

    /**
     * The static accessors here take the activity explicitly; the anonymous callbacks call them
     * with CrossPromoMainActivity.this.
     */
    public static Dialog getDialog(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.dialog;
    }

    /**
     * adClicked starts as the string "null" rather than null because onResume switches on it, and
     * a switch on a null String throws NullPointerException. The other assignments repeat the
     * field defaults.
     */
    public CrossPromoMainActivity() {
        this.clickEnabled = true;
        this.countdownStart = false;
        this.countDownFinished = false;
        this.REQ_NATIVE = 89;
        this.dilogVisible = false;
        this.adlangObject2 = null;
        this.admobAdsObject = null;
        this.inter1failed_adloded2Late = false;
        this.adClicked = "null";
    }

    public static int getFbhealthwVersion(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.fbhealthwVersion;
    }

    public static void setAppsLists(CrossPromoMainActivity crossPromoMainActivity, List appsLists1) {
        crossPromoMainActivity.appsLists = appsLists1;
    }

    public static void setFbhealthwVersion(CrossPromoMainActivity crossPromoMainActivity, int serverVersion) {
        crossPromoMainActivity.fbhealthwVersion = serverVersion;
    }

    public static List getAppsListDialogs(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.appsListDialogs;
    }

    public static void setAppsListDialogs(CrossPromoMainActivity crossPromoMainActivity, List appsListDialogs1) {
        crossPromoMainActivity.appsListDialogs = appsListDialogs1;
    }

    public static Library getLibrary(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.library;
    }

    public static void setInterstitial(CrossPromoMainActivity crossPromoMainActivity, InterstitialAd interstitialAd) {
        crossPromoMainActivity.interstitial = interstitialAd;
    }

    private void loadAdsWithTimer() {
        // This rule decides what happens before the first ad. While languageOnce is still true,
        // the language-screen native ads are preloaded. On the first run the terms dialog comes
        // first, and the launch ad flow starts only after its Start button is pressed. On later
        // runs the loading layout is shown and the flow starts at once. The consent callbacks and
        // the cached-consent check may each call this; only the first call runs the flow.
        if (isLoadAdsWithTimerCalled.getAndSet(true)) {
            return;
        }
        consent_overlap=true;
        if (this.preferences.getBoolean("languageOnce", true)) {
            displayLanguageNativeAds();
        }
        // The cross-promotion native ad is requested on both paths, first run or not.
        displayCrossPromoNativeAd();
        if (this.preferences.getBoolean("termsncondonce", true)) {
            callTermsAndCondtition();
        } else {
            // On later runs there is no terms dialog, so the loading layout covers the screen
            // while IntestitialAdWithTimer starts the ad.
            this.adLoadingLayout.setVisibility(View.VISIBLE);
            IntestitialAdWithTimer();
        }
    }

    /**
     * Asks the server for the version number and stores it as "fbhealthwVersion" in the "user"
     * preferences, but only when the response succeeded and has a body. The request is
     * asynchronous, and onCreate reads that key right after starting it, so the comparison in
     * onCreate uses a value saved on an earlier launch. A failure only logs and keeps the old
     * value.
     */
    private void LoadVersionFirebase() {
        RetroClient.getApiService().getVersion().enqueue(new retrofit2.Callback<VersionList>() {
            @Override
            public void onResponse(retrofit2.Call<VersionList> call, Response<VersionList> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SharedPreferences sp1 = getAppContext(CrossPromoMainActivity.this).getSharedPreferences("user", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putInt("fbhealthwVersion", response.body().getHealthwVersion());
                    editor1.apply();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<VersionList> call, Throwable t) {
                Log.w("AppVersion", "Firebase Version Failure");
            }
        });
    }

    /**
     * Shows the full-screen terms dialog on the first run. Its Start button starts the launch ad:
     * it persists acceptance, marks that Start was just pressed, dismisses the dialog and calls
     * IntestitialAdWithTimer.
     */
    private void callTermsAndCondtition() {
        if (this.library.isConnectedToInternet() && !this.preferences.getBoolean("dialog_flag_custom", false) ) {
                   if( this.preferences.getString("appopenad", "2").equals("1")) {

                   }


        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View termsView = getLayoutInflater().inflate(R.layout.terms_conditions_layout, null);
        if (this.library != null) {
            this.library.hidesystemBars(this);
        }
        builder.setView(termsView);
        this.termsconditionalertDialog = builder.create();
        this.termsconditionalertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true for the key-up of Back consumes it. A dialog handles Back on
                // key-up, so Back cannot dismiss the terms dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return event.getAction() == KeyEvent.ACTION_UP;
                }
                return false;
            }
        });
        builder.setCancelable(false);
        termsView.findViewById(R.id.startbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sp1 = CrossPromoMainActivity.getSharedPrefs(CrossPromoMainActivity.this);

                // commit writes synchronously, so "termsncondonce" is false before the ad sequence
                // begins, and later launches skip this dialog. The "privacy_start_clicked" flag is
                // what the ad-loaded callbacks check to skip the loading dialog; they clear it
                // when the ad shows, closes or fails.
                sp1.edit().putBoolean("termsncondonce", false).commit();
                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", true, CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this));

                if (termsconditionalertDialog != null && termsconditionalertDialog.isShowing()) {
                    try {
                        termsconditionalertDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                IntestitialAdWithTimer();

            }
        });
        // Builds the terms text with its two tappable links; see customTextView.
        customTextView(termsView.findViewById(R.id.termstext));
        this.termsconditionalertDialog.show();
    }

    /**
     * Starts the launch ad for the mode stored in "appopenad". Mode "1" creates the app-open ad,
     * whose outcome this class handles in setResult and dismissDialog, and also loads a backup
     * interstitial that shows only if the app-open ad fails. Mode "2" loads the primary and backup
     * interstitials side by side, and both modes start the countdown. Mode "0", or
     * "dialog_flag_custom" set to true, skips ads and goes straight to showLanguage; any other
     * mode starts nothing.
     */
    private void IntestitialAdWithTimer() {

        this.appopenad = this.preferences.getString("appopenad", "2");
        Log.e(TAG, "remote Config: "+this.appopenad);
        switch (this.appopenad) {

            case "1":
                if (!this.preferences.getBoolean("dialog_flag_custom", false)) {
                    new AppOpenAdSplash(getApplication(), this);
                    setAdmodAds("OpenAdFailedInterstitial", ADMOB_INTERSTITAL_ID_BACKUP);
                    startTimer();
                    break;
                } else {
                    // The loading dialog is hidden after a 2-second delay while showLanguage runs
                    // at once; each branch ends in its own break, so nothing falls through into
                    // "0".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
                        }
                    }, 2000);
                    showLanguage();
                    Constants.adOverlap=false;
                    break;
                }
            case "0":
                dismissLoadingDialog();
                showLanguage();
                Constants.adOverlap = false;
                break;
            case "2":
                if (!this.preferences.getBoolean("dialog_flag_custom", false)) {
                    setAdmodAds("InterstitialAd", ADMOB_INTERSTITAL_ID);
                    setUpLoadingTimeAd2(ADMOB_INTERSTITAL_ID_BACKUP);
                    startTimer();
                    break;
                } else {
                    dismissLoadingDialog();
                    showLanguage();
                    Constants.adOverlap = false;
                    break;
                }
            default:
                break;
        }
    }
    /**
     * The anchored adaptive banner's width in dp is the screen width in pixels divided by density,
     * truncated: 1080 px at density 2.75 gives 392.7, which is passed as 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));
    }

    /**
     * Shows a banner with a shimmer placeholder when "banner_splash" is "1", until the banner
     * loads or fails. "0" or any other value hides the container and stops the shimmer. The switch
     * on hashCode works because a one-character string hashes to its char code, so "0" is 48 and
     * "1" is 49; the equals checks rule out other strings with the same hash.
     */
    private void loadBannerAd() {
        this.adContainerView = findViewById(R.id.adView_container_exe);
        this.shimmerFrameLayout=findViewById(R.id.ref_ad_shimmer);
        banner_splash = this.preferences.getString("banner_splash", "1");
        switch (banner_splash.hashCode()) {
            case 48:
                if (banner_splash.equals("0")) {
                    this.adContainerView.setVisibility(View.GONE);
                    if (shimmerFrameLayout != null) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                break;
            case 49:
                if (banner_splash.equals("1")) {
                    if (this.shimmerFrameLayout != null) {
                        this.shimmerFrameLayout.startShimmer();
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                    }

                    this.adView = new AdView(this);
                    this.adView.setAdUnitId(ADMOB_BANNER_ID_EXE);
                    this.adContainerView.setVisibility(View.VISIBLE);
                    this.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            adContainerView.setVisibility(View.GONE);
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    this.adContainerView.addView(this.adView);
                    AdSize adSize = getAdSize();
                    this.adView.setAdSize(adSize);
                    // adRequest is built in onCreate only when this same preference is "1", so it
                    // is non-null on this branch.
                    loadBanner(this.adRequest);
                    // Each paid impression is passed to library's Paid_Ad_Impression with the
                    // banner unit id, and to Daily_Ads_Revenue.
                    this.adView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {

                            CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).Paid_Ad_Impression(adValue, ADMOB_BANNER_ID_EXE);
                            CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).Daily_Ads_Revenue(adValue);
                        }
                    });
                    return;
                }
                break;
        }
        // Reached for any value other than "0" or "1".
        this.adContainerView.setVisibility(View.GONE);
        if (this.shimmerFrameLayout != null) {
            this.shimmerFrameLayout.stopShimmer();
            this.shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cross-promotion native ad into nativeAdContainercross when "dialog_flag_custom" is
     * false and "native_home" is "1". It runs at launch, again when WelcomeBanner or OnBoardClass
     * returns, and in onResume after that ad was clicked, each time with a fresh loader and
     * request.
     */
    private void displayCrossPromoNativeAd() {
        if (!this.preferences.getBoolean("dialog_flag_custom", false)) {
            String native_home = this.preferences.getString("native_home", "1");
            if (native_home.equals("1")) {
                this.nativeAdContainercross = findViewById(R.id.nativeAdContainercross);
                this.admobAdsObject = new AdmobAds(CrossPromoMainActivity.this, this.nativeAdContainercross, Constants.ADMOB_AD_UNIT_CROSSPROMOTION, CrossPromoMainActivity.this);
                this.admobAdsObject.refreshAd(4, new AdRequest.Builder().build());
            }
        }
    }

    /**
     * When "nativelanguage" is "1" and "dialog_flag_custom" is false, starts three native-ad
     * loaders into the same language container, tagged "original", "backup" and "onclick_refresh".
     * admobAdsObject ends up holding the second, and adlangObject2 keeps the third for
     * LanguageAdapter. It runs at launch while "languageOnce" is still true, and in onResume after
     * a language-screen ad click.
     */
    private void displayLanguageNativeAds() {
        nativelanguage = this.preferences.getString("nativelanguage", "1");
        if (!this.preferences.getBoolean("dialog_flag_custom", false) && nativelanguage.equals("1")) {
            this.nativeAdContainer = findViewById(R.id.nativeAdContainerlang);
            this.admobAdsObject = new AdmobAds(CrossPromoMainActivity.this, this.nativeAdContainer, Constants.ADMOB_AD_UNIT_LANGUAGE_SCREEN, CrossPromoMainActivity.this);
            this.admobAdsObject.refreshAd_Lang(5, "original", new AdRequest.Builder().build());

            this.admobAdsObject = new AdmobAds(CrossPromoMainActivity.this, this.nativeAdContainer, Constants.ADMOB_AD_UNIT_LANGUAGE_SCREEN_BACKUP, CrossPromoMainActivity.this);
            this.admobAdsObject.refreshAd_Lang(5, "backup", new AdRequest.Builder().build());

            this.adlangObject2 = new AdmobAds(CrossPromoMainActivity.this, this.nativeAdContainer, Constants.ADMOB_AD_UNIT_LANGUAGE_SCREEN1, CrossPromoMainActivity.this);
            this.adlangObject2.refreshAd_Lang(5, "onclick_refresh", new AdRequest.Builder().build());


        }
    }
    /**
     * Builds "By Continuing, you accept our Term of services and acknowledge of our Privacy
     * Policy" with two tappable phrases, setting each span right after its append from the current
     * length. The prefix is 30 characters; "Term of services" is 16, so its link covers 30 to 46;
     * the white middle run starts at the fixed 46 and ends at 69; and " Privacy Policy" is 15
     * characters, covering 69 to 84. Changing any literal shifts these offsets, including the
     * hard-coded 46.
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("By Continuing, you accept our ");
        spanTxt.append("Term of services");
        spanTxt.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanTxt.length(), 0);
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Sets the same flag the ad callbacks set while a full-screen ad is up, before
                // leaving for the browser. If no app can open the link, a toast is shown instead
                // of starting an activity.
                Constants.adOverlap = true;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/p/terms-and-conditions.html"));
                if (browserIntent.resolveActivity(CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this).getPackageManager()) != null) {
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this), "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        }, spanTxt.length() - 16, spanTxt.length(), 0);
        spanTxt.append(" and acknowledge of our");
        spanTxt.setSpan(new ForegroundColorSpan(Color.WHITE), 46, spanTxt.length(), 0);
        spanTxt.append(" Privacy Policy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Constants.adOverlap = true;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/p/privacy-policy.html"));
                if (browserIntent.resolveActivity(CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this).getPackageManager()) != null) {
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this), "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        }, spanTxt.length() - 15, spanTxt.length(), 0);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Opens OnBoardClass while "isFirstRun" in the "PREFERENCE" file is missing or true, and
     * WelcomeBanner otherwise; nothing in this class writes that key. Both are started with
     * REQ_NATIVE, so onActivityResult reloads the native ad on return.
     */
    private void checkFirstOpen() {
        SharedPreferences sp = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = sp.getBoolean("isFirstRun", true);
        if (!isFirstRun) {
            Log.d("isFirstRun", "checkFirstOpen: underCrossPromotion");

            Intent i = new Intent(CrossPromoMainActivity.this, WelcomeBanner.class);
            startActivityForResult(i, REQ_NATIVE);
        } else {
            Intent i = new Intent(CrossPromoMainActivity.this, OnBoardClass.class);
            startActivityForResult(i, REQ_NATIVE);


        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.library != null) {
            this.library.hidesystemBars(this);
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.library != null) {
            this.library.hidesystemBars(this);
        }

    }

    /**
     * Focus comes back after dialogs, full-screen ads and other activities close, so the system
     * bars are hidden again here as well as in onStart and onRestart. library is null only before
     * onCreate creates it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.library != null) {
            this.library.hidesystemBars(this);
        }
    }

    /**
     * Loads one interstitial and runs it through the launch sequence, with adType picking its
     * role. "InterstitialAd" is mode "2"'s primary and shows one second after loading.
     * "OpenAdFailedInterstitial" is mode "1"'s backup and shows only if the app-open ad has
     * reported failure by then. On load it stores the ad, stops the countdown and sets callbacks.
     * On failure the primary hands over to the backup through interstitalAdCallBack, while the
     * backup records its failure and moves on if the app-open ad has also failed.
     */
    private void setAdmodAds(String adType, String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        switch (adType) {
                            case "InterstitialAd":
                                Log.e(TAG, "onAdLoaded interstitial original : " + adUnitId);
                                // The loading dialog appears unless the terms Start button was
                                // just pressed, which sets "privacy_start_clicked" to true. For
                                // the backup it also requires that the app-open ad has already
                                // failed.
                                if (!getSharedPrefs(CrossPromoMainActivity.this).getBoolean("privacy_start_clicked", false)) {
                                    showLoadingAdDialog();
                                }
                                break;
                            case "OpenAdFailedInterstitial":
                                Log.e(TAG, "onAdLoaded interstitial ad backup : " + adUnitId);
                                if (!getSharedPrefs(CrossPromoMainActivity.this).getBoolean("privacy_start_clicked", false)) {
                                    if (getOpenAdResult != null) {
                                        if (getOpenAdResult.equals("onOpenAdFailed")) {
                                            showLoadingAdDialog();
                                        }
                                    }
                                }
                                break;
                        }
                        // The field must be set before the getInterstitial calls below, which read
                        // it.
                        interstitial = interstitialAd;
                        getInterstitial(CrossPromoMainActivity.this).setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                // AdValue reports micros, so dividing by 1,000,000 gives currency
                                // units: 1,250,000 micros becomes 1.25.
                                adRevenue.setRevenue(adValue.getValueMicros()/1000000.0, adValue.getCurrencyCode());
                                Adjust.trackAdRevenue(adRevenue);
                                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).Paid_Ad_Impression(adValue, adUnitId);
                                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).Daily_Ads_Revenue(adValue);
                            }
                        });
                        // The countdown's next tick sees this and cancels, so onFinish will not
                        // open the language screen over the ad.
                        countdownStart = true;
                        // When the ad shows, showLanguage runs at once so the picker is ready
                        // under the ad, and the loading dialog and layout are hidden 500 ms later.
                        // On dismissal only the overlap flag, the dialog and the Start flag are
                        // reset. A failure to show goes straight to the language screen.
                        getInterstitial(CrossPromoMainActivity.this).setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Constants.adOverlap = false;
                                CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
                                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this));
                                interstitial = null;
                                Log.d(TAG, "onAdDismissedFullScreenContent");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
                                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this));
                                CrossPromoMainActivity.getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                                showLanguage();
                                interstitial = null;
                                Log.d(TAG, "onAdFailedToShowFullScreenContent" + adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Constants.adOverlap = true;

                                Log.d(TAG, "onAdShowedFullScreenContent");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingDialog(CrossPromoMainActivity.this);
                                        getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, getAppContext(CrossPromoMainActivity.this));
                                        getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                                    }
                                }, 500);

                                showLanguage();
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                        // For the backup, getOpenAdResult is checked again when the second has
                        // passed, so the backup is not shown if the app-open ad has loaded
                        // meanwhile. The null check covers setResult having already taken it and
                        // shown it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switch (adType) {
                                    case "InterstitialAd":
                                        Log.e(TAG, "InterstitialAd setadmobads");
                                        getInterstitial(CrossPromoMainActivity.this).show(CrossPromoMainActivity.this);
                                        break;

                                    case "OpenAdFailedInterstitial":

                                        if (getOpenAdResult != null) {
                                            if (getOpenAdResult.equals("onOpenAdFailed")) {
                                                if (getInterstitial(CrossPromoMainActivity.this) != null) {
                                                    getInterstitial(CrossPromoMainActivity.this).show(CrossPromoMainActivity.this);
                                                }
                                            }
                                        }
                                        break;
                                }
                            }
                        }, 1000);

                    }

                    // A primary failure is recorded in originalAdloaded_failed and passed to
                    // interstitalAdCallBack, which shows the backup if it has loaded or marks it
                    // to show itself once it does. A backup failure is recorded in
                    // getInterAdResult; if the app-open ad already failed, the sequence ends here,
                    // and otherwise setResult ends it when that ad fails.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Constants.adOverlap = false;
                        switch (adType) {
                            case "InterstitialAd":
                                originalAdloaded_failed = true;
                                interstitalAdCallBack.setResultInterAd("onInter1AdFailed");
                                interstitial = null;
                                break;
                            case "OpenAdFailedInterstitial":
                                getInterAdResult = "InterstitiaAdFailed";
                                Log.e(TAG, "interstitial ad: original");
                                if (getOpenAdResult != null) {
                                    if (getOpenAdResult.equals("onOpenAdFailed")) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideLoadingDialog(CrossPromoMainActivity.this);
                                            }
                                        }, 500);
                                        showLanguage();
                                        CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this));
                                        CrossPromoMainActivity.getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                                        countdownStart = true;

                                    }
                                }

                                break;
                        }
                    }
                });
    }

    /**
     * Loads mode "2"'s backup interstitial alongside the primary, and the two can report in either
     * order. If the primary failed first, inter1failed_adloded2Late is set, and the backup is
     * shown as soon as it loads. Otherwise the ad waits in interAd1FailedShowOther for the
     * primary's failure callback, and if the primary loads instead, the backup is kept but not
     * shown here.
     */
    private void setUpLoadingTimeAd2(String interstitial_backup) {
        Log.e(TAG, "interstitial ads 2 method called" + interstitial_backup);
        InterstitialAd.load(this, interstitial_backup, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                super.onAdLoaded(interstitialAd);
                Log.e(TAG, "interstitial Ad2 loaded");
                getInter2Adresult = "inter2AdLoaded";

                interAd1FailedShowOther = interstitialAd;
                if (inter1failed_adloded2Late) {
         Log.e(TAG, "interstitial ads 2 onadloaded: inside"+inter1failed_adloded2Late);
                    showSecondInterstitial(CrossPromoMainActivity.this,interAd1FailedShowOther);
                }

                Log.e(TAG, "interstitial ads 2 onadloaded: ");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Constants.adOverlap = false;
                Log.e(TAG, "interstitial ad: " + loadAdError.getMessage());
                getInter2Adresult = "inter2AdFailed";
                // Both have failed only if the primary's flag is already set, and then the
                // sequence ends here. If the backup fails first, the primary's later failure finds
                // "inter2AdFailed" and does nothing, and the countdown's onFinish moves on.
                if (originalAdloaded_failed) {
                    CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
                    countdownStart = true;
                    showLanguage();
                    CrossPromoMainActivity.getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                    Log.e(TAG, "interstitial ads 2 onAdFailedToLoad");
                }
            }
        });


    }

    /**
     * Static route to show2InterstitialAd for the anonymous callbacks.
     */
    public static void showSecondInterstitial(CrossPromoMainActivity crossPromoMainActivity, InterstitialAd interstitialAd_backup) {
        crossPromoMainActivity.show2InterstitialAd(interstitialAd_backup);
    }

    /**
     * Shows the backup interstitial one second after the call, with callbacks like the primary's:
     * on show the language screen opens at once, and the loading dialog and layout are hidden 500
     * ms later. Its revenue goes through library only, not to Adjust. countdownStart is set when
     * the show begins, so the countdown keeps running through the one-second wait.
     */
    private void show2InterstitialAd(InterstitialAd interstitialAd_backup) {
        interstitialAd_backup.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).Paid_Ad_Impression(adValue, ADMOB_INTERSTITAL_ID_BACKUP);
                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).Daily_Ads_Revenue(adValue);
            }
        });
        interstitialAd_backup.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override

            public void onAdDismissedFullScreenContent() {
                Constants.adOverlap = false;
                CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this));
                Log.e(TAG, "onAdDismissedFullScreenContent - interstitial ads 2");
            }


            @Override

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
                Constants.adOverlap = false;
                CrossPromoMainActivity.getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, CrossPromoMainActivity.getAppContext(CrossPromoMainActivity.this));
                CrossPromoMainActivity.getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                showLanguage();
                Log.e(TAG, "onAdFailedToShowFullScreenContent - interstitial ads 2");
            }


            @Override

            public void onAdShowedFullScreenContent() {
                Constants.adOverlap = true;
                Log.e(TAG, "onAdShowedFullScreenContent - interstitial ads 2");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog(CrossPromoMainActivity.this);
                        getLibrary(CrossPromoMainActivity.this).saveBoolean("privacy_start_clicked", false, getAppContext(CrossPromoMainActivity.this));
                        getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                    }
                }, 500);
                showLanguage();
                Log.d(TAG, "The ad was shown.");
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownStart = true;
                interstitialAd_backup.show(CrossPromoMainActivity.this);
            }
        }, 1000);
    }

    public static void hideLoadingDialog(CrossPromoMainActivity crossPromoMainActivity) {
        crossPromoMainActivity.dismissLoadingDialog();
    }


    /**
     * Waits up to "loadingad" milliseconds, 20000 by default, parsed with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException here. With the default it ticks once a second
     * for about 20 seconds. A tick that finds countdownStart true cancels the timer, and a timer
     * cancelled from a tick never reaches onFinish. If no ad path sets the flag in time, onFinish
     * ends the sequence and opens the language screen.
     */
    private void startTimer() {
        int maxWaitMillis = Integer.parseInt(this.preferences.getString("loadingad", "20000"));
        this.countDownTimer = new CountDownTimer(maxWaitMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (CrossPromoMainActivity.this.countdownStart) {
                    CrossPromoMainActivity.this.countDownTimer.cancel();
                }
                Log.e(TAG, "inter milisec: " + millisUntilFinished + " sec: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                Constants.adOverlap = false;
                Log.e(TAG, "OnFinish: openadOverlap: " + Constants.openadOverlap);
                CrossPromoMainActivity.this.countDownFinished = true;
                CrossPromoMainActivity.this.showLanguage();
                CrossPromoMainActivity.this.countdownStart = false;
                CrossPromoMainActivity.hideLoadingDialog(CrossPromoMainActivity.this);
            }
        }.start();
    }

    /**
     * Dismisses only when a loading dialog exists, is showing, and the activity is not finishing.
     * dismiss can throw IllegalArgumentException when the dialog's window is no longer attached;
     * that is caught and printed. context is this activity, set in onCreate, so the cast holds.
     */
    private void dismissLoadingDialog() {
        if (this.loadingdialog != null && this.loadingdialog.isShowing() && !((Activity) this.context).isFinishing()) {
            try {
                this.loadingdialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public static List getAppsLists(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.appsLists;
    }

    public static boolean isClickEnabled(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.clickEnabled;
    }

    public static SharedPreferences getSharedPrefs(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.preferences;
    }

    public static void setClickEnabled(CrossPromoMainActivity crossPromoMainActivity, boolean enabled) {
        crossPromoMainActivity.clickEnabled = enabled;
    }

    /**
     * Starts the banner request and then sets a listener with the same effect as the one
     * loadBannerAd set. An AdView keeps one listener, so this one is what runs.
     */
    private void loadBanner(AdRequest adRequest) {
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adContainerView.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the context field, which onCreate sets to the activity itself; it is null before
     * onCreate.
     */
    public static Context getAppContext(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.context;
    }

    /**
     * Back is ignored while the ad-loading layout is visible. When the language picker is visible,
     * Back closes it without saving a choice, so "languageOnce" stays true and the picker comes
     * back on the next launch. Otherwise "exit_panel" decides, with hashCode cases 48 for "0" and
     * 49 for "1": "0" clears the tip flags, finishes and ends the process, "1" shows the exit
     * dialog, and any other value makes Back do nothing.
     */
    @Override
    public void onBackPressed() {
        if (this.adLoadingLayout != null && this.adLoadingLayout.getVisibility() == View.VISIBLE) {
        } else if (this.langLay != null && this.langLay.getVisibility() == View.VISIBLE) {
            this.langLay.setVisibility(View.GONE);
        } else {
            String exitPanel = this.preferences.getString("exit_panel", "0");
            switch (exitPanel.hashCode()) {
                case 48:
                    if (exitPanel.equals("0")) {
                        WelcomeBanner.ifTipWatched = false;
                        Constants.ifTipUnlocked = false;
                        finish();
                        System.exit(0);
                        return;
                    }
                    return;
                case 49:
                    if (exitPanel.equals("1")) {
                        break;
                    } else {
                        return;
                    }
                default:
                    return;
            }
            // The list cached by LoadCross is used when present. When nothing is cached, whatever
            // LoadCross set in memory this session is used, and with neither, the app exits as in
            // the "0" case.
            SharedPreferences sp2 = getAppContext(this).getSharedPreferences("user", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sp2.getString("json_string", "");
            if (!json.isEmpty()) {
                appsListDialogs = gson.fromJson(json, new TypeToken<List<AppsListDialog>>() {
                }.getType());
            }
            if (appsListDialogs != null) {
                exitConfirmDialog(appsListDialogs);
            } else {
                WelcomeBanner.ifTipWatched = false;
                Constants.ifTipUnlocked = false;
                finish();
                System.exit(0);
            }
        }
    }

    /**
     * Builds the full-screen exit dialog that lists the promoted apps. Yes dismisses it, runs
     * AppCompatActivity's own onBackPressed instead of this class's override, and ends the
     * process. Tapping an app opens its store page through actionView. setCancelable(true) comes
     * after setCancelable(false) and wins, so Back closes the dialog.
     */
    private void exitConfirmDialog(final List<AppsListDialog> appListDialogdata) {
        this.dialog = new Dialog(this, R.style.AppTheme);
        // The dialog fills the screen and has a transparent background.
        this.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.exit_confirm_dialog_layout);
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(true);
        RecyclerView rv = this.dialog.findViewById(R.id.recyclerAdd);
        // The promoted apps scroll sideways.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setAdapter(new MyAdapter(this, appListDialogdata));
        rv.setLayoutManager(mLayoutManager);
        this.dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CrossPromoMainActivity.this.dialog != null && CrossPromoMainActivity.this.dialog.isShowing()) {
                    try {
                        CrossPromoMainActivity.this.dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }
                CrossPromoMainActivity.super.onBackPressed();
                System.exit(0);
            }
        });
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.onItemClickListener() {

            @Override
            public void OnItem(View view, int position) {
                // The tapped row's package name is appended to the store's app-details URL;
                // actionView checks connectivity before opening it.
                String packageName = appListDialogdata.get(position).getAppPackage();
                WelcomeBanner.ifTipWatched = false;
                actionView("https://play.google.com/store/apps/details?id=" + packageName);

            }
        }));

        this.dialog.show();
    }

    /**
     * After the user returns from a native-ad click, setAdClick will have stored "adclicked" or
     * "lang_clicked". The matching ad is reloaded once, and the marker goes back to "null" so a
     * plain resume does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.library != null) {
            this.library.hidesystemBars(this);
        }
        switch (adClicked) {

            case "adclicked":
                displayCrossPromoNativeAd();
                Log.e(TAG, "adclicked");
                adClicked = "null";
                return;
            case "lang_clicked":
                displayLanguageNativeAds();
                Log.e(TAG, "language adclicked");
                adClicked = "null";
                return;
            default:

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static RelativeLayout getAdLoadingLayout(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.adLoadingLayout;
    }

    public static InterstitialAd getInterstitial(CrossPromoMainActivity crossPromoMainActivity) {
        return crossPromoMainActivity.interstitial;
    }


    static {
        selectedPosition = -1;
        consent_overlap = false;
    }

    private static final String TAG = "TAG";

    private static final String ADMOB_INTERSTITAL_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String ADMOB_INTERSTITAL_ID_BACKUP = "ca-app-pub-0000000000000000/0000000002";
    private static final String ADMOB_BANNER_ID_EXE = "ca-app-pub-0000000000000000/0000000003";

    /**
     * Last native-ad click reported through setAdClick; the string "null", set in the constructor,
     * means none.
     */
    String adClicked;

    @Override
    public void setAdClick(String adClicked) {
        this.adClicked = adClicked;
    }

    /**
     * Returns the MD5 digest of s as 32 lowercase hex digits. Masking with 255 turns each signed
     * byte into 0 to 255, and short results are left-padded: byte -1 gives "ff", and byte 10 gives
     * "a", padded to "0a". s.getBytes uses the platform default charset. If MD5 is unavailable,
     * the error is logged and digest is returned while still empty.
     */
    public static final String md5(String s) {
        String digest = "";
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            MD5.update(s.getBytes());
            byte[] messageDigest = MD5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(255 & messageDigest[i]);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e + " device id error");
            return digest;
        }
    }

    /**
     * Sets up the window, preferences, library and banner before the task-root check. After it
     * come the consent request, the version and cross-promotion fetches, the Start button, the
     * Facebook SDK, the notification channel and the FCM token. The launch ad sequence starts
     * through initializeMobileAdsSdk or the consent callbacks, not by a direct call here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        remoteConifg = new FirebaseRemote(this);
        remoteConifg.fetchRemoteConfig();

        setContentView(R.layout.app_bar_main_cross_promo);
        this.context = this;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.banner_splash = this.preferences.getString("banner_splash", "1");

        // adRequest is built only for "1", the one banner_splash value for which loadBannerAd uses
        // it.
        if (this.banner_splash.equals("1")) {
            this.adRequest = new AdRequest.Builder().build();
        }
        this.library = new Library(this.context);
        this.library.hidesystemBars(this);

        loadBannerAd();
        // When this activity is not the root of its task, it finishes here, so this instance skips
        // the consent, ads and network fetches below; the banner load above has already started.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Constants.openadOverlap = false;
        // UI Initialization
        initView();
        SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly", "com.zalvedor.flatstomachworkout.yearly", "com.zalvedor.flatstomachworkout.weekly", "com.flatstomachworkout.yearlyoffer");
        new Subscription(this);

        // width and height are the default display's size in pixels, kept in public fields.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // requestConsentInfoUpdate reports asynchronously. On success the consent form is shown if
        // required; if that completes with an error, the ad sequence starts without initialising
        // the SDK, and when consent allows ads, initializeMobileAdsSdk initialises the SDK and
        // starts the sequence. If the update itself fails, the sequence starts anyway.
        // isLoadAdsWithTimerCalled keeps the sequence to one run however many of these fire.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    Log.e(TAG, UserMessagingPlatform.getConsentInformation(CrossPromoMainActivity.this) + " infor");
                    Log.e(TAG, this.consentInformation.getConsentStatus() + " consentstatus");
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    Log.e(TAG, "error making");
                                    Log.e(TAG, String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                                    loadAdsWithTimer();
                                }
                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    Log.e(TAG, "error making initializeMobileAdsSdk");
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    Log.e(TAG, "error making updatefailure");
                    Log.e(TAG, String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                    loadAdsWithTimer();

                });
        // Consent stored by an earlier session may already allow ads, so the SDK and the launch
        // sequence can start here without waiting for the update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        onboarding = this.preferences.getString("onboarding", "1");

        // Handles the primary interstitial's failure in mode "2". If the backup has loaded, it is
        // shown. If the backup has not reported yet, inter1failed_adloded2Late tells its
        // onAdLoaded to show itself. If the backup already failed, nothing happens here and the
        // countdown's onFinish moves on.
        interstitalAdCallBack = new InterstitalAdCallBack() {
            @Override
            public void setResultInterAd(String getInterAdResult) {
                switch (getInterAdResult) {
                    case "onInter1AdFailed":
                        if (getInter2Adresult != null) {
                            if (getInter2Adresult.equals("inter2AdLoaded")) {
                                if( interAd1FailedShowOther !=null){
                                    showSecondInterstitial( CrossPromoMainActivity.this,interAd1FailedShowOther);
                                }else {
                                    countdownStart = true;
                                    showLanguage();
                                    CrossPromoMainActivity.getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                                }

                            }
                        }else {
                            inter1failed_adloded2Late=true;
                        }
                        break;
                }

            }
        };


        // The stored list version, 0 when none, is compared with the server version saved by an
        // earlier LoadVersionFirebase: with 3 stored and 4 published the list is fetched again,
        // and with 4 and 4 it is not. A stored 0 always triggers the fetch.
        LoadVersionFirebase();
        SharedPreferences sp1 = getAppContext(this).getSharedPreferences("user", MODE_PRIVATE);
        int serverVersion = sp1.getInt("server_version_health", 0);
        fbhealthwVersion = sp1.getInt("fbhealthwVersion", 0);
        if (serverVersion == 0 || serverVersion < fbhealthwVersion) {
            LoadCross();
        }

        // This listener tracks the button state.
        final View btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickEnabled is a one-second debounce. A second tap inside that second is
                // ignored until the Timer thread sets it back to true.
                if (isClickEnabled(CrossPromoMainActivity.this)) {
                    // Create a Timer.
                    setClickEnabled(CrossPromoMainActivity.this, false);
                    Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Set button state to true after one second.
                            setClickEnabled(CrossPromoMainActivity.this, true);
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask, 1 * 1000);
                    // Read again at click time, so the current "onboarding" value applies rather
                    // than the one read earlier in onCreate.
                    onboarding = getSharedPrefs(CrossPromoMainActivity.this).getString("onboarding", "1");
                    if (onboarding.equals("1")) {
                        runFirstOpenCheck(CrossPromoMainActivity.this);
                    } else {
                        Intent intent = new Intent(CrossPromoMainActivity.this, WelcomeBanner.class);
                        startActivityForResult(intent, REQ_NATIVE);
                    }
                }
            }
        });
        // Posting defers the Facebook SDK set-up on the main thread until after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookSdk.setAutoInitEnabled(true);
                FacebookSdk.fullyInitialize();
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
            }
        });

        // Notification channels exist from Android 8.0 (API 26); creating the channel again with
        // the same id on later launches does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // The FCM registration token is fetched and only logged; a failed task logs the exception
        // and stops.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log it
                        String msg = getString(R.string.msg_token_fmt, token);
                        Log.e(TAG, msg);

                    }
                });
    }

    /**
     * Downloads the cross-promotion data. On success it stores both app lists, drops this app's
     * own package from the dialog list, and caches both lists as JSON in the "user" preferences.
     * It records the response's version as "server_version_health" when that is at least the
     * stored "fbhealthwVersion". For example, a response of 5 against 4 saves 5, so the next
     * launch finds 5 not below 4 and skips the fetch until a higher version is published. Failures
     * are ignored and the cache is kept.
     */
    private void LoadCross() {
        RetroClient.getApiService().getMyJSON().enqueue(new retrofit2.Callback<CrossPromotionList>() {
            @Override
            public void onResponse(retrofit2.Call<CrossPromotionList> call, Response<CrossPromotionList> response) {
                if (response.isSuccessful()) {

                    int serverVersion = response.body().getHealthwVersion();
                    setAppsLists(CrossPromoMainActivity.this, response.body().getAppsList());
                    setAppsListDialogs(CrossPromoMainActivity.this, response.body().getAppsListDialog());
                    removeOwnAppFromDialogs(CrossPromoMainActivity.this, getAppsListDialogs(CrossPromoMainActivity.this));

                    Gson gson = new Gson();
                    String json = gson.toJson(getAppsListDialogs(CrossPromoMainActivity.this));
                    String json2 = gson.toJson(getAppsLists(CrossPromoMainActivity.this));
                    SharedPreferences sp1 = getAppContext(CrossPromoMainActivity.this).getSharedPreferences("user", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putString("json_string", json);
                    editor1.putString("json_string_appsList", json2);
                    editor1.apply();

                    setFbhealthwVersion(CrossPromoMainActivity.this, sp1.getInt("fbhealthwVersion", 0));

                    if (serverVersion >= getFbhealthwVersion(CrossPromoMainActivity.this)) {
                        editor1.putInt("server_version_health", serverVersion);
                        editor1.apply();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CrossPromotionList> call, Throwable t) {
            }
        });
    }

    public static void removeOwnAppFromDialogs(CrossPromoMainActivity crossPromoMainActivity, List appsListDialogs) {
        crossPromoMainActivity.ReomveExistingAppsListDialogPkgName(appsListDialogs);
    }

    /**
     * Removes, in place, the entries whose package matches this app's package name, ignoring case,
     * so the exit dialog does not list the running app.
     */
    private void ReomveExistingAppsListDialogPkgName(List<AppsListDialog> appsListDialogs) {
        for (int i = 0; i < appsListDialogs.size(); i++) {
            if (appsListDialogs.get(i).getAppPackage().equalsIgnoreCase(context.getPackageName())) {
                appsListDialogs.remove(i);
            }
        }
    }

    private void ReomveExistingAppsListPkgName(List<AppsList> appsLists) {
        for (int i = 0; i < appsLists.size(); i++) {
            if (appsLists.get(i).getAppPackage().equalsIgnoreCase(context.getPackageName())) {
                appsLists.remove(i);
            }
        }
    }

    /**
     * Looks up adLoadingLayout and startbtnlay. It runs before the consent request, so
     * adLoadingLayout is set before loadAdsWithTimer or any ad callback reads it.
     */
    private void initView() {
        adLoadingLayout = findViewById(R.id.ad_loading_layout);
        startbtnlay = findViewById(R.id.startbtnlay);

    }

    /**
     * Initialises the Mobile Ads SDK and then starts the launch sequence; calls after the first
     * only log and return.
     */
    private void initializeMobileAdsSdk() {
        Log.e(TAG, " initializeMobileAdsSdk");
        // Initialize the Mobile Ads SDK.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            Log.e(TAG, " getAndSet");
            return;
        }

        MobileAds.initialize(this);
        Log.e(TAG, " load Ads");

        loadAdsWithTimer();

    }


    public static void runInterstitialWithTimer(CrossPromoMainActivity crossPromoMainActivity) {
        crossPromoMainActivity.IntestitialAdWithTimer();
    }

    /**
     * Static route to checkFirstOpen, used by the Start button's listener.
     */
    public static void runFirstOpenCheck(CrossPromoMainActivity crossPromoMainActivity) {
        crossPromoMainActivity.checkFirstOpen();
    }

    /**
     * Opens url in an app that handles it when library reports a connection, and shows a toast
     * otherwise. Any exception from startActivity, such as no app handling the URL, is caught and
     * printed.
     */
    public void actionView(String url) {
        if (this.library.isConnectedToInternet()) {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(url));
                startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A return from WelcomeBanner or OnBoardClass reloads the cross-promotion native ad, whatever
     * its resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_NATIVE)
            displayCrossPromoNativeAd();
    }

    /**
     * OpenAdClassBacks callback that ends the launch sequence like the other terminal paths: it
     * hides the loading dialog, shows the language screen, clears the Start flag and hides the
     * loading layout.
     */
    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
        showLanguage();
        this.library.saveBoolean("privacy_start_clicked", false, this.context);
        this.adLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the app-open ad's outcome and stores it in getOpenAdResult, which the mode "1"
     * backup interstitial's callbacks read. Other result strings are stored but otherwise ignored.
     */
    @Override
    public void setResult(String getOpenAdResult) {
        this.getOpenAdResult = getOpenAdResult;
        Log.e(TAG, "setResult: " + getOpenAdResult);
        boolean privacyStartNotClicked;
        switch (getOpenAdResult) {
            case "onOpenAdFailed":

                Log.e(TAG, "onOpenAdFailed in crosspromotion");

                // The open ad and its backup interstitial report independently. Whichever of the
                // two fails second moves on to the language screen: here when the interstitial
                // already failed, or in setAdmodAds' failure branch when the open ad already
                // failed. A backup that already loaded is shown here.
                if (getInterAdResult != null) {
                    if (getInterAdResult.equals("InterstitiaAdFailed")) {
                        Log.e(TAG, " inside onOpenAdFailed in crosspromotion");
                        countdownStart = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog(CrossPromoMainActivity.this);
                            }
                        }, 500);
                        showLanguage();
                        library.saveBoolean("privacy_start_clicked", false, context);
                        adLoadingLayout.setVisibility(View.GONE);
                    }
                } else if (getInterstitial(this) != null) {
                    // The backup already loaded and stopped the countdown, so it is shown now. The
                    // field is cleared first so its pending one-second check does not show it again.
                    InterstitialAd backup = getInterstitial(this);
                    interstitial = null;
                    backup.show(this);
                }

                return;
            case "onOpenAdLoaded":
                // True means Start on the terms screen was not just clicked. Only then is the
                // loading dialog shown for the open ad.
                privacyStartNotClicked = !this.preferences.getBoolean("privacy_start_clicked", false);
                Log.e(TAG, "onOpenAdLoaded in crosspromotion" + privacyStartNotClicked);
                if (privacyStartNotClicked) {
                    Log.e(TAG, "inside loadingad in crosspromotion");
                    showLoadingAdDialog();
                }
                // Stops the countdown so its onFinish does not open the language screen while the
                // app-open ad is pending; this is set whether or not the loading dialog was shown.
                this.countdownStart = true;

                return;
        }
    }

    /**
     * Shows the language picker while "languageselection" is "1" and "languageOnce" is still true,
     * and otherwise just hides the loading layout. Several launch paths call it, so it can run
     * more than once, and each call rebuilds the picker's list from scratch.
     */
    public void showLanguage() {
        String languageSelection = this.preferences.getString("languageselection", "1");
        boolean languageOnce = this.preferences.getBoolean("languageOnce", true);
        if (languageSelection.equals("1") && languageOnce) {
            setLanguageDialog();
        } else {
            this.adLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new full-screen, opaque white dialog with the text "Loading ad" on each call. It is
     * cancelable, so Back closes it; no cancel listener is set, so the ad sequence carries on.
     */
    public void showLoadingAdDialog() {
        Log.e(TAG, "showLoadingAdDialog 1");
        this.loadingdialog = new Dialog(this.context, R.style.AppTheme_NoActionBar);
        try {
            // Opaque white, covering the screen while the ad loads.
            this.loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.loadingdialog.setContentView(R.layout.loading_ad);
        TextView textloading = this.loadingdialog.findViewById(R.id.textloading);

        textloading.setText("Loading ad");
        this.loadingdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.loadingdialog.setCancelable(true);

        this.loadingdialog.show();
    }

    /**
     * Makes the language layout visible and fills its list from the languagenames and
     * languageflags arrays. The adapter receives the language native container and adlangObject2,
     * which are both null when language ads were not requested.
     */
    public void setLanguageDialog() {
        this.launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(this.context);
        String languageToLoad = this.launchDataPreferences1.getString("languageToLoad", "en");
        this.donelang = findViewById(R.id.donelang);
        this.langLay = findViewById(R.id.langLay);
        this.langLay.setVisibility(View.VISIBLE);
        RecyclerView listView = findViewById(R.id.recycler_language);
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        String[] languageList = this.context.getResources().getStringArray(R.array.languagenames);
        TypedArray languageImageList = getResources().obtainTypedArray(R.array.languageflags);

        RecyclerView.Adapter<LanguageAdapter.ViewHolder> mAdapter = new LanguageAdapter(languageList, languageImageList, this.context, this.nativeAdContainer, this.adlangObject2);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        String nativelanguage2 = this.preferences.getString("nativelanguage", "1");
        // The double negation means: connected, "dialog_flag_custom" false, and "nativelanguage"
        // set to "1". Only then does the list get a bottom margin of dimen450, leaving room for
        // the native ad.
        if (!(!this.library.isConnectedToInternet() || this.preferences.getBoolean("dialog_flag_custom", false) || !nativelanguage2.equals("1"))) {
            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(listView.getLayoutParams());
            parms.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen450));
            listView.setLayoutParams(parms);
        }
        this.donelang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Done requires a chosen language. The choice is marked by saving "languageOnce"
                // as false through library, the key that showLanguage and loadAdsWithTimer check.
                // Without a choice, a custom centred toast asks for one.
                if (selectedPosition != -1) {
                    CrossPromoMainActivity.this.library.saveBoolean("languageOnce", false, CrossPromoMainActivity.this.context);
                    CrossPromoMainActivity.this.langLay.setVisibility(View.INVISIBLE);
                    CrossPromoMainActivity.getAdLoadingLayout(CrossPromoMainActivity.this).setVisibility(View.GONE);
                } else {
                    // Get the Layout Inflater Service.
                    LayoutInflater inflater = LayoutInflater.from(getAppContext(CrossPromoMainActivity.this));
                    // Inflate the Layout.
                    View layout = inflater.inflate(R.layout.toast_layout, null);
                    TextView textView1 = layout.findViewById(R.id.textViewToast);
                    textView1.setText("please select language");

                    Toast toast = new Toast(getAppContext(CrossPromoMainActivity.this));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
    }

}
