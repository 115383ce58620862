/*
 * Shows a rest-day screen with one randomly chosen tip, a native ad and, when the stored flags
 * allow, an interstitial ad shown on leaving. onCreate reads the default shared preferences,
 * starts the interstitial load through setAdmodAds and fills the native ad container through
 * displayNativeAd. When clicked runs, showInterstitialAd shows a loading dialog and after two
 * seconds either shows the loaded interstitial or finishes; the ad's dismiss and show-failure
 * callbacks also finish the activity. The static Constants.adOverlap is true while the
 * interstitial is on screen, and adClicked, set through setAdClick, makes onResume reload the
 * native ad.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.utils.AdmobAdListener;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;

import java.util.Random;

public class RestDayActivity extends AppCompatActivity implements AdmobAdListener {


    /**
     * Assigned in onCreate; clicked and displayNativeAd read it, so neither may run before
     * onCreate.
     */
    private SharedPreferences launchDataPreferences;


    private TextView rest_txt;
    /**
     * Ten string resource ids; nonRepeatRandomNumberGen returns an index into this array.
     */
    private int[] rest_msg  = {R.string.rest_tip1,R.string.rest_tip2,R.string.rest_tip3,R.string.rest_tip4,R.string.rest_tip5,
    R.string.rest_tip6,R.string.rest_tip7,R.string.rest_tip8,R.string.rest_tip9,R.string.rest_tip10};

    Dialog loadingdialog;
    AdmobAds admobAdsObject;
    /**
     * Holds the text "null" rather than a null reference, because the switch in onResume would
     * throw on a null String.
     */
    String adClicked="null";
    /**
     * Null until a load succeeds and reset to null after the ad is dismissed or fails to show, so
     * showInterstitialAd finishes without an ad in those cases.
     */
    private InterstitialAd interstitial;
    private final Handler adHandler = new Handler();

    private Library library;


    private void dismissAdDialog(){
        if(loadingdialog!=null && loadingdialog.isShowing()) {
            try{
                loadingdialog.dismiss();
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a value from 0 to rest_msg.length - 1, so 0 to 9 for the ten tips.
     */
    private int nonRepeatRandomNumberGen(){

        return new Random().nextInt(rest_msg.length);

    }



    private void setAdmodAds(){

        // The load is asynchronous: if it has not completed when the two-second timer in
        // showInterstitialAd fires, interstitial is still null and the activity finishes without
        // an ad.
        InterstitialAd.load(RestDayActivity.this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("TAG", " original ad failed to load");
                Constants.adOverlap = false;

                interstitial =null;
            }



            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                interstitial = interstitialAd;
                Log.e("TAG", "original onAdLoaded");
                interstitial.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {

                        AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);

                        // Micros are converted to whole currency units, e.g. 1,500,000 micros
                        // becomes 1.5.
                        adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());

                        Adjust.trackAdRevenue(adRevenue);

                        // Passes the same ad unit id used for the load.
                        library.Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/0000000000");

                        library.Daily_Ads_Revenue(adValue);
                    }
                });

                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Log.e("TAG", "original onAdDismissedFullScreenContent");
                        // Clears the overlap flag, drops the used ad so it is not shown again,
                        // closes the loading dialog and leaves the screen.
                        Constants.adOverlap = false;
                        interstitial = null;

                        dismissAdDialog();
                        finish();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        Log.e("TAG", "original onAdFailedToShowFullScreenContent");
                        Constants.adOverlap = false;
                        interstitial = null;
                        dismissAdDialog();
                        finish();

                    }


                    @Override
                    public void onAdShowedFullScreenContent() {

                        Log.e("TAG", "original onAdShowedFullScreenContent");
                        // The only place the flag is set true; each other callback here sets it
                        // false.
                        Constants.adOverlap = true;

                    }
                });

            }
        });
    }

    private void showInterstitialAd(){

        showLoadingAdDialog();

        // The runnable runs after 2000 ms on the handler's thread; onDestroy removes it if the
        // activity goes away first.
        adHandler.postDelayed(() -> {

            if (interstitial != null) {
                interstitial.show(RestDayActivity.this);



            } else {

                dismissAdDialog();
                finish();

            }



        },2000);
    }

    /**
     * Read in onCreate with default "1"; clicked calls equals on it, so it must be set before
     * clicked runs.
     */
    String interstitialrestscreen;

    public void clicked(View view) {


        // A true "dialog_flag_custom" suppresses both the interstitial here and the native ad in
        // displayNativeAd.
        boolean hasInAppPurchase = launchDataPreferences.getBoolean("dialog_flag_custom",false);

        // Same condition onCreate uses before loading, so the show path is taken only when a load
        // was started.
        if (!hasInAppPurchase &&interstitialrestscreen.equals("1") ) {



            showInterstitialAd();

        }else{

            finish();
        }

    }

    /**
     * Any previous AdmobAds is destroyed before a new one is made, so repeated calls from onResume
     * keep one ad object alive.
     */
    public void displayNativeAd(){


        Log.e("TAG","rest day ad");
        String nativeadrestscreen=launchDataPreferences.getString("nativeadrestscreen","1");

        boolean hasInAppPurchase = launchDataPreferences.getBoolean("dialog_flag_custom",false);



        // Both preference values must allow ads; "nativeadrestscreen" defaults to "1" when absent.
        if (!hasInAppPurchase && nativeadrestscreen.equals("1") )
        {


            LinearLayout nativeAdContainer = findViewById(R.id.nativeAdContainer_restday);

            if (admobAdsObject != null) {
                admobAdsObject.destroyAdObject();
            }
            admobAdsObject = new AdmobAds(RestDayActivity.this, nativeAdContainer, Constants.ADMOB_AD_UNIT_REST_SCREEN, RestDayActivity.this);


            admobAdsObject.refreshAd(5, new AdRequest.Builder().build());

        }


    }

    /**
     * Back leaves directly, without the interstitial.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String languageToLoad = prefs.getString("languageToLoad", "en");
        library=new Library(this);
        // The locale is applied before setContentView so the layout inflates with strings in the
        // stored language, "en" by default.
        library.updateLocale(this,languageToLoad);
        setContentView(R.layout.rest_day_layout);
        library=new Library(this);

        library.hidesystemBars(this);

        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        interstitialrestscreen=launchDataPreferences.getString("interstitialrestscreen","1");

        boolean hasInAppPurchase = launchDataPreferences.getBoolean("dialog_flag_custom",false);

        if(!hasInAppPurchase &&interstitialrestscreen.equals("1") ) {
            setAdmodAds();
        }




        displayNativeAd();

        rest_txt=findViewById(R.id.textView);
        int rest_msg_no= nonRepeatRandomNumberGen();
        // setText with an int takes a string resource id, so the tip appears in the locale applied
        // above.
        rest_txt.setText(rest_msg[rest_msg_no]);


        Toolbar mToolbar = findViewById(R.id.exc_details_layout_mtoolbar_rest);
        TextView toolbartitle = mToolbar.findViewById(R.id.exc_details_layout_toolbar_title_rest);
        toolbartitle.setText(getResources().getString(R.string.restday));
        // Toolbar navigation, like back, finishes without showing the interstitial.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


    }

    @Override
    public void onDestroy() {

        // Drops a pending show-or-finish callback from showInterstitialAd.
        adHandler.removeCallbacksAndMessages(null);
        if(admobAdsObject!=null)
        {
            admobAdsObject.destroyAdObject();
            admobAdsObject=null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

        if(library!=null){
            library.hidesystemBars(this);
        }
        // "adclicked" reloads the native ad once and resets the flag; any other value leaves the
        // screen as it is.
        switch (adClicked){
            case "adclicked":
                displayNativeAd();
                adClicked="null";
                break;

            case "null":
                break;
        }


    }

    @Override
    public void setAdClick(String value) {
        adClicked=value;

    }


    @SuppressLint("RestrictedApi")
    public void showLoadingAdDialog() {

        Log.e("TAG", "showLoadingAdDialog");

        // A dialog with the app theme and a transparent background covers the screen while
        // showInterstitialAd waits.
        loadingdialog = new Dialog(RestDayActivity.this, R.style.AppTheme);

        try {

            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } catch (Exception e) {

            e.printStackTrace();
        }

        loadingdialog.setContentView(R.layout.loading_ad);

        TextView textloading;

        textloading = loadingdialog.findViewById(R.id.textloading);

        textloading.setText("Loading ad");

        // Stretching the window to match the parent makes the loading layout fill the whole
        // screen.
        loadingdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The dialog can be cancelled, but cancelling does not stop the delayed show-or-finish
        // callback posted in showInterstitialAd; only onDestroy removes it.
        loadingdialog.setCancelable(true);

        loadingdialog.show();

    }
}
