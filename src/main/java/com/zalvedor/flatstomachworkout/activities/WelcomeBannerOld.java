/*
 * Runs the app's main screen: onCreate sets up a fullscreen window, applies the saved language,
 * inflates the layout, adds a banner ad when allowed and wires a bottom navigation bar that swaps
 * fragments into fragment_container. On the first launch a notification-time panel replaces the
 * bar; its Set button stores the picked time and schedules an alarm through CommonUtils, while
 * onStop schedules the default time for as long as the user has not chosen one. Each onResume
 * fetches Firebase Remote Config and copies its values into the default SharedPreferences. The
 * editor field opened in localNotification is shared by onClick and the remote-config callback, so
 * localNotification must run before either of them.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.fragments.Advancedtip;
import com.zalvedor.flatstomachworkout.fragments.BodyFocus;
import com.zalvedor.flatstomachworkout.fragments.ProfileFragment;
import com.zalvedor.flatstomachworkout.fragments.WorkoutFragment;
import com.zalvedor.flatstomachworkout.utils.AbsWomenApplication;
import com.zalvedor.flatstomachworkout.utils.CommonUtils;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.Subscription;

public class WelcomeBannerOld extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so shared by every instance of this class; onDestroy puts it back to 0.
     */
    public static int offerOnce_start = 0;
    private InterstitialAd interstitial;
    private Subscription subscriptionObj;
    private DatabaseOperations databaseOperations;
    private CommonUtils commonUtils;
    private ConstraintLayout notificationlayout;
    public BottomNavigationView bottomNavigationView;
    private SharedPreferences preferences;
    /**
     * Opened once in localNotification and reused by onClick and the remote-config callback;
     * anything put into it is stored only when one of those later calls apply.
     */
    private SharedPreferences.Editor editor;
    /**
     * Last time read from the picker, also used as fallback defaults when reading the saved
     * notification time.
     */
    private int hour, minute;
    private TimePicker picker;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set when the banner is clicked; onResume uses it to load a fresh ad and then clears it.
     */
    boolean bannerAdClick = false;
    private Dialog subDialog;
    Dialog loadingdialog;
    private Context context;
    private Library library;

    private Subscription getSubscription() {
        return subscriptionObj;
    }

    private Dialog getSubDialog() {
        return subDialog;
    }

    private FirebaseRemoteConfig getRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    private Library getLibrary() {
        return library;
    }

    private SharedPreferences.Editor getEditor() {
        return editor;
    }

    private Context getContext() {
        return context;
    }

    private boolean clickEnabled = true;
    /**
     * Default SharedPreferences, the same store that preferences and prefs open later, so keys
     * written through any of them are visible to the others.
     */
    private SharedPreferences launchDataPreferences;
    FrameLayout banneradview;
    public AdView adView;
    private BillingClientLifecycle billingClientLifecycle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        context = WelcomeBannerOld.this;

        // The cast needs the application class to be AbsWomenApplication; registering the billing
        // object as an observer ties it to this activity's lifecycle events.
        billingClientLifecycle = ((AbsWomenApplication) getApplicationContext()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        subscriptionObj = new Subscription((AppCompatActivity) context);
        String languageToLoad = launchDataPreferences.getString("languageToLoad", "en"); // your language
        library = new Library(this);
        // Runs before setContentView, so any locale change it makes is in place when the layout
        // inflates.
        library.updateLocale(WelcomeBannerOld.this, languageToLoad);

        setContentView(R.layout.welcome_banner);
        library.hidesystemBars(WelcomeBannerOld.this);
        commonUtils = new CommonUtils(context);

        // initView must come before the bottom-bar lookup and localNotification, because it
        // assigns bottomNavigationView, notificationlayout and picker, which both use.
        loadBannerAdView();
        initView();

        // Child 0 of the navigation view is its menu view; the badge goes on the item at index 2,
        // and the tips case removes it from that same view, so the index has to match the menu
        // order.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        final BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(2);

        final View notificationBadge = LayoutInflater.from(this).inflate(R.layout.badge, menuView, false);

        // The badge is added only while the static flag in WelcomeBanner says the tip has not been
        // watched.
        if(!WelcomeBanner.ifTipWatched){
            itemView.addView(notificationBadge);
        }

        localNotification();
        databaseOperations = new DatabaseOperations(this);

        // The default day rows are seeded only when the flag is unset and the table is empty. On a
        // first launch the count is 0, so rows are inserted and the flag is set. If the table
        // already has rows and the flag is false, the flag stays false and the count check runs
        // again on each launch.
        if (!launchDataPreferences.getBoolean("daysInserted", false)) {
            int dateCount = databaseOperations.CheckDBEmpty();
            if (dateCount == 0) {
                databaseOperations.insertExcALLDayData();
                SharedPreferences.Editor editor = launchDataPreferences.edit();
                editor.putBoolean("daysInserted", true);
                editor.apply();
            }
        }

        // Each selection builds a new fragment instance. The tips tab also hides the bar and the
        // banner; onBackPressed and setHomeItem show them again.
        BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment fragment = null;
                        switch (item.getItemId()) {
                            case R.id.navigation_home:
                                fragment = new WorkoutFragment();
                                break;

                            case R.id.navigation_workout:
                                fragment = new BodyFocus();
                                break;

                            case R.id.navigation_tips:
                                itemView.removeView(notificationBadge);
                                if (bottomNavigationView != null) {
                                    bottomNavigationView.setVisibility(View.GONE);
                                }
                                if (banneradview != null) {
                                    banneradview.setVisibility(View.GONE);
                                }
                                fragment = new Advancedtip();
                                break;

                            case R.id.navigation_profile:
                                fragment = new ProfileFragment();
                                break;
                        }
                        // An unmatched id leaves fragment null, so loadFragment returns false and
                        // the bar does not mark the item as selected.
                        return loadFragment(fragment);
                    }
                };

        bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
    }

    /**
     * Uses replace without addToBackStack, so these transactions never add back-stack entries;
     * onBackPressed depends on that count staying 0 to fall back to the home tab.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Both the Set button and the close icon are routed to this activity's onClick.
     */
    private void initView() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        notificationlayout = findViewById(R.id.notification_layout);
        picker = findViewById(R.id.datePicker1);
        Button button = findViewById(R.id.set);
        button.setOnClickListener(this);

        ImageView closeNotification = findViewById(R.id.close_notification);
        closeNotification.setOnClickListener(this);
    }

    /**
     * The banner is added only when dialog_flag_custom is false and banner_homepage equals "1". A
     * missing key defaults to "1", so a fresh install shows it. The stored value is written by the
     * remote-config callback in onResume, so a newly fetched value takes effect only on the next
     * onCreate.
     */
    private void loadBannerAdView() {
        final String bannerEnabled = launchDataPreferences.getString("banner_homepage", "1");
        if (launchDataPreferences != null) {
            boolean isPurchased = launchDataPreferences.getBoolean("dialog_flag_custom", false);
            if (!isPurchased) {
                if (bannerEnabled.equals("1")) {
                    adView = new AdView(this);
                    banneradview = findViewById(R.id.adView);
                    banneradview.setVisibility(View.VISIBLE);
                    banneradview.addView(adView);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    loadBanner();

                    // Each paid impression is reported through Library and added to the daily
                    // revenue total, using the same unit id as the view.
                    adView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            getLibrary().Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/0000000000");
                            getLibrary().Daily_Ads_Revenue(adValue);
                        }
                    });
                }
            }
        }
    }

    /**
     * The ad size is set before loadAd, since an AdView cannot load without one.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
                // Marks the click so that onResume requests a new ad when the user comes back.
                bannerAdClick = true;
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG", "banner adloaded ");
                super.onAdLoaded();
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, as the adaptive size expects. For example, 1080 px at density
        // 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //To access remote config Value
    private void accessRemoteConfigVal() {

        // A minimum fetch interval of 0 makes every fetchAndActivate call, one per onResume, go to
        // the server instead of reusing a recently fetched result.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults from the XML resource are what getString returns for a key that is missing or
        // was never fetched.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(WelcomeBannerOld.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // The result is not used, and the code below runs whether or not the fetch
                        // succeeded; on failure it stores the default or previously activated
                        // values.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }
                        Log.e("TAG", "remote val after fetch: " + getRemoteConfig().getString("vipmode"));
                        Log.e("TAG", "sub val after fetch: " + getRemoteConfig().getString("subscriptionmode"));
                        // These two values are stored through Library under upper-case keys, apart
                        // from the editor writes below.
                        getLibrary().saveString("VIPMODE", getRemoteConfig().getString("vipmode"), getContext());
                        getLibrary().saveString("SUBSCRIPTIONMODE", getRemoteConfig().getString("subscriptionmode"), getContext());
                        // Each key read here is written back below under the identical preference
                        // name, so the values can be read from default SharedPreferences without
                        // going through Remote Config.
                        String interstitialrestscreen = getRemoteConfig().getString("interstitialrestscreen");
                        String interstart = getRemoteConfig().getString("interstart");
                        String intercomplete = getRemoteConfig().getString("intercomplete");
                        String interpressback = getRemoteConfig().getString("interpressback");
                        String homescreenbackpress = getRemoteConfig().getString("homescreenbackpress");
                        String Fullbodyworkoutmodulebackpress = getRemoteConfig().getString("Fullbodyworkoutmodulebackpress");
                        String workoutdescriptionbackpress = getRemoteConfig().getString("workoutdescriptionbackpress");
                        String appopenad = getRemoteConfig().getString("appopenad");
                        String rewardtips = getRemoteConfig().getString("rewardtips");
                        String rewardworkoutplan = getRemoteConfig().getString("rewardworkoutplan");
                        String nativelanguage = getRemoteConfig().getString("nativelanguage");
                        String nativeadrestscreen = getRemoteConfig().getString("nativeadrestscreen");
                        String nativedetailexercise = getRemoteConfig().getString("nativedetailexercise");
                        String nativerestscreen = getRemoteConfig().getString("nativerestscreen");
                        String nativeworkoutplan = getRemoteConfig().getString("nativeworkoutplan");
                        String nativedaycompletion = getRemoteConfig().getString("nativedaycompletion");
                        String home_cross_promotion = getRemoteConfig().getString("home_cross_promotion");
                        String intersplash = getRemoteConfig().getString("intersplash");
                        String resumeAd = getRemoteConfig().getString("resumead");
                        String exitPanel = getRemoteConfig().getString("exit_panel");
                        String bannerExercise = getRemoteConfig().getString("banner_exercise_page");
                        String crossPromotionSkipPage = getRemoteConfig().getString("crosspromotion_skip_page");
                        String crossPromotionDay = getRemoteConfig().getString("crosspromotion_day_completion");
                        String interestScreenBackPress = getRemoteConfig().getString("interestscreen_backpress");
                        String interStartBackPress = getRemoteConfig().getString("interstart_backpress");
                        String interCompleteBackPress = getRemoteConfig().getString("intercomplete_backpress");
                        String rateUsPanel = getRemoteConfig().getString("rateus_panel");
                        String offer_50 = getRemoteConfig().getString("offer_50");
                        String banner_homepage = getRemoteConfig().getString("banner_homepage");
                        String banner_homepage30 = getRemoteConfig().getString("banner_30dayscreen");
                        String banner_homepage_dayscreen = getRemoteConfig().getString("banner_day_startscreen");
                        String banner_homepage_readytogo = getRemoteConfig().getString("banner_readytogo_screen");
                        String banner_splash = getRemoteConfig().getString("banner_splash");
                        String check_internet = getRemoteConfig().getString("CheckInternetConnection");

                        // Uses the editor opened in localNotification. The apply below also
                        // commits any notification hour and minute still pending in that editor.
                        getEditor().putString("CheckInternetConnection", check_internet);
                        // This is the value loadBannerAdView reads in onCreate.
                        getEditor().putString("banner_homepage", banner_homepage);
                        getEditor().putString("offer_50", offer_50);
                        getEditor().putString("rateus_panel", rateUsPanel);
                        getEditor().putString("interstitialrestscreen", interstitialrestscreen);
                        getEditor().putString("interstart", interstart);
                        getEditor().putString("intercomplete", intercomplete);
                        getEditor().putString("interpressback", interpressback);
                        getEditor().putString("homescreenbackpress", homescreenbackpress);
                        getEditor().putString("Fullbodyworkoutmodulebackpress", Fullbodyworkoutmodulebackpress);
                        getEditor().putString("workoutdescriptionbackpress", workoutdescriptionbackpress);
                        getEditor().putString("appopenad", appopenad);
                        getEditor().putString("rewardtips", rewardtips);
                        getEditor().putString("rewardworkoutplan", rewardworkoutplan);
                        getEditor().putString("nativelanguage", nativelanguage);
                        getEditor().putString("nativeadrestscreen", nativeadrestscreen);
                        getEditor().putString("nativedetailexercise", nativedetailexercise);
                        getEditor().putString("nativerestscreen", nativerestscreen);
                        getEditor().putString("nativeworkoutplan", nativeworkoutplan);
                        getEditor().putString("intersplash", intersplash);
                        getEditor().putString("nativedaycompletion", nativedaycompletion);
                        getEditor().putString("resumead", resumeAd);
                        getEditor().putString("exit_panel", exitPanel);
                        getEditor().putString("home_cross_promotion", home_cross_promotion);
                        getEditor().putString("banner_exercise_page", bannerExercise);
                        getEditor().putString("banner_30dayscreen", banner_homepage30);
                        getEditor().putString("banner_day_startscreen", banner_homepage_dayscreen);
                        getEditor().putString("banner_readytogo_screen", banner_homepage_readytogo);
                        getEditor().putString("crosspromotion_skip_page", crossPromotionSkipPage);
                        getEditor().putString("crosspromotion_day_completion", crossPromotionDay);
                        getEditor().putString("interestscreen_backpress", interestScreenBackPress);
                        getEditor().putString("interstart_backpress", interStartBackPress);
                        getEditor().putString("intercomplete_backpress", interCompleteBackPress);
                        getEditor().putString("banner_splash", banner_splash);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        getEditor().apply();
                    }
                });
    }

    // Reads the time picker and stores the default notification time
    private void localNotification() {
        //local notification
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The editor is kept in a field; nothing in this method calls apply on it.
        editor = preferences.edit();

        // getHour and getMinute exist only from API 23; older devices use the deprecated
        // getCurrentHour and getCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = picker.getHour();
            minute = picker.getMinute();
        } else {
            hour = picker.getCurrentHour();
            minute = picker.getCurrentMinute();
        }

        // A time the user chose is kept.
        if (!preferences.getBoolean("user_selection", false)) {
            // Pending until a later apply on the same editor, in onClick or in the remote-config
            // callback.
            editor.putInt("notification_hour", hour);
            editor.putInt("notification_minute", minute);
        }

        // Opens the same default store through the base context, with its own editor for the
        // first-launch flag.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // On the very first launch the bottom bar is hidden and the notification panel shown.
        // Later launches hide the panel.
        if (!prefs.getBoolean("first_time_flat", false)) {
            // mark once runned.
            SharedPreferences.Editor editor = prefs.edit();
            // The flag is applied right away, so the panel is shown only on the first creation,
            // even if no time is ever set.
            editor.putBoolean("first_time_flat", true);
            editor.apply();
            notificationlayout.setVisibility(View.VISIBLE);
            bottomNavigationView.setVisibility(View.GONE);
        } else {
            bottomNavigationView.setVisibility(View.VISIBLE);
            notificationlayout.setVisibility(View.GONE);
        }
    }

    //To set Alarm Notification
    @Override
    public void onClick(View view) {

        int buttonId = view.getId();
        switch (buttonId) {

            case R.id.set:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = picker.getHour();
                    minute = picker.getMinute();
                } else {
                    hour = picker.getCurrentHour();
                    minute = picker.getCurrentMinute();
                }
                // Setting user_selection stops localNotification from overwriting the stored time
                // and stops onStop from scheduling the default.
                editor.putBoolean("user_selection", true);

                editor.putInt("notification_hour", hour);
                editor.putInt("notification_minute", minute);

                editor.apply();

                // apply has already updated the in-memory values, so these reads return the hour
                // and minute just stored.
                int hourValue = preferences.getInt("notification_hour", hour);
                int minValue = preferences.getInt("notification_minute", minute);
                commonUtils.setAlarm(hourValue, minValue, 0);

                notificationlayout.setVisibility(View.GONE);
                bottomNavigationView.setVisibility(View.VISIBLE);
                break;
            case R.id.close_notification:
                // The panel is visible here, so onBackPressed only hides it and does not leave the
                // activity.
                onBackPressed();
                break;
        }
    }


    //on stop to set default set alarm
    @Override
    public void onStop() {
        super.onStop();
        // preferences is assigned in localNotification during onCreate. Until the user presses
        // Set, every stop schedules the stored default time again.
        boolean SETTALARM = preferences.getBoolean("user_selection", false);
        if (!SETTALARM) {
            if (commonUtils != null) {
                int hourvalue = preferences.getInt("notification_hour", hour);
                int minvalue = preferences.getInt("notification_minute", minute);
                commonUtils.setAlarm(hourvalue, minvalue, 0);

            }
        }
    }

    /**
     * Closes the database first, then picks one case. If the panel is visible, it is hidden.
     * Otherwise, on a tab other than home with an empty back stack, it switches to home. On the
     * home tab it finishes. For example, back on the profile tab selects home, and a second back
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (databaseOperations != null) {
            databaseOperations.closeDatabase();
        }
        bottomNavigationView.setVisibility(View.VISIBLE);
        if (notificationlayout.getVisibility() == View.VISIBLE) {
            notificationlayout.setVisibility(View.GONE);
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (R.id.navigation_home != bottomNavigationView.getSelectedItemId()) {

                if (count == 0) {
                    setHomeItem();
                } else {
                    // Pops only entries that other code added, since loadFragment never adds any.
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                finish();
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        offerOnce_start = 0;
    }

    /**
     * setSelectedItemId fires the navigation listener, which loads a new WorkoutFragment. The
     * banner hidden by the tips tab is shown again.
     */
    public void setHomeItem() {
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);

        if (banneradview != null) {
            if (banneradview.getVisibility() == View.GONE) {
                banneradview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {

        // After a banner click the user has usually left the app, so a fresh ad is requested on
        // return.
        if (bannerAdClick) {
            if (adView != null) {
                adView.loadAd(new AdRequest.Builder().build());
            }
            bannerAdClick = false;
        }

        if (library != null)
            library.hidesystemBars(WelcomeBannerOld.this);

        // Runs on every resume, so the remote values are fetched and stored again each time.
        accessRemoteConfigVal();

        // Runs right after onCreate too, so the bar is made visible whatever localNotification
        // set.
        bottomNavigationView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    private void dismissAdDialog() {
        if (loadingdialog != null) {
            if (loadingdialog.isShowing())
                loadingdialog.dismiss();
        }
    }

    /**
     * Each call builds a new cancelable full-screen dialog with a transparent background and
     * replaces the loadingdialog reference, which dismissAdDialog later uses.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");

        loadingdialog = new Dialog(this, R.style.AppTheme);
        try {
            // The window call is wrapped so that an exception while setting the background is only
            // printed and does not stop the dialog from showing.
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingdialog.setContentView(R.layout.loading_ad);
        TextView text = loadingdialog.findViewById(R.id.textloading);
        text.setText("Loading ad");
        loadingdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingdialog.setCancelable(true);
        loadingdialog.show();
    }

    /**
     * Builds a fullscreen dialog that hosts the Subscription object's view. Tapping the toolbar
     * dismisses it, and any dismissal closes the purchase flow and clears Constants.adOverlap.
     */
    public void editquantitydialog() {

        subDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The window layout is set before the content view, matching the parent in both
        // directions.
        subDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Including the subscription view
        View dialogView = getSubscription().getView();

        subDialog.setContentView(dialogView);
        if (getLibrary() != null)
            getLibrary().hidestatusbarForbtmNavg(subDialog);
        Toolbar toolbar = dialogView.findViewById(R.id.toolbar_sub);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "dismissdialog");
                if (getSubDialog() != null) {
                    if (getSubDialog().isShowing()) {
                        getSubDialog().dismiss();
                    }
                }
            }
        });

        subDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.e("TAG", "close purchase");
                if (getSubscription() != null)
                    getSubscription().closePurchase();
                Constants.adOverlap = false;
            }
        });

        // The subscription object is flagged as shown in a dialog before the dialog appears.
        subscriptionObj.setPurchasedDialog(true);
        subDialog.show();

    }
}
