/*
 * Shows a day-by-day workout plan as a scrollable list, with overall progress, a days-left count
 * and a native ad above it. onCreate builds two lists, one per day index: saved progress read from
 * the database, and a calorie summary worked out from each day's exercise arrays and stored cycle
 * counts. Both lists go to AllDayAdapter. Taps on a row's start button pass through internet and
 * notification-permission checks in startBtnClick, which opens a rest-day screen, a workout day,
 * or a confirm-to-repeat dialog. Progress sent back by broadcast, or reset through the repeat
 * dialog or the "thirtyday" flag, updates the shared list, and the totals are worked out again the
 * same way each time.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.activities.RestDayActivity;
import com.zalvedor.flatstomachworkout.adapters.AllDayAdapter;
import com.zalvedor.flatstomachworkout.adapters.WorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.utils.AppUtils;
import com.evnonex.subscription.Subscription.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity in spite of its name; it is its own click listener for the crown button, and the
 * helpers below share state through its fields rather than through parameters.
 */
public class TrainingFragment extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    /**
     * Day labels "Day 1" to "Day N", filled in onCreate; they are the keys passed to the database
     * and to DayActivity.
     */
    private ArrayList<String> arr;
    private AllDayAdapter adapter;
    Toolbar mToolbar;
    private ProgressBar progressBar;
    private TextView dayleft, percentScore;
    /**
     * Running percentage for the progress bar; each day adds its progress times 4.348 / 100, so a
     * day at 100 adds 4.348 points.
     */
    private double total_progress = 0;
    /**
     * One saved progress entry per day, read from the database; the adapter, the broadcast
     * receiver and the repeat dialog all work on this same list object.
     */
    private List<WorkoutData> workoutDataList;
    private DatabaseOperations databaseOperations;
    /**
     * Row last tapped or started; it stays -1 until then, and progressReceiver writes the incoming
     * progress to this row.
     */
    private int workoutPosition = -1;
    private TemplateView nativeAdContainer;
    private SharedPreferences launchDataPreferences;
    private Library library;
    /**
     * Completed-day count before and after the one-per-three bonus is added; it drives the
     * days-left label.
     */
    private int daysCompletionConter = 0;
    RelativeLayout nativeAdfraglay1;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Per-day calorie summaries, one for each day index, so the adapter can read them by row
     * position.
     */
    ArrayList<WorkoutData> workoutDataCalorie;

    /**
     * Adds one summary to workoutDataCalorie. The sum of cycles times animation frame count is
     * scaled by 0.52 and divided by the exercise count. For example, two exercises with 10 and 20
     * cycles and 2 frames each give 60 × 0.52 / 2 = 15.6.
     */
    private void dayDataCalorie(ArrayList<WorkoutData> arrayList) {
        double calories = 0.52;
        double totalCycles = 0;
        WorkoutData workoutData = new WorkoutData();
        for (int i = 0; i < arrayList.size(); i++) {
            int exeCycle = arrayList.get(i).getExcCycles();
            int frameCount = arrayList.get(i).getImageIdList().length;
            // The int product is widened to double only when it is added.
            totalCycles += exeCycle * frameCount;
        }
        // Double division, so an empty list gives NaN rather than throwing.
        double perDayCalorie = (totalCycles * calories) / arrayList.size();
        int totalExc = arrayList.size();
        double per_day = perDayCalorie / totalExc;
        workoutData.setCalorie(perDayCalorie);
        workoutData.setNumberOfExc(arrayList.size());
        workoutDataCalorie.add(workoutData);
    }

    /**
     * String-array resource ids of exercise names, where index i is day i+1. Indices 3, 7, 11, 15,
     * 19, 23 and 27 hold R.array.day3, and onCreate never reads those indices because it treats
     * them as rest days.
     */
    public static final int[] allDays = {R.array.day1,
            R.array.day2,
            R.array.day3, R.array.day3, R.array.day5,
            R.array.day6, R.array.day7,
            R.array.day3, R.array.day9,
            R.array.day10, R.array.day11,
            R.array.day3, R.array.day13,
            R.array.day14, R.array.day15,
            R.array.day3, R.array.day17,
            R.array.day18, R.array.day19,
            R.array.day3, R.array.day21,
            R.array.day22, R.array.day23,
            R.array.day3, R.array.day25,
            R.array.day26, R.array.day27,
            R.array.day3, R.array.day29,
            R.array.day30};
    /**
     * Localized exercise name to animation frame array id; prepareAdapterData looks up each name
     * from a day array here.
     */
    HashMap<String, Integer> hashMapExcAnimResIds;
    /**
     * Localized exercise name to description string id, read together with the animation map in
     * prepareAdapterData.
     */
    HashMap<String, Integer> hashMapExcDescription;
    Context context;

    /**
     * Loads one native ad into nativeAdContainer, showing the shimmer placeholder until it loads
     * or fails. Loading runs only when "dialog_flag_custom" is false and "native_30dayscreen" is
     * "1", its default; otherwise the shimmer is stopped and hidden.
     */
    private void displayNativeAd() {
        // this is for the 30 day Screen native Ads
        nativeworkoutplan = launchDataPreferences.getString("native_30dayscreen", "1");
        Log.e("TAG", " 30dayscreen :" + launchDataPreferences.getString("native_30dayscreen", "1"));

        if (!launchDataPreferences.getBoolean("dialog_flag_custom", false) && nativeworkoutplan.equals("1")) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
            // The ad request is built only inside the initialization callback, so it runs after
            // the Mobile Ads SDK reports ready.
            MobileAds.initialize(TrainingFragment.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    AdLoader.Builder builder = new AdLoader.Builder(TrainingFragment.this, Constants.ADMOB_30DayScreen);
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                            // Frees the ad from an earlier load before its reference is replaced,
                            // so at most one loaded ad is held at a time.
                            destroyAdObject();
                            smallNativeAdDestroy = nativeAd;
                            if (nativeAdfraglay1 != null) {
                                nativeAdfraglay1.setVisibility(View.VISIBLE);
                            }
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            nativeAdContainer.setStyles(styles);
                            nativeAdContainer.setVisibility(View.VISIBLE);
                            nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                            nativeAdContainer.setNativeAd(nativeAd);

                            //Adjust Ads Revenue
                            nativeAd.setOnPaidEventListener(adValue -> {
                                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                // Micros are divided by one million to get currency units: 25000
                                // micros report as 0.025.
                                adjustAdRevenue.setRevenue(((double) adValue.getValueMicros()) / 1_000_000, adValue.getCurrencyCode());
                                Adjust.trackAdRevenue(adjustAdRevenue);

                                //Paid ad impression tracking
                                library.Paid_Ad_Impression(adValue, Constants.ADMOB_30DayScreen);

                                //Daily Base Ads Revenue Tracking
                                library.Daily_Ads_Revenue(adValue);
                            });
                        }
                    });
                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            // Read by onResume, which loads a fresh ad after the user comes back
                            // from the ad click.
                            smallnativeClicked = true;
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // On failure the ad area collapses and the shimmer goes invisible,
                            // keeping its space.
                            if (nativeAdfraglay1 != null) {
                                nativeAdfraglay1.setVisibility(View.GONE);
                            }
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            });
        } else {

            // No ad is requested here, so the placeholder must not keep animating.
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the views used later and sets the toolbar title from the "excercise_type" extra. The
     * launching intent must carry that extra, because equals is called on it directly; any value
     * other than "beginner" gives the advance title.
     */
    @SuppressLint("SetTextI18n")
    private void initializeView() {
        nativeAdContainer = findViewById(R.id.nativeAdContainerfrag1);
        shimmerFrameLayout = findViewById(R.id.ref_ad_shimmerexc);
        nativeAdfraglay1 = findViewById(R.id.nativeAdfraglay1);
        MaterialTextView titleToolbar = findViewById(R.id.mtoolbar_title);
        // Overwrites the field default; the value is passed on to DayActivity unchanged.
        exc_type = getIntent().getStringExtra("excercise_type");
        if (exc_type.equals("beginner")) {
            titleToolbar.setText("Flat Stomach");
        } else {
            titleToolbar.setText("Advance Plan");
        }
        percentScore = findViewById(R.id.percentScore);
        dayleft = findViewById(R.id.daysLeft);
        progressBar = findViewById(R.id.progress);
        mToolbar = findViewById(R.id.mtoolbar);
        recyclerView = findViewById(R.id.recycler);
    }

    /**
     * Keys are read through getResources, so they are in the locale set in onCreate, which must
     * match the names in the day arrays for lookups to hit.
     */
    public void getExcDescription() {
        hashMapExcDescription = new HashMap<>();
        hashMapExcDescription.put(getResources().getString(R.string.trunk_rotation), R.string.trunk_rotation_desc);
        hashMapExcDescription.put(getResources().getString(R.string.mountain_climber), R.string.mountain_climber_desc);
        hashMapExcDescription.put(getResources().getString(R.string.clapping_crunches), R.string.clapping_crunches_desc);
        hashMapExcDescription.put(getResources().getString(R.string.swimming_and_superman), R.string.swimming_and_superman_desc);
        hashMapExcDescription.put(getResources().getString(R.string.butt_bridge), R.string.butt_bridge_desc);
        hashMapExcDescription.put(getResources().getString(R.string.flutter_kicks), R.string.flutter_kicks_desc);
        hashMapExcDescription.put(getResources().getString(R.string.plank), R.string.plank_desc);
        hashMapExcDescription.put(getResources().getString(R.string.reverse_crunches), R.string.reverse_crunches_desc);
        hashMapExcDescription.put(getResources().getString(R.string.bent_leg_twist), R.string.bent_leg_twist_desc);
        hashMapExcDescription.put(getResources().getString(R.string.bicycle_crunches), R.string.bicycle_crunches_desc);
        hashMapExcDescription.put(getResources().getString(R.string.russian_twist), R.string.russian_twist_desc);
        hashMapExcDescription.put(getResources().getString(R.string.reclined_oblique_twist), R.string.reclined_oblique_twist_desc);
        hashMapExcDescription.put(getResources().getString(R.string.cross_arm_crunches), R.string.cross_arm_crunches_desc);
        hashMapExcDescription.put(getResources().getString(R.string.standing_bicycle), R.string.standing_bicycle_desc);
        hashMapExcDescription.put(getResources().getString(R.string.leg_drops), R.string.leg_drops_desc);
        hashMapExcDescription.put(getResources().getString(R.string.side_leg_rise_left), R.string.side_leg_rise_left_desc);
        hashMapExcDescription.put(getResources().getString(R.string.side_leg_rise_right), R.string.side_leg_rise_right_desc);
        hashMapExcDescription.put(getResources().getString(R.string.long_arm_crunches), R.string.long_arm_crunches_desc);
        hashMapExcDescription.put(getResources().getString(R.string.dead_bug), R.string.dead_bug_desc);
        hashMapExcDescription.put(getResources().getString(R.string.reverse_crunch_advance), R.string.reverse_crunch_advance_desc);
        hashMapExcDescription.put(getResources().getString(R.string.cross_body_mountain_climber), R.string.cross_body_mountain_climber_desc);
        hashMapExcDescription.put(getResources().getString(R.string.roll_up), R.string.roll_up_desc);
        hashMapExcDescription.put(getResources().getString(R.string.Side_plank_hip_left), R.string.Side_plank_hip_left_desc);
        hashMapExcDescription.put(getResources().getString(R.string.Side_plank_hip_right), R.string.Side_plank_hip_right_desc);
        hashMapExcDescription.put(getResources().getString(R.string.V_sits), R.string.V_sits_desc);
        hashMapExcDescription.put(getResources().getString(R.string.Windshield_wipers), R.string.Windshield_wipers_desc);
    }

    /**
     * Same keys as getExcDescription; each exercise name in a day array needs an entry in both
     * maps.
     */
    public void mapAnimResIds() {
        hashMapExcAnimResIds = new HashMap<>();
        hashMapExcAnimResIds.put(getResources().getString(R.string.trunk_rotation), R.array.trunk_rotation);
        hashMapExcAnimResIds.put(getResources().getString(R.string.mountain_climber), R.array.mountain_climber);
        hashMapExcAnimResIds.put(getResources().getString(R.string.clapping_crunches), R.array.clapping_crunches);
        hashMapExcAnimResIds.put(getResources().getString(R.string.swimming_and_superman), R.array.swimming_and_superman);
        hashMapExcAnimResIds.put(getResources().getString(R.string.butt_bridge), R.array.butt_bridge);
        hashMapExcAnimResIds.put(getResources().getString(R.string.flutter_kicks), R.array.flutter_kicks);
        hashMapExcAnimResIds.put(getResources().getString(R.string.plank), R.array.plank);
        hashMapExcAnimResIds.put(getResources().getString(R.string.reverse_crunches), R.array.reverse_crunches);
        hashMapExcAnimResIds.put(getResources().getString(R.string.bent_leg_twist), R.array.bent_leg_twist);
        hashMapExcAnimResIds.put(getResources().getString(R.string.bicycle_crunches), R.array.bicycle_crunches);
        hashMapExcAnimResIds.put(getResources().getString(R.string.russian_twist), R.array.russian_twist);
        hashMapExcAnimResIds.put(getResources().getString(R.string.reclined_oblique_twist), R.array.reclined_oblique_twist);
        hashMapExcAnimResIds.put(getResources().getString(R.string.cross_arm_crunches), R.array.cross_arm_crunches);
        hashMapExcAnimResIds.put(getResources().getString(R.string.standing_bicycle), R.array.standing_bicycle);
        hashMapExcAnimResIds.put(getResources().getString(R.string.leg_drops), R.array.leg_drops);
        hashMapExcAnimResIds.put(getResources().getString(R.string.side_leg_rise_left), R.array.side_leg_rise_left);
        hashMapExcAnimResIds.put(getResources().getString(R.string.side_leg_rise_right), R.array.side_leg_rise_right);
        hashMapExcAnimResIds.put(getResources().getString(R.string.long_arm_crunches), R.array.long_arm_crunches);
        hashMapExcAnimResIds.put(getResources().getString(R.string.dead_bug), R.array.dead_bug);
        hashMapExcAnimResIds.put(getResources().getString(R.string.reverse_crunch_advance), R.array.reverse_crunch_advance);
        hashMapExcAnimResIds.put(getResources().getString(R.string.cross_body_mountain_climber), R.array.cross_body_mountain_climber);
        hashMapExcAnimResIds.put(getResources().getString(R.string.roll_up), R.array.roll_up);
        hashMapExcAnimResIds.put(getResources().getString(R.string.Side_plank_hip_left), R.array.Side_plank_hip_left);
        hashMapExcAnimResIds.put(getResources().getString(R.string.Side_plank_hip_right), R.array.Side_plank_hip_right);
        hashMapExcAnimResIds.put(getResources().getString(R.string.V_sits), R.array.V_sits);
        hashMapExcAnimResIds.put(getResources().getString(R.string.Windshield_wipers), R.array.Windshield_wipers);
    }

    /**
     * Request code used for both DayActivity and RestDayActivity, so a return from either screen
     * reaches the branch in onActivityResult.
     */
    public int AdsResult = 65;

    /**
     * Any return from a day or rest-day screen loads a new native ad; other request codes only
     * reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //display native ads
        if (requestCode == AdsResult) {
            Log.e("TAGONACT", AdsResult + " ");
            displayNativeAd();
        }
    }

    Dialog subsDialogProbtn;
    Subscription subscriptionObj;

    /**
     * For the crown view, builds a full-screen subscription dialog around the view from
     * Subscription; closing through its toolbar dismisses it, and any dismissal calls
     * closePurchase.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.crown) {
            //probtn page
            subscriptionObj = new Subscription((AppCompatActivity) context);
            subscriptionObj.setPurchasedDialog(true);
            View sub = subscriptionObj.getView();
            subsDialogProbtn = new Dialog(context, R.style.Theme_Dialog);
            library.hidestatusbarForbtmNavg(subsDialogProbtn);
            subsDialogProbtn.setContentView(sub);
            library.eventlogs(context, "homescreen", "workout_probtn");

            subsDialogProbtn.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            subsDialogProbtn.setCancelable(true);

            Toolbar closebtn = sub.findViewById(R.id.toolbar_sub);
            closebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subsDialogProbtn != null && subsDialogProbtn.isShowing()) {
                        try {
                            subsDialogProbtn.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                        }
                    }
                }
            });
            subsDialogProbtn.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    subscriptionObj.closePurchase();
                }
            });

        }
        // Shown after the if block, so it uses whatever dialog the field holds at that moment.
        subsDialogProbtn.show();
    }

    NativeAd smallNativeAdDestroy;

    /**
     * Releases the held native ad and clears the reference; a second call does nothing because of
     * the null check.
     */
    public void destroyAdObject() {

        if (smallNativeAdDestroy != null) {
            smallNativeAdDestroy.destroy();
            smallNativeAdDestroy = null;
        }
    }

    /**
     * Set by the ad click listener and cleared by onResume after it reloads the ad.
     */
    boolean smallnativeClicked = false;
    String exc_type = "beginner";
    String nativeworkoutplan;

    /**
     * Order matters. The locale is applied before the layout and the name maps are built, views
     * are bound before the ad load touches them, and the maps and database exist before the
     * per-day loop calls prepareAdapterData.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = TrainingFragment.this;
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(TrainingFragment.this);
        String lg = launchDataPreferences.getString("languageToLoad", "en");
        library = new Library(context);
        library.updateLocale(context, lg);
        setContentView(R.layout.fragment_training);
        initializeView();
        displayNativeAd();
        mapAnimResIds();
        getExcDescription();
        databaseOperations = new DatabaseOperations(context);

//          intializing object for calorie per day burned
        workoutDataCalorie = new ArrayList<>();

//          code to calculate total completion progress
        workoutDataList = databaseOperations.getAllDaysProgress();
        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
            // Every fourth day up to index 27 (positions 3, 7, …, 27) gets an empty calorie entry
            // instead of computed data, which keeps workoutDataCalorie aligned with row positions.
            if ((i + 1) % 4 == 0 && i <= 27) {
                WorkoutData workoutDataR = new WorkoutData();
                workoutDataCalorie.add(workoutDataR);
            } else {
                ArrayList<WorkoutData> arrayList = prepareAdapterData(i);
                dayDataCalorie(arrayList);
            }
            float workoutDay = workoutDataList.get(i).getProgress();
            // Example: if 23 days are at 100, the total reaches 100.004, which shows as 100%.
            total_progress = (float) (total_progress + (workoutDay * 4.348) / 100);
            // 99 or more counts as complete, the same threshold startBtnClick uses to offer a
            // repeat.
            if (workoutDay >= 99) {
                daysCompletionConter += 1;
            }
        } // for loop end

        library.hidesystemBars(TrainingFragment.this);
        library.eventlogs(TrainingFragment.this, "homescreen", "workoutbtn");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back runs first, then the shared lists are emptied and the database is closed.
                TrainingFragment.this.onBackPressed();
                if (workoutDataList != null) {
                    workoutDataList.clear();
                }
                if (workoutDataCalorie != null) {
                    workoutDataCalorie.clear();
                }
                if (databaseOperations != null) {
                    databaseOperations.closeDatabase();
                }
            }
        });
        // Adds one extra day for every three completed days, using integer division: 9 completed
        // days become 12, and 2 stay 2.
        daysCompletionConter += daysCompletionConter / 3;
        progressBar.setProgress((int) total_progress);
        percentScore.setText(((int) total_progress) + "%");
        dayleft.setText((Constants.TOTAL_DAYS - daysCompletionConter) + " " +
                getString(R.string.days_left));
        manager = new LinearLayoutManager(TrainingFragment.this, LinearLayoutManager.VERTICAL, false);
        arr = new ArrayList<>();
        // Labels are numbered from 1, so position p maps to "Day p+1".
        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
            arr.add("Day " + (i + 1));
        }
        adapter = new AllDayAdapter(TrainingFragment.this, workoutDataList, workoutDataCalorie);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.notifyDataSetChanged();
        // A row tap only selects it; the adapter redraws with the new desiredPosition highlighted.
        adapter.setOnGridClickListenr(new AllDayAdapter.OnLayoutClickListener() {
            @Override
            public void onGridClick(int position) {
                workoutPosition = position;
                adapter.desiredPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        // Checks run in a fixed order. If "dialog_flag_custom" is false and
        // "CheckInternetConnection" is "1", its default, an offline device gets the no-internet
        // sheet and nothing starts. Otherwise, on Android versions above S_V2, the notification
        // prompt is shown until "notification_req" is set, and then the day starts.
        adapter.setOnStartBtnClickListener(new AllDayAdapter.OnStartBtnClickListener() {
            @Override
            public void onStartBtnClick(int position) {
                //CheckInternetConnection
                String checkInternet = launchDataPreferences.getString("CheckInternetConnection", "1");
                if (!launchDataPreferences.getBoolean("dialog_flag_custom", false) && checkInternet.equals("1")) {
                    //true for do check it
                    if (library.isConnectedToInternet()) {
                        //for notifiation permission
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            if (!launchDataPreferences.getBoolean("notification_req", false)) {
                                reqestPermissions(position);
                            } else {
                                startBtnClick(position);
                            }
                        } else {
                            startBtnClick(position);
                        }

                    } else {
                        // Full-screen sheet with its own close button; it does not retry the
                        // start.
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(TrainingFragment.this);
                        bottomSheetDialog.setContentView(R.layout.nointernet);
                        bottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        bottomSheetDialog.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        LottieAnimationView lottieAnimationViewInternetConnection = bottomSheetDialog.findViewById(R.id.lottie_animation_view);
                        ImageView imageButton = bottomSheetDialog.findViewById(R.id.close_button);
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                                    try {
                                        bottomSheetDialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                    }
                                }
                            }
                        });
                        bottomSheetDialog.show();
                    }

                } else {
                    //for notifiation permission
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (!launchDataPreferences.getBoolean("notification_req", false)) {
                            reqestPermissions(position);
                        } else {
                            startBtnClick(position);
                        }
                    } else {
                        startBtnClick(position);
                    }

                }
            }
        });
        IntentFilter intentFilter = new IntentFilter(AppUtils.WORKOUT_BROADCAST_FILTER);
        // On Oreo and above the receiver is registered on the context as not exported. Below that,
        // it goes through LocalBroadcastManager; onDestroy undoes the same registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(progressReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            LocalBroadcastManager.getInstance(context).registerReceiver(progressReceiver, intentFilter);
        }
        // Creating the channel here means notifications sent from this app on Oreo and above have
        // a channel to use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel ID and channel name are needed for OS Oreo and higher
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }
        // The flag is cleared before the reset runs, so one request resets progress once.
        boolean reset30 = launchDataPreferences.getBoolean("thirtyday", false);
        if (reset30) {
            SharedPreferences.Editor editor = launchDataPreferences.edit();
            editor.putBoolean("thirtyday", false);
            editor.apply();
            restartProgress();
            // Reset after restartProgress, which already writes 0% and the full days-left count to
            // the labels.
            daysCompletionConter = 0;
        }
    }

    /**
     * Receives the current day's progress and stores it in the row at workoutPosition. It then
     * works out the totals again from all days with the onCreate rules and refreshes the views.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extra reads as 0.
            double currentDayProgress = intent.getDoubleExtra(AppUtils.KEY_PROGRESS, 0);
            try {
                // While workoutPosition is still -1, get throws, the catch logs and returns, and
                // nothing is updated.
                workoutDataList.get(workoutPosition).setProgress((float) currentDayProgress);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Both totals restart from zero because every day is counted again, not just the
            // changed one.
            total_progress = 0;
            daysCompletionConter = 0;
            for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
                total_progress = (float) (total_progress + (workoutDataList.get(i).getProgress() * 4.348) / 100);
                if (workoutDataList.get(i).getProgress() >= 99) {
                    daysCompletionConter += 1;
                }
            }
            daysCompletionConter += daysCompletionConter / 3;
            progressBar.setProgress((int) total_progress);
            percentScore.setText(((int) total_progress) + "%");
            dayleft.setText((Constants.TOTAL_DAYS - daysCompletionConter) + " " +
                    getString(R.string.days_left));
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Asks for POST_NOTIFICATIONS, then starts the day in every outcome. "notification_req"
     * records whether the prompt should be skipped next time; commit writes it synchronously
     * before the day starts.
     */
    private void reqestPermissions(int position) {
        XXPermissions.with(TrainingFragment.this).permission(Manifest.permission.POST_NOTIFICATIONS).unchecked().request(new OnPermissionCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // Only one permission is requested, so all is true when it is granted.
                if (all) {
                    launchDataPreferences.edit().putBoolean("notification_req", true).commit();
                    startBtnClick(position);
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                // A permanent denial leaves notification_req false, so the next tap asks again. A
                // one-time denial marks the prompt as handled. Both start the workout.
                if (never) {
                    launchDataPreferences.edit().putBoolean("notification_req", false).commit();
                    // notification permission denied by the user
                    startBtnClick(position);
                } else {
                    launchDataPreferences.edit().putBoolean("notification_req", true).commit();
                    // notification permission denied
                    startBtnClick(position);

                }
            }
        });

    }

    /**
     * Unregisters the receiver the same way onCreate registered it, based on the same SDK check.
     * It also frees any held ad; a failing unregister is caught and logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAdObject();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                unregisterReceiver(progressReceiver);
            } else {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(progressReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before super.onResume. A clicked ad is replaced on return. If "purchaseonResume" is set
     * and the subscription's purchased dialog was shown, the subscription dialog is closed; the
     * flag is then cleared so this happens once.
     */
    @Override
    public void onResume() {
        if (smallnativeClicked) {
            displayNativeAd();
            smallnativeClicked = false;
        }
        boolean purchaseonResume = launchDataPreferences.getBoolean("purchaseonResume", false);
        if (purchaseonResume) {
            if (subscriptionObj != null && subscriptionObj.isPurchasedDialogShown()) {
                if (subsDialogProbtn != null && subsDialogProbtn.isShowing()) {
                    try {
                        subsDialogProbtn.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }
            }
            library.saveBoolean("purchaseonResume", false, TrainingFragment.this);
        }
        super.onResume();
    }

    /**
     * Asks whether to redo a completed day. "No" only closes the dialog and logs the choice. "Yes"
     * sets the day's saved progress to 0, reloads every day from the database, works out the
     * totals again, and opens DayActivity for that day.
     */
    public void excRepeatConfirmDialog(final int position) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.repeat_workout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.show();
        TextView header = dialog.findViewById(R.id.progressDialogHeadingText);
        header.setText(getResources().getString(R.string.Confirm));
        TextView message = dialog.findViewById(R.id.messagedialog);
        message.setText(getResources().getString(R.string.repeat_workout));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }
                library.eventlogs(TrainingFragment.this, "homescreen", "nobtn_repeat_dialog " +
                        position);
            }
        });
        dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"Range", "SetTextI18n"})
            @Override
            public void onClick(View v) {
                library.eventlogs(TrainingFragment.this, "homescreen", "yesbtn_repeat_dialog " +
                        position);
                try {
                    if (dialog != null && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                        }
                    }
                    // If position is past the end of arr, the previous day's label is used. Any
                    // other failure leaves dayLabel null, and null is then passed to the database.
                    String dayLabel = null;
                    try {
                        dayLabel = arr.get(position);
                    } catch (IndexOutOfBoundsException e) {
                        dayLabel = arr.get(position - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Writes progress 0 for this day label; the reload below picks it up.
                    databaseOperations.insertExcDayData(dayLabel, 0);
                    if (workoutDataList != null) {
                        workoutDataList.clear();
                    }
                    // The list is filled in place, so the adapter keeps the same list object it
                    // was given.
                    workoutDataList.addAll(databaseOperations.getAllDaysProgress());
                    recyclerView.setAdapter(adapter);
                    // Totals are rebuilt from the reloaded days with the same rules as onCreate,
                    // including the one-per-three rest-day bonus.
                    total_progress = 0;
                    daysCompletionConter = 0;
                    for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
                        total_progress = (float) (total_progress + (workoutDataList.get(i).getProgress() * 4.348) / 100);
                        if (workoutDataList.get(i).getProgress() >= 99) {
                            daysCompletionConter += 1;
                        }
                    }
                    daysCompletionConter += daysCompletionConter / 3;
                    dayleft.setText((Constants.TOTAL_DAYS - daysCompletionConter) + " " +
                            getString(R.string.days_left));
                    progressBar.setProgress((int) total_progress);
                    percentScore.setText(((int) total_progress) + "%");
                    Intent intent = new Intent(context, DayActivity.class);
                    intent.putExtra("day", dayLabel);
                    intent.putExtra("day_num", position);
                    // Sent after the reload, so this is the progress now in the database for the
                    // day.
                    intent.putExtra("progress", workoutDataList.get(position).getProgress());
                    intent.putExtra("excercise_type", exc_type);
                    startActivityForResult(intent, AdsResult);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one WorkoutData per exercise of day position+1: its name, description id, frame id
     * list, position and cycle count. Cycles come from a JSON object stored per day label and
     * keyed by exercise index as a string. With {"0":12,"1":15}, exercise 0 gets 12 cycles and
     * exercise 1 gets 15.
     */
    public ArrayList<WorkoutData> prepareAdapterData(int position) {
        ArrayList<WorkoutData> arrayList = new ArrayList<>();
        TypedArray typedArray;
        int resId;
        String[] day = getResources().getStringArray(allDays[position]);
        // here day contains excercise name list of ${position+1} day
        int maxAnimId;
        JSONObject jsonObject = null;
        String excJsonObject = null;
        try {
            String dayLabel = "Day " + (position + 1);
            excJsonObject = databaseOperations.getDayExcCycles(dayLabel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts empty; it is replaced by an array as long as the JSON object once parsing
        // succeeds.
        int[] cycles = new int[0];
        try {
            if (excJsonObject != null) {
                jsonObject = new JSONObject(excJsonObject);
            }
            cycles = new int[jsonObject.length()];
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < day.length; i++) {
            // The name must be a key in hashMapExcAnimResIds; the map returns an Integer that is
            // unboxed for the call.
            typedArray = getResources().obtainTypedArray(hashMapExcAnimResIds.get(day[i]));
            maxAnimId = typedArray.length();
            int[] imgIdList = new int[maxAnimId];
            WorkoutData workoutData = new WorkoutData();
            for (int index = 0; index < maxAnimId; index++) {
                // -1 is stored for any slot that is not a resource reference.
                resId = typedArray.getResourceId(index, -1);
                imgIdList[index] = resId;
            }
            // Frame ids are already copied to imgIdList, so the TypedArray can be released here.
            typedArray.recycle();
            workoutData.setExcName(day[i]);
            workoutData.setExcDescResId(hashMapExcDescription.get(day[i]));
            try {
                // A missing index key throws JSONException, which is caught and leaves the cycle
                // count at 0.
                cycles[i] = jsonObject.getInt(String.valueOf(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            workoutData.setExcCycles(cycles[i]);
            workoutData.setPosition(i);
            workoutData.setImageIdList(imgIdList);
            arrayList.add(workoutData);
        }
        return arrayList;
    }


    /**
     * Routes a start tap and records the position for progressReceiver. Every fourth position
     * ((position+1) % 4 == 0, e.g. 3 or 7) opens the rest-day screen. A day below 99 opens
     * DayActivity with its label, index, progress and plan type. A day at 99 or above asks to
     * repeat.
     */
    public void startBtnClick(int position) {
        workoutPosition = position;
        if ((position + 1) % 4 == 0) {
            Intent intent = new Intent(context, RestDayActivity.class);
            startActivityForResult(intent, AdsResult);
            library.eventlogs(TrainingFragment.this, "homescreen", "restday");
        } else if (workoutDataList.get(position).getProgress() < 99) {
            Intent intent = new Intent(context, DayActivity.class);
            String dayLabel = null;
            try {
                dayLabel = arr.get(position);
            } catch (IndexOutOfBoundsException e) {
                // Only reached when position is at or past the size of arr; the previous label is
                // used instead.
                dayLabel = arr.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("day", dayLabel);
            intent.putExtra("day_num", position);
            intent.putExtra("progress", workoutDataList.get(position).getProgress());
            intent.putExtra("excercise_type", exc_type);
            startActivityForResult(intent, AdsResult);
            library.eventlogs(TrainingFragment.this, "homescreen", "Day_" + position);
        } else {
            // position is completed..you can repeat workout
            excRepeatConfirmDialog(position);
        }
    }

    /**
     * Sets progress and counter to 0 for every day. "daysInserted" is false while the rows are
     * rewritten and true once they are done. The shared list is then reloaded in place and the
     * views are reset to 0% and the full day count.
     */
    private void restartProgress() {
        SharedPreferences.Editor editor = launchDataPreferences.edit();
        editor.putBoolean("daysInserted", false);
        editor.apply();
        // Each day's progress and counter are set back to 0.
        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
            String dayLabel = null;
            try {
                // arr must already be filled, as onCreate does before calling this.
                dayLabel = arr.get(i);
            } catch (IndexOutOfBoundsException e) {
                dayLabel = arr.get(i - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //reset progress and counter of every day
            databaseOperations.insertExcDayData(dayLabel, 0);
            databaseOperations.insertExcCounter(dayLabel, 0);
        }
        editor.putBoolean("daysInserted", true);
        editor.apply();
        if (workoutDataList != null) {
            workoutDataList.clear();
        }
        // addAll keeps the adapter's list object, so setting the adapter again redraws from the
        // reset data.
        workoutDataList.addAll(databaseOperations.getAllDaysProgress());
        try {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setProgress(0);
        percentScore.setText("0%");
        dayleft.setText(Constants.TOTAL_DAYS +
                " Days left");

    }
}
