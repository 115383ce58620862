/*
 * Shows one exercise as a looping frame animation with its description, and lets the user set that
 * exercise's cycle (or seconds) count with a number picker. onCreate copies the intent extras into
 * fields. Leaving through the back key, toolbar navigation or the home menu item calls
 * createJsonArray, which merges the picked value with the day's stored values and its resource
 * defaults, and writes the JSON back through DatabaseOperations. A native ad at the bottom is
 * loaded only when two preferences allow it, and is requested again on resume after the user taps
 * it. onDestroy closes the database and destroys the current native ad.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;
import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;
import com.travijuu.numberpicker.library.NumberPicker;

import kr.pe.burt.android.lib.faimageview.FAImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ExcDetailsActivity extends AppCompatActivity {

    private DatabaseOperations databaseOperations;
    /**
     * day is the raw day extra and is passed unchanged to every database call; exercise_type
     * decides which table and which resource-array family are used ("challenge" and "beginner"
     * share one, "advanced" uses the other).
     */
    private String day, exercise_type, nativedetailexercise;
    private SharedPreferences preferences;
    /**
     * Set only by the number picker listener; it affects nothing but the toast shown on exit.
     */
    private boolean editedValue = false;
    /**
     * editCycle is the value written at key exercisepos; Dayvalue is the 1-based day number taken
     * from the digits of day and used as Dayvalue - 1 into the cycle arrays.
     */
    private int editCycle, Dayvalue, exercisepos, excNameDescResId;
    private Context context;
    private AdmobAds admobAdsObject = null;
    /**
     * Set by the ad listener when the native ad is tapped, so onResume knows to request a fresh ad
     * once the user comes back.
     */
    boolean smallnativeClicked = false;
    //Native ads

    private TemplateView nativeAdContainer;
    /**
     * Holds the ad currently attached to the template so it can be destroyed when replaced or when
     * the activity is destroyed.
     */
    private NativeAd shownNativeAd;
    Library library;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Frame drawables for the animation; a length above 1 means the count is in cycles, otherwise
     * in seconds.
     */
    private int[] imageIdArray;
    /**
     * Default cycle arrays for "challenge" and "beginner", indexed by Dayvalue - 1: entries 0 to
     * 29 are days 1 to 30 and entry 30 is the challenge array, so only Dayvalue 1 to 31 is in
     * range.
     */
    public static final int[] allDays_cycles = new int[]{
            R.array.day1_cycles, R.array.day2_cycles, R.array.day3_cycles,
            R.array.day4_cycles, R.array.day5_cycles, R.array.day6_cycles,
            R.array.day7_cycles, R.array.day8_cycles, R.array.day9_cycles,
            R.array.day10_cycles, R.array.day11_cycles, R.array.day12_cycles,
            R.array.day13_cycles, R.array.day14_cycles, R.array.day15_cycles,
            R.array.day16_cycles, R.array.day17_cycles, R.array.day18_cycles,
            R.array.day19_cycles, R.array.day20_cycles, R.array.day21_cycles,
            R.array.day22_cycles, R.array.day23_cycles, R.array.day24_cycles,
            R.array.day25_cycles, R.array.day26_cycles, R.array.day27_cycles,
            R.array.day28_cycles, R.array.day29_cycles, R.array.day30_cycles,
            R.array.challengearray_cycles};


    //    Accesing exc cycles;
    public static final int[] inapp_cycles = new int[]{
            R.array.spineworkout_cycles,
            R.array.legworkout_cycles,
            R.array.upperbodyworkout_cycles,
            R.array.splits_cycles,
            R.array.hipworkout_cycles,
            R.array.bellyworkout_cycles,
            R.array.chestfat_cycles4,
            R.array.backfat_cycles3,
            R.array.arm_intermediate_cycles

    };

    /**
     * Closes the database, so no DatabaseOperations call may follow it in the same exit path;
     * onBackPressed calls it only after saving.
     */
    private void clearDataExcDet() {
        if (admobAdsObject != null) {
            admobAdsObject = null;
        }
        if (databaseOperations != null) {
            databaseOperations.closeDatabase();
        }
    }

    /**
     * Toast wording follows the same frame-count rule as the picker label, and the flag is cleared
     * afterward, so a second call shows nothing until the picker changes again.
     */
    private void cycleUpdateText() {

        if (editedValue) {
            if (imageIdArray.length > 1) {
                Toast.makeText(getApplicationContext(), "Updated cycles", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Updated seconds", Toast.LENGTH_SHORT).show();
            }
        }
        editedValue = false;
    }

    Dialog loadingdialog;

    /**
     * Builds a full-screen dialog with a white background and a "Loading ad" label; setting the
     * background is wrapped in try so a missing window does not stop the dialog from being shown.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");
        loadingdialog = new Dialog(this, R.style.AppTheme);
        try {
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingdialog.setContentView(R.layout.loading_ad);
        TextView textloading = loadingdialog.findViewById(R.id.textloading);
        textloading.setText("Loading ad");
        loadingdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingdialog.setCancelable(true);
        loadingdialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it with no dialog does
     * nothing.
     */
    private void dismissAdDialog() {
        if (loadingdialog != null && loadingdialog.isShowing())
            loadingdialog.dismiss();

    }

    /**
     * Screen size in pixels, captured once in onCreate.
     */
    int width, height;
    public InterstitialAd interstitialExcBackprs;

    /**
     * Builds the JSON to store by walking the default array for the day: the picked value goes at
     * exercisepos, other positions keep a stored value if one exists, else the default. Example:
     * defaults [10,15,20], oldCycles {"0":12}, exercisepos 2, editCycle 30 gives
     * {"0":12,"1":15,"2":30}. Keys past the default array's length are dropped, and an unknown
     * type leaves the array empty and yields "{}".
     */
    public String createJsonArray(String oldCycles) {

        int[] JsonExcCycles = new int[0];
        Log.e("TAG", "oldcycle: " + oldCycles);
        JSONObject jsonObject = null;
        // A null or unparsable string leaves jsonObject null, so every position other than the
        // edited one falls back to its default.
        if (oldCycles != null) {
            try {
                jsonObject = new JSONObject(oldCycles);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (exercise_type) {
            case "challenge":
            case "beginner":
                // The day number is 1-based, hence the minus one; "advanced" uses the same number
                // as a position in inapp_cycles.
                JsonExcCycles = this.getResources().getIntArray(allDays_cycles[Dayvalue - 1]);
                break;
            case "advanced":
                JsonExcCycles = this.getResources().getIntArray(inapp_cycles[Dayvalue - 1]);
                break;
        }

        JSONObject jsonObjectTemp = new JSONObject();


        int valuePos = 0;
        for (int i : JsonExcCycles) {
            try {
                if (exercisepos == valuePos) {
                    jsonObjectTemp.put(String.valueOf(exercisepos), editCycle);
                } else {

                    // Keeps earlier edits of the day's other exercises, since each save rewrites
                    // the whole object.
                    if (jsonObject != null && jsonObject.has(String.valueOf(valuePos))) {
                        jsonObjectTemp.put(String.valueOf(valuePos), jsonObject.getInt(String.valueOf(valuePos)));

                    } else {
                        jsonObjectTemp.put(String.valueOf(valuePos), i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            valuePos++;
        }
        return jsonObjectTemp.toString();
    }


    /**
     * Saves and shows the update toast, then closes the database before finishing; an unrecognised
     * type skips the save but still finishes.
     */
    @Override
    public void onBackPressed() {
        switch (exercise_type) {
            case "challenge":

                // Read, merge and write: the current stored JSON is fetched first so
                // createJsonArray can keep the other positions.
                databaseOperations.insertExcCycles(day, createJsonArray(databaseOperations.getDayExcCycles(day)));

                cycleUpdateText();
                clearDataExcDet();
                break;
            case "beginner":

                databaseOperations.insertExcCycles(day, createJsonArray(databaseOperations.getDayExcCycles(day)));

                cycleUpdateText();
                clearDataExcDet();
                break;
            case "advanced":

                databaseOperations.insertExcCyclesInapp(day, createJsonArray(databaseOperations.getDayExcCyclesInapp(day)));

                cycleUpdateText();
                clearDataExcDet();
                break;
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exc_details_layout);
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        library = new Library(context);
        library.hidesystemBars(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // Runs after preferences is assigned, because it reads the ad flags from it.
        displaySmallNative();
        Bundle bundle = getIntent().getExtras();
        imageIdArray = bundle.getIntArray("framesIdArray");
        String excName = bundle.getString("excName");
        int cycle = bundle.getInt("excCycle");
        excNameDescResId = bundle.getInt("excNameDescResId");
        String name = excName.replace("_", " ");

        databaseOperations = new DatabaseOperations(this);
        day = bundle.getString("day", "");
        // Keeps only the digits, e.g. "day12" becomes 12; a day extra with no digits (the ""
        // default) makes parseInt throw.
        String NoDay = day.replaceAll("[^0-9]", "");
        Dayvalue = Integer.parseInt(NoDay);
        exercisepos = bundle.getInt("excPosition");
        // exercise_type is later used in switch statements, which throw on a null String, so the
        // intent must carry "yoga_type".
        exercise_type = bundle.getString("yoga_type");

        Log.e("TAG", "DayValue: " + Dayvalue + " exercisepos: " + exercisepos + "day: " + day);
        NumberPicker numberPicker = findViewById(R.id.number_picker);
        numberPicker.setMax(100);
        numberPicker.setMin(5);
        numberPicker.setValue(5);
        numberPicker.setValue(cycle);
        // Starting editCycle at the incoming value means leaving without touching the picker
        // writes the same count back.
        this.editCycle = cycle;
        TextView excCycleText = findViewById(R.id.numberpicker_cycles);
        if (imageIdArray.length > 1) {

            excCycleText.setText(getResources().getString(R.string.cycles));
        } else {
            excCycleText.setText(getResources().getString(R.string.seconds));
        }
        // Each picker change updates the value to save and marks the edit so the exit toast
        // appears.
        numberPicker.setValueChangedListener(new ValueChangedListener() {
            @Override
            public void valueChanged(int value, ActionEnum action) {
                editCycle = value;
                editedValue = true;
            }
        });

        Toolbar excDetailMToolbar = findViewById(R.id.exc_details_layout_mtoolbar);

        TextView titleText = excDetailMToolbar.findViewById(R.id.exc_details_layout_toolbar_title);
        titleText.setText(name);

        // Saves the same way as onBackPressed but does not close the database here; onDestroy
        // closes it later.
        excDetailMToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (exercise_type) {
                    case "challenge":

                        databaseOperations.insertExcCycles(day, createJsonArray(databaseOperations.getDayExcCycles(day)));

                        cycleUpdateText();
                        break;
                    case "beginner":

                        databaseOperations.insertExcCycles(day, createJsonArray(databaseOperations.getDayExcCycles(day)));

                        cycleUpdateText();
                        break;
                    case "advanced":

                        databaseOperations.insertExcCyclesInapp(day, createJsonArray(databaseOperations.getDayExcCyclesInapp(day)));

                        cycleUpdateText();
                        break;
                }

                finish();
            }
        });

        TextView descriptionTextView = findViewById(R.id.description_exDetail);
        FAImageView animationFAImageView = findViewById(R.id.animation_exDetail);

        // One frame per second, repeating, for as long as the activity shows.
        animationFAImageView.setInterval(1000);   //  1000 milliseconds between frames
        animationFAImageView.setLoop(true);     //  Loop continuously.
        animationFAImageView.reset();

        // OutOfMemoryError is caught as well, so a failed frame load still starts the animation
        // with the frames added before the failure.
        try {
            for (int imgId : imageIdArray) {
                animationFAImageView.addImageFrame(imgId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        }
        animationFAImageView.startAnimation();

        descriptionTextView.setText(excNameDescResId);
    }

    /**
     * Besides closing the database, destroys the last native ad so its resources are freed with
     * the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDataExcDet();
        if (admobAdsObject != null) {
            admobAdsObject.destroyAdObject();
            admobAdsObject = null;
        }
        if (shownNativeAd != null) {
            shownNativeAd.destroy();
        }
        finish();
    }


    /**
     * Only the home item saves and finishes; this path shows no toast and leaves closing the
     * database to onDestroy.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        switch (exercise_type) {
            case "challenge":
                databaseOperations.insertExcCycles(day, createJsonArray(databaseOperations.getDayExcCycles(day)));
                break;
            case "beginner":
                databaseOperations.insertExcCycles(day, createJsonArray(databaseOperations.getDayExcCycles(day)));

                break;
            case "advanced":
                databaseOperations.insertExcCyclesInapp(day, createJsonArray(databaseOperations.getDayExcCyclesInapp(day)));
                break;
        }
        finish();
        return true;
    }

    /**
     * The ad loads only when "dialog_flag_custom" is false and "nativedetailexercise" is "1" (the
     * default). While it loads, a shimmer placeholder is shown; otherwise the shimmer is stopped
     * and hidden.
     */
    private void displaySmallNative() {
        nativedetailexercise = preferences.getString("nativedetailexercise", "1");
        if (!preferences.getBoolean("dialog_flag_custom", false) && nativedetailexercise.equals("1")) {
            nativeAdContainer = findViewById(R.id.nativeAdContainerExcDetail);
            shimmerFrameLayout = findViewById(R.id.ref_ad_shimmerexc);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            displayNativeAdAtBottom(adRequest);
        } else {
            shimmerFrameLayout = findViewById(R.id.ref_ad_shimmerexc);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-hides the system bars on every return, and requests a new ad only once after a tap, since
     * the flag is cleared here whatever the preferences say.
     */
    @Override
    public void onResume() {
        if (library != null)
            library.hidesystemBars(this);
        if (smallnativeClicked) {
            nativedetailexercise = preferences.getString("nativedetailexercise", "1");
            if (!preferences.getBoolean("dialog_flag_custom", false) && nativedetailexercise.equals("1")) {
                AdRequest adRequest = new AdRequest.Builder().build();
                displayNativeAdAtBottom(adRequest);
            }
            smallnativeClicked = false;
        }
        super.onResume();
    }

    /**
     * Initialises the Mobile Ads SDK on every call and builds the loader only in its completion
     * callback, so an ad is never requested before initialisation finishes.
     */
    private void displayNativeAdAtBottom(AdRequest adRequest) {
        MobileAds.initialize(ExcDetailsActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdLoader adLoader = new AdLoader.Builder(ExcDetailsActivity.this, Constants.ADMOB_AD_UNIT_EXE_IN_DETAIL_AD_ID)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // The shimmer is hidden first so the placeholder and the real ad
                                // are never visible together.
                                if (shimmerFrameLayout != null) {
                                    shimmerFrameLayout.stopShimmer();
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                nativeAdContainer.setStyles(styles);
                                nativeAdContainer.setVisibility(View.VISIBLE);
                                nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                                nativeAdContainer.setNativeAd(nativeAd);
                                // The ad being replaced is destroyed before the field is
                                // overwritten; otherwise its reference would be lost and it could
                                // not be released.
                                if (shownNativeAd != null) {
                                    shownNativeAd.destroy();
                                }
                                shownNativeAd = nativeAd;
                                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(@NonNull AdValue adValue) {

                                        AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                        // Ad values arrive in micro-units, so dividing by
                                        // 1,000,000 gives currency units, e.g. 1,500,000 becomes
                                        // 1.5.
                                        adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                                        Adjust.trackAdRevenue(adRevenue);
                                        Log.e("paid", "native_template" + adRevenue.revenue);
                                        // Each paid event is also passed to the shared library
                                        // with this ad unit's id, for impression and daily revenue
                                        // tracking.
                                        library.Paid_Ad_Impression(adValue, Constants.ADMOB_AD_UNIT_EXE_IN_DETAIL_AD_ID);
                                        library.Daily_Ads_Revenue(adValue);
                                    }
                                });
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                smallnativeClicked = true;
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {


                                // On failure only the shimmer is hidden; the template container is
                                // left as it was.
                                if (shimmerFrameLayout != null) {
                                    shimmerFrameLayout.stopShimmer();
                                    shimmerFrameLayout.setVisibility(View.GONE);
                                }
                            }


                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();
                adLoader.loadAd(adRequest);
            }
        });

    }
}
