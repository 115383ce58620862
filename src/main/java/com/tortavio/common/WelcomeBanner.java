/*
 * Hosts the bottom-navigation screen, an anchored adaptive banner ad and a Remote Config sync that
 * copies server flags into the default SharedPreferences. onCreate reads the cached
 * "banner_homepage" flag to decide on the banner, then wires navigation and a one-off badge on the
 * tips item. Each onResume starts a fresh fetch whose callback rewrites the cached flags. On a
 * first launch the banner decision therefore uses the fallback "1", and a changed flag takes
 * effect only on a later onCreate.
 */
package com.tortavio.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class WelcomeBanner extends AppCompatActivity {
    /**
     * Default SharedPreferences for the app, used here as the cache that the Remote Config
     * callback fills and that loadBannerAdView reads.
     */
    private SharedPreferences launchDataPreferences;
    private Context context;
    /**
     * Set when the banner is tapped so onResume can request a new banner after the user returns.
     */
    public boolean adClicked = false;
    /**
     * Stays null when loadBannerAdView decides not to show a banner, which is why onResume and
     * onDestroy check it.
     */
    public AdView adView;
    public FrameLayout adContainer;
    public static boolean ifTipWatched;
    /**
     * Static, so it outlives this instance; onDestroy resets it to 0.
     */
    public static int offerOnce_start;
    private Library library;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * One editor created in onCreate and reused by every fetch callback; each callback batches its
     * puts and ends with apply().
     */
    private SharedPreferences.Editor editor;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bottom_nav);
        context = this;
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor=launchDataPreferences.edit();
        launchDataPreferences.getString("languageToLoad", "en");

        // Must exist before loadBannerAdView, whose paid-event listener calls into library.
        library = new Library(this);

        // Runs before any fetch in this instance, so it sees only flags stored by an earlier
        // session, or the fallback "1".
        loadBannerAdView();

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home_bottom_nav);
        NavController navController = navHostFragment.getNavController();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The badge is added on every onCreate, so it reappears whenever the activity is
        // recreated, until the tips destination is reached again.
        addBadgeToMenuItem(navView, R.id.navigation_tips);
        // Binds menu taps to NavController destinations so the selected item follows navigation.
        NavigationUI.setupWithNavController(navView, navController);
        // Fires on each destination change; reaching the tips screen by any route clears its
        // badge.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            int destinationId = destination.getId();
            if (destinationId == R.id.navigation_tips) {
                removeBadgeFromMenuItem(navView, R.id.navigation_tips);
            }});
    }
    /**
     * Called from every onResume, so each return to the screen triggers a fetch and a rewrite of
     * all cached flags.
     */
    private void accessRemoteConfigVal(){
        Log.e("TAG","accessRemoteConfigVal");
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum interval of 0 makes cached values count as stale at once, so every
        // fetchAndActivate goes to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Until a fetch activates server values, getString returns the entries from this defaults
        // XML.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // The task's success is not checked, so on a failed fetch the values
                        // written are the defaults or the last activated config.
                        Log.e("TAG","remote val after fetch: "+mFirebaseRemoteConfig.getString("vipmode"));
                        Log.e("TAG","sub val after fetch: "+mFirebaseRemoteConfig.getString("subscriptionmode"));
                        // Both modes go through library.saveString under upper-case keys; the
                        // subscription mode is also stored below under "subscription_mode".
                        library.saveString("VIPMODE",mFirebaseRemoteConfig.getString("vipmode"),context);
                        library.saveString("SUBSCRIPTIONMODE",mFirebaseRemoteConfig.getString("subscriptionmode"),context);
                        String interstitialrestscreen = mFirebaseRemoteConfig.getString("interstitialrestscreen");
                        String interstart = mFirebaseRemoteConfig.getString("interstart");
                        String intercomplete = mFirebaseRemoteConfig.getString("intercomplete");
                        String interpressback = mFirebaseRemoteConfig.getString("interpressback");
                        String homeScreenBackPress = mFirebaseRemoteConfig.getString("homescreenbackpress");
                        String FullbodyworkoutModuleBackPress = mFirebaseRemoteConfig.getString("Fullbodyworkoutmodulebackpress");
                        String workoutDescriptionBackPress = mFirebaseRemoteConfig.getString("workoutdescriptionbackpress");
                        String appopenad = mFirebaseRemoteConfig.getString("appopenad");
                        String rewardtips = mFirebaseRemoteConfig.getString("rewardtips");
                        String rewardworkoutplan = mFirebaseRemoteConfig.getString("rewardworkoutplan");
                        String nativeLanguage = mFirebaseRemoteConfig.getString("nativelanguage");
                        String nativeAdrestScreen = mFirebaseRemoteConfig.getString("nativeadrestscreen");
                        String nativeDetailExercise = mFirebaseRemoteConfig.getString("nativedetailexercise");
                        String nativeRestScreen = mFirebaseRemoteConfig.getString("nativerestscreen");
                        String nativeworkoutPlan = mFirebaseRemoteConfig.getString("nativeworkoutplan");
                        String nativedayCompletion = mFirebaseRemoteConfig.getString("nativedaycompletion");
                        String homeCrossPromotion = mFirebaseRemoteConfig.getString("home_cross_promotion");
                        String InterSplash = mFirebaseRemoteConfig.getString("intersplash");
                        String resumeAd = mFirebaseRemoteConfig.getString("resumead");
                        Log.e("TAG"," resume Ad: "+resumeAd);
                        String exit_panel = mFirebaseRemoteConfig.getString("exit_panel");
                        String banner_exercise_page = mFirebaseRemoteConfig.getString("banner_exercise_page");
                        String crossPromotionSkipPage = mFirebaseRemoteConfig.getString("crosspromotion_skip_page");
                        String crossPromotionDayCompletion = mFirebaseRemoteConfig.getString("crosspromotion_day_completion");
                        String interestScreenBackPress = mFirebaseRemoteConfig.getString("interestscreen_backpress");
                        String interStartBackPress = mFirebaseRemoteConfig.getString("interstart_backpress");
                        String interCompleteBackPress = mFirebaseRemoteConfig.getString("intercomplete_backpress");
                        String rateus_panel = mFirebaseRemoteConfig.getString("rateus_panel");
                        String offer_50 = mFirebaseRemoteConfig.getString("offer_50");
                        String banner_homepage = mFirebaseRemoteConfig.getString("banner_homepage");
                        String banner_splash = mFirebaseRemoteConfig.getString("banner_splash");
                        String native_30dayscreen = mFirebaseRemoteConfig.getString("native_30dayscreen");
                        String banner_30dayscreen = mFirebaseRemoteConfig.getString("banner_30dayscreen");
                        String banner_day_startscreen = mFirebaseRemoteConfig.getString("banner_day_startscreen");
                        String bannerReadytogoScreen = mFirebaseRemoteConfig.getString("banner_readytogo_screen");
                        String CheckInternetConnection = mFirebaseRemoteConfig.getString("CheckInternetConnection");
                        String subscription_mode = mFirebaseRemoteConfig.getString("subscriptionmode");
                        // Each key is stored under the same name it has in Remote Config, except
                        // subscription_mode, so readers can use either name set consistently.
                        editor.putString("native_30dayscreen",native_30dayscreen);
                        editor.putString("CheckInternetConnection",CheckInternetConnection);
                        editor.putString("banner_homepage",banner_homepage);
                        editor.putString("offer_50",offer_50);
                        editor.putString("rateus_panel",rateus_panel);
                        editor.putString("interstitialrestscreen", interstitialrestscreen);
                        editor.putString("interstart", interstart);
                        editor.putString("intercomplete", intercomplete);
                        editor.putString("interpressback", interpressback);
                        editor.putString("homescreenbackpress", homeScreenBackPress);
                        editor.putString("Fullbodyworkoutmodulebackpress", FullbodyworkoutModuleBackPress);
                        editor.putString("workoutdescriptionbackpress", workoutDescriptionBackPress);
                        editor.putString("appopenad", appopenad);
                        editor.putString("rewardtips", rewardtips);
                        editor.putString("rewardworkoutplan", rewardworkoutplan);
                        editor.putString("nativelanguage", nativeLanguage);
                        editor.putString("nativeadrestscreen", nativeAdrestScreen);
                        editor.putString("nativedetailexercise", nativeDetailExercise);
                        editor.putString("nativerestscreen", nativeRestScreen);
                        editor.putString("nativeworkoutplan", nativeworkoutPlan);
                        editor.putString("intersplash", InterSplash);
                        editor.putString("nativedaycompletion", nativedayCompletion);
                        editor.putString("resumead", resumeAd);
                        editor.putString("exit_panel", exit_panel);
                        editor.putString("home_cross_promotion", homeCrossPromotion);
                        editor.putString("banner_exercise_page", banner_exercise_page);
                        editor.putString("banner_30dayscreen", banner_30dayscreen);
                        editor.putString("banner_day_startscreen", banner_day_startscreen);
                        editor.putString("banner_readytogo_screen", bannerReadytogoScreen);
                        editor.putString("crosspromotion_skip_page", crossPromotionSkipPage);
                        editor.putString("crosspromotion_day_completion", crossPromotionDayCompletion);
                        editor.putString("interestscreen_backpress", interestScreenBackPress);
                        editor.putString("interstart_backpress", interStartBackPress);
                        editor.putString("intercomplete_backpress", interCompleteBackPress);
                        editor.putString("banner_splash", banner_splash);
                        editor.putString("subscription_mode", subscription_mode);
                        // apply() writes asynchronously; readers in the same process see the new
                        // values in memory at once.
                        editor.apply();
                    }
                });
    }
    private void loadBannerAdView(){
        // The stored value is compared to "1": any other value, such as "0", leaves the banner
        // hidden and adView null.
        String banner_homepage = launchDataPreferences.getString("banner_homepage","1");
        if(launchDataPreferences!=null
                && !launchDataPreferences.getBoolean("dialog_flag_custom",false)
                && banner_homepage.equals("1")){
            adView = new AdView(this);
            adContainer = findViewById(R.id.adView);
            // The container is made visible only on this path, so it can stay hidden when no
            // banner is shown.
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(adView);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // The unit id must be set before loadBanner, because the AdView needs both id and size
            // before loadAd.
            loadBanner();
            // Each paid impression's AdValue is passed to library twice, once for the impression
            // and once for the daily revenue total.
            adView.setOnPaidEventListener(adValue -> {
                library.Paid_Ad_Impression( adValue,"ca-app-pub-0000000000000000/0000000000");
                library.Daily_Ads_Revenue(adValue);
            });
        }
    }
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The size has to be set before loadAd; the AdView cannot change it afterwards.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // The listener is attached after loadAd is called; onAdClicked only raises the flag that
        // onResume reads.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adClicked = true;
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG","banner adloaded ");
                super.onAdLoaded();

            }
        });
    }
    /**
     * Converts the display width from pixels to density-independent pixels for the adaptive banner
     * API. For example, 1080 px at density 2.625 gives 411.43, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // The SDK picks a banner height that suits this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void addBadgeToMenuItem(BottomNavigationView navView, int menuItemId) {
        // The item's own BadgeDrawable, so the number shows on the menu item
        BadgeDrawable badgeDrawable = navView.getOrCreateBadge(menuItemId);
        badgeDrawable.setVisible(true);
        badgeDrawable.setNumber(1); // Set the number to display on the badge
    }
    private void removeBadgeFromMenuItem(BottomNavigationView navView, int menuItemId) {
        // Removes the item's badge; calling it when no badge is set has no visible effect here.
        navView.removeBadge(menuItemId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources; skipped when no banner was created.
        if (adView != null) {
            adView.destroy();
        }
        offerOnce_start = 0;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onResume() {
        // After a click the shown banner is replaced by a new request, and the flag is cleared so
        // later resumes do not reload it.
        if (adClicked) {
            if (adView != null) {
                adView.loadAd(new AdRequest.Builder().build());
            }
            adClicked = false;
        }
        // System bars are hidden again on every resume, since returning from another screen can
        // bring them back.
        if(library!=null)
            library.hidesystemBars(this);
        // Starts a new server fetch on each resume, including the first one after onCreate.
        accessRemoteConfigVal();
        super.onResume();
    }
}
