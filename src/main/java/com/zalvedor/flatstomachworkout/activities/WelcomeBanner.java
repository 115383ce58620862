/*
 * Runs the app's main screen: a bottom navigation bar swaps workout, tips and profile fragments
 * into one container, with an optional adaptive banner, a first-run reminder time picker and a
 * full-screen subscription dialog. onCreate sets the locale and layout, builds the banner, shows
 * the workout fragment, wires the views and badge, prepares reminder state and seeds the database
 * once. Each onResume fetches remote config and copies its string flags into default preferences
 * through the shared editor, and that same apply also commits reminder times staged earlier. The
 * reminder alarm is scheduled from the set button, or on stop while the user has not chosen a
 * time.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.FrameLayout;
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
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.fragments.Advancedtip;
import com.zalvedor.flatstomachworkout.fragments.ProfileFragment;
import com.zalvedor.flatstomachworkout.fragments.WorkoutFragment;
import com.zalvedor.flatstomachworkout.utils.AbsWomenApplication;
import com.zalvedor.flatstomachworkout.utils.CommonUtils;
import com.zalvedor.flatstomachworkout.utils.Constants;
import com.zalvedor.flatstomachworkout.utils.Library;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.Subscription;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as click listener for the reminder panel's set and close buttons; the navigation bar uses
 * its own listener built in onCreate.
 */
public class WelcomeBanner extends AppCompatActivity implements View.OnClickListener {
    private BottomNavigationView bottomNavigationView;
    private TimePicker picker;
    /**
     * Last time read from the picker; onStop also uses these as fallbacks when the stored reminder
     * time is missing.
     */
    private int hour, minute;
    /**
     * Both point at the default preferences file: launchDataPreferences is set in onCreate,
     * preferences in localNotification.
     */
    private SharedPreferences preferences, launchDataPreferences;
    /**
     * Created once in localNotification and shared by onClick and the remote config callback, so
     * puts staged on it stay pending until its next apply.
     */
    private SharedPreferences.Editor editor;
    private Context context;
    private ConstraintLayout notificationlayout;
    private CommonUtils commonUtils;

    private DatabaseOperations databaseOperations;

    private BillingClientLifecycle billingClientLifecycle;

    /**
     * Static, so it outlives the activity; this class only resets it to 0 in onDestroy.
     */
    public static int offerOnce_start;
    Dialog loadingdialog;

    AdView adView;
    FrameLayout banneradview;
    private InterstitialAd interstitial;
    private boolean clickEnabled = true;
    /**
     * Set when the banner is clicked; onResume then reloads the banner once and clears the flag.
     */
    boolean bannerAdClick = false;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private Subscription subscriptionObj;
    private Dialog subDialog;
    private Library library;

    /**
     * Checks for null and for a hidden dialog, so it may be called at any time; it pairs with
     * showLoadingAdDialog.
     */
    private void dismissAdDialog() {
        if (loadingdialog != null && loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
    }

    /**
     * A minimum fetch interval of 0 means every call, and so every onResume, asks the server again
     * instead of using a cached result; the xml defaults cover keys the server does not send.
     */
    private void accessRemoteConfigVal() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }

                        Log.e("TAG", "remote val after fetch: " + mFirebaseRemoteConfig.getString("vipmode"));
                        Log.e("TAG", "sub val after fetch: " + mFirebaseRemoteConfig.getString("subscriptionmode"));


                        // These two values go through Library under upper-case keys, not through
                        // the editor below.
                        library.saveString("VIPMODE", mFirebaseRemoteConfig.getString("vipmode"), context);
                        library.saveString("SUBSCRIPTIONMODE", mFirebaseRemoteConfig.getString("subscriptionmode"), context);

                        // The remaining flags are stored under the same key names they have in
                        // remote config.
                        String interResting = mFirebaseRemoteConfig.getString("interstitialrestscreen");
                        String interStart = mFirebaseRemoteConfig.getString("interstart");
                        String intercomplete = mFirebaseRemoteConfig.getString("intercomplete");
                        String interpressBack = mFirebaseRemoteConfig.getString("interpressback");
                        String homeScreenBackpress = mFirebaseRemoteConfig.getString("homescreenbackpress");
                        String fullBodyWorkoutModuleBackpress = mFirebaseRemoteConfig.getString("Fullbodyworkoutmodulebackpress");
                        String workoutDescriptionBackpress = mFirebaseRemoteConfig.getString("workoutdescriptionbackpress");
                        String appOpenAd = mFirebaseRemoteConfig.getString("appopenad");
                        String rewardTips = mFirebaseRemoteConfig.getString("rewardtips");
                        String rewardWorkout = mFirebaseRemoteConfig.getString("rewardworkoutplan");
                        String nativeLanguage = mFirebaseRemoteConfig.getString("nativelanguage");
                        String nativeAdsRestScreen = mFirebaseRemoteConfig.getString("nativeadrestscreen");
                        String nativeDetail = mFirebaseRemoteConfig.getString("nativedetailexercise");
                        String nativeRest = mFirebaseRemoteConfig.getString("nativerestscreen");
                        String nativeWorkoutPlan = mFirebaseRemoteConfig.getString("nativeworkoutplan");
                        String nativeDayCompletion = mFirebaseRemoteConfig.getString("nativedaycompletion");
                        String homeCrossPromo = mFirebaseRemoteConfig.getString("home_cross_promotion");
                        String interSplash = mFirebaseRemoteConfig.getString("intersplash");
                        String resume_Ad = mFirebaseRemoteConfig.getString("resumead");
                        String exit_air = mFirebaseRemoteConfig.getString("exit_panel");
                        String bannerExercise = mFirebaseRemoteConfig.getString("banner_exercise_page");
                        String crossPromotion_skip = mFirebaseRemoteConfig.getString("crosspromotion_skip_page");
                        String crossPromotion_day_completion = mFirebaseRemoteConfig.getString("crosspromotion_day_completion");
                        String interest_back_press = mFirebaseRemoteConfig.getString("interestscreen_backpress");
                        String interstart_back_press = mFirebaseRemoteConfig.getString("interstart_backpress");
                        String intercomplete_back_press = mFirebaseRemoteConfig.getString("intercomplete_backpress");
                        String rateus_purchase = mFirebaseRemoteConfig.getString("rateus_panel");
                        String offer_50 = mFirebaseRemoteConfig.getString("offer_50");
                        String banner_homePage = mFirebaseRemoteConfig.getString("banner_homepage");
                        String banner_splash = mFirebaseRemoteConfig.getString("banner_splash");

                        editor.putString("banner_homepage", banner_homePage);
                        editor.putString("offer_50", offer_50);
                        editor.putString("rateus_panel", rateus_purchase);
                        editor.putString("interstitialrestscreen", interResting);
                        editor.putString("interstart", interStart);
                        editor.putString("intercomplete", intercomplete);
                        editor.putString("interpressback", interpressBack);
                        editor.putString("homescreenbackpress", homeScreenBackpress);
                        editor.putString("Fullbodyworkoutmodulebackpress", fullBodyWorkoutModuleBackpress);
                        editor.putString("workoutdescriptionbackpress", workoutDescriptionBackpress);
                        editor.putString("appopenad", appOpenAd);
                        editor.putString("rewardtips", rewardTips);
                        editor.putString("rewardworkoutplan", rewardWorkout);
                        editor.putString("nativelanguage", nativeLanguage);
                        editor.putString("nativeadrestscreen", nativeAdsRestScreen);
                        editor.putString("nativedetailexercise", nativeDetail);
                        editor.putString("nativerestscreen", nativeRest);
                        editor.putString("nativeworkoutplan", nativeWorkoutPlan);
                        editor.putString("intersplash", interSplash);
                        editor.putString("nativedaycompletion", nativeDayCompletion);
                        editor.putString("resumead", resume_Ad);
                        editor.putString("exit_panel", exit_air);
                        editor.putString("home_cross_promotion", homeCrossPromo);
                        editor.putString("banner_exercise_page", bannerExercise);
                        editor.putString("crosspromotion_skip_page", crossPromotion_skip);
                        editor.putString("crosspromotion_day_completion", crossPromotion_day_completion);
                        editor.putString("interestscreen_backpress", interest_back_press);
                        editor.putString("interstart_backpress", interstart_back_press);
                        editor.putString("intercomplete_backpress", intercomplete_back_press);
                        editor.putString("banner_splash", banner_splash);
                        // One apply commits every put above, plus any reminder hour and minute
                        // that localNotification staged on this same editor, so that time is
                        // persisted on the first completed fetch.
                        editor.apply();
                    }
                });
    }

    /**
     * Must run before localNotification and the badge code in onCreate, which use these views.
     */
    private void initView() {
        bottomNavigationView=findViewById(R.id.bottom_navigation);
        notificationlayout = findViewById(R.id.notification_layout);
        picker = findViewById(R.id.datePicker1);
        // Both reminder panel buttons route to onClick.
        findViewById(R.id.set).setOnClickListener(this);
        findViewById(R.id.close_notification).setOnClickListener(this);

    }

    /**
     * Sets the adaptive size on the ad view before starting the load, as the ads library expects
     * the size before loadAd.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Read by onResume when the user comes back from the ad's destination.
                bannerAdClick = true;
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG", "banner adloaded " );
                super.onAdLoaded();
            }
        });


    }

    /**
     * Builds the banner only when dialog_flag_custom is false and banner_homepage is "1". A
     * missing key counts as "1", so a fresh install shows the banner. Remote config is copied only
     * in onResume, after onCreate, so this check sees the value saved by an earlier run.
     */
    private void loadBannerAdView() {

        String bannerhomepage = launchDataPreferences.getString("banner_homepage", "1");
        if (launchDataPreferences != null) {
            if (!launchDataPreferences.getBoolean("dialog_flag_custom", false) && bannerhomepage.equals("1")) {
                adView = new AdView(this);
                banneradview = findViewById(R.id.adView);
                // The AdView is built in code and placed inside the layout's FrameLayout
                // container.
                banneradview.addView(adView);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                loadBanner();

                // Paid events are passed with the same ad unit id to Library's impression and
                // revenue helpers.
                adView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue value) {
                        Library.Paid_Ad_Impression(value, "ca-app-pub-0000000000000000/0000000000");
                        Library.Daily_Ads_Revenue(value);
                    }
                });
            }
        }


    }



    /**
     * Converts the display width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Replaces the container's fragment without adding to the back stack, so tab switches leave
     * the back stack empty. A null fragment returns false, which the navigation listener passes on
     * so an unmatched item is not selected.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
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
     * Reads the picker's time right after inflation, while it still shows its initial time, and
     * stages it as the default reminder unless the user already chose one. It also creates the
     * editor that later code relies on.
     */
    private void localNotification() {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

        // getHour and getMinute exist from API 23; older versions use the older getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = picker.getHour();
            minute = picker.getMinute();
        } else {
            hour = picker.getCurrentHour();
            minute = picker.getCurrentMinute();
        }
        // These puts are not applied here. They are committed by a later apply() on the same
        // editor, from the set button or the remote config callback. A time the user chose is
        // kept.
        if (!preferences.getBoolean("user_selection", false)) {
            editor.putInt("notification_hour", hour);
            editor.putInt("notification_minute", minute);
        }
        // This local reads the same default file, through the base context.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // first_time_flat is set on the first run only. That run shows the reminder layout and
        // hides the bottom bar. Later runs show the bar.
        if (!preferences.getBoolean("first_time_flat", false)) {
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putBoolean("first_time_flat", true);
            editor1.apply();

            notificationlayout.setVisibility(View.VISIBLE);
            bottomNavigationView.setVisibility(View.GONE);

        } else {
            bottomNavigationView.setVisibility(View.VISIBLE);
            notificationlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Subscription object's view in a full-screen dialog. Tapping its toolbar dismisses
     * it, and every dismissal, whether from the toolbar or from back, closes the purchase flow and
     * clears Constants.adOverlap.
     */
    public void editquantitydialog() {

        subDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        subDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = subscriptionObj.getView();
        subDialog.setContentView(view);
        Toolbar toolbar_sub = view.findViewById(R.id.toolbar_sub);
        toolbar_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "dismissdialog");
                if (subDialog != null && subDialog.isShowing()) {
                    subDialog.dismiss();
                }
            }
        });

        subDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("TAG", "close purchase");
                if (subscriptionObj != null) {
                    subscriptionObj.closePurchase();
                }
                Constants.adOverlap = false;
            }
        });
        // Marks the purchase as running inside a dialog before the dialog is shown.
        subscriptionObj.setPurchasedDialog(true);
        subDialog.show();
    }

    /**
     * Back first hides the reminder panel if it is visible. On any other tab it returns to the
     * training tab when the back stack is empty, or pops an entry. On the training tab it closes
     * the activity. Example: on the profile tab one back press selects training, and a second one
     * finishes.
     */
    @Override
    public void onBackPressed() {

        // Debounce window: clickEnabled stays false for 1000 ms after a back press, then the
        // timer thread restores it.
        if(clickEnabled){
            clickEnabled=false;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    clickEnabled=true;
                }


            },1000);
        }
        // Runs before any branch, so it also happens when back only hides the reminder panel.
        if (databaseOperations != null) {
            databaseOperations.closeDatabase();
        }
        bottomNavigationView.setVisibility(View.VISIBLE);

        if (notificationlayout.getVisibility() == View.VISIBLE) {
            notificationlayout.setVisibility(View.GONE);
        } else {

            // loadFragment adds nothing to the back stack, so entries here come only from other
            // transactions.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (R.id.training != bottomNavigationView.getSelectedItemId()) {
                if (count == 0) {
                    // setHomeItem selects the training item, which triggers the navigation
                    // listener to load a new WorkoutFragment.
                    setHomeItem();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                finish();
                super.onBackPressed();
            }

        }

    }

    /**
     * The set button stores the picker time with user_selection, so localNotification and onStop
     * no longer overwrite or reschedule it.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.set:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = picker.getHour();
                    minute = picker.getMinute();
                } else {
                    hour = picker.getCurrentHour();
                    minute = picker.getCurrentMinute();
                }
                editor.putBoolean("user_selection", true);
                editor.putInt("notification_hour", hour);
                editor.putInt("notification_minute", minute);
                // apply updates the in-memory values at once, so the getInt calls just below
                // already return the new hour and minute.
                editor.apply();

                commonUtils.setAlarm(preferences.getInt("notification_hour", hour), preferences.getInt("notification_minute", minute), 0);// set notification at picker time

                notificationlayout.setVisibility(View.GONE);
                bottomNavigationView.setVisibility(View.VISIBLE);
                break;
            case R.id.close_notification:
                // Reuses the back press path, which hides the visible reminder panel and shows the
                // bar.
                onBackPressed();
                break;
        }
    }

    /**
     * Order matters here: the window feature and the locale must be set before setContentView, so
     * the layout inflates without a title and in the chosen language, which defaults to en.
     * initView must come before the badge and localNotification.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        context=this;

        billingClientLifecycle = ((AbsWomenApplication) getApplicationContext()).getBillingClientLifecycle();
        // The billing client observes this activity's lifecycle from here on.
        getLifecycle().addObserver(billingClientLifecycle);


        subscriptionObj = new Subscription((AppCompatActivity) context);

        String languageTOLoad = launchDataPreferences.getString("languageToLoad", "en");
        library = new Library(this);
        // change the locale
        library.updateLocale(this, languageTOLoad);

        setContentView(R.layout.welcome_banner);
        commonUtils = new CommonUtils(context);

        loadBannerAdView();
        loadFragment(new WorkoutFragment());
        initView();
        // The badge is attached to the item view at index 1 while Constants.ifTipWatched is false,
        // and is removed when the tips item is selected.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(1);
        final View notificationBadge = LayoutInflater.from(this).inflate(R.layout.badge, menuView, false);

        if (!Constants.ifTipWatched){
            itemView.addView(notificationBadge);
        }

        // Must run before any onResume callback, since the remote config callback applies the
        // editor created here.
        localNotification();
        databaseOperations = new DatabaseOperations(this);

        // Seeds the exercise day data once. The daysInserted flag is set only when CheckDBEmpty
        // returns 0 and the insert runs; any other return leaves the flag false, so the check
        // repeats on the next launch.
        if (!launchDataPreferences.getBoolean("daysInserted",false)){
            if (databaseOperations.CheckDBEmpty() == 0) {
                databaseOperations.insertExcALLDayData();
                SharedPreferences.Editor editor = launchDataPreferences.edit();
                editor.putBoolean("daysInserted",true);
                editor.apply();
            }
        }

        // Installed after the first WorkoutFragment is loaded, so that initial load does not go
        // through this listener.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.training:
                        fragment = new WorkoutFragment();
                        break;

                    case R.id.tips:
                        // the tips tab drops its badge once opened
                        itemView.removeView(notificationBadge);
                        fragment = new Advancedtip();
                        break;

                    case R.id.profile:
                        fragment = new ProfileFragment();
                        break;


                }

                return loadFragment(fragment);
            }
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static counter, since it would otherwise keep its value across activity
        // instances.
        offerOnce_start = 0;
    }

    @Override
    public void onResume() {
        // Reloads the banner once after a click, so the user returns to a fresh ad.
        if (bannerAdClick) {
            if (adView != null) {
                adView.loadAd(new AdRequest.Builder().build());
            }
            bannerAdClick = false;
        }

        if (library!=null) {
            library.hidesystemBars(this);
        }
        // Fetches remote config on every resume; see the zero fetch interval in
        // accessRemoteConfigVal.
        accessRemoteConfigVal();
        bottomNavigationView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Until the user picks a time, each stop reschedules the alarm with the staged default.
        // Example: the picker first shows 07:30, so 7 and 30 are staged. If no apply has committed
        // them yet, getInt falls back to the hour and minute fields, which hold the same 7 and 30.
        Boolean flag = preferences.getBoolean("user_selection", false);
        if (!flag) {
            if (commonUtils != null) {
                commonUtils.setAlarm(preferences.getInt("notification_hour", hour), preferences.getInt("notification_minute", minute), 0);
            }
        }
    }

    /**
     * Selecting the id programmatically also fires the navigation listener, which loads the
     * matching fragment.
     */
    public void setHomeItem() {
        bottomNavigationView.setSelectedItemId(R.id.training);
    }
    /**
     * Shows a full-screen, transparent, cancelable loading dialog. Each call builds a new dialog
     * and overwrites loadingdialog, so dismissAdDialog reaches only the most recent one.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");
        loadingdialog = new Dialog(this, R.style.AppTheme);
        try {
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingdialog.setContentView(R.layout.loading_ad);
        TextView textLoading = loadingdialog.findViewById(R.id.textloading);

        textLoading.setText("Loading ad");
        loadingdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingdialog.setCancelable(true);
        loadingdialog.show();

    }
}
