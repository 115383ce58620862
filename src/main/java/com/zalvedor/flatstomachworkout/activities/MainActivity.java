/*
 * Shows the workout plan as a three-column grid of days, with an overall progress bar, a
 * percentage and a days-left count. All of these are derived from per-day progress rows read
 * through DatabaseOperations. Tapping a day opens a rest screen, that day's workout, or a confirm
 * dialog that resets a finished day before opening it. Progress sent back by broadcast updates the
 * tapped day's entry, so workoutPosition must be set by a tap before the receiver can act.
 * onCreate, the receiver and the dialog share workoutDataList, total_progress and
 * daysCompletionConter, and each rebuilds them with the same totals loop.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.AllDayAdapter;
import com.zalvedor.flatstomachworkout.adapters.WorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.utils.AppUtils;
import com.zalvedor.flatstomachworkout.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    /**
     * Overall percentage, summed over days as progress times 4.348 / 100; a fully finished day
     * adds 4.348 points and a half-finished one adds 2.174.
     */
    private double total_progress = 0;
    private TextView percentScore, dayleft;
    private ProgressBar progressBar;
    /**
     * workoutPosition is the index of the last tapped grid item and stays -1 until the first tap;
     * daysCompletionConter holds the completed days plus the one-per-three bonus applied after
     * each count.
     */
    private int workoutPosition = -1, daysCompletionConter = 0;
    private RecyclerView recyclerView;
    private List<WorkoutData> workoutDataList;
    /**
     * Day labels built in onCreate, where index i holds "Day i+1"; they are passed as the "day"
     * extra and used as keys when rows are rewritten.
     */
    private ArrayList<String> arr;
    private SharedPreferences launchDataPreferences;
    private boolean clickEnabled = true;
    private String exc_type;
    private DatabaseOperations databaseOperations;
    private Context context;
    private GridLayoutManager manager;
    private AllDayAdapter adapter;
    private Library library;
    Dialog loadingdialog;
    private InterstitialAd interstitial;
    AdView adView;
    FrameLayout banneradview;
    boolean bannerAdClicked = false;
    ShimmerFrameLayout shimmer_banner;

    /**
     * Receives the progress of the day last tapped and refreshes every total. While
     * workoutPosition is still -1 the list lookup throws, so the handler logs the error and
     * returns without touching the views.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onReceive(Context context, Intent intent) {
            double scoreVal = intent.getDoubleExtra(AppUtils.KEY_PROGRESS, 0);
            try {
                workoutDataList.get(workoutPosition).setProgress((float) scoreVal);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            total_progress = 0;
            daysCompletionConter = 0;
            for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
                total_progress = (float) (total_progress + workoutDataList.get(i).getProgress() * 4.348 / 100.0);
                if (workoutDataList.get(i).getProgress() >= 99f) {
                    daysCompletionConter++;
                }
            }
            // Integer division adds one day for every three completed ones, e.g. 6 completed days
            // count as 8; this matches every fourth grid position being a rest day.
            daysCompletionConter = daysCompletionConter + daysCompletionConter / 3;
            progressBar.setProgress((int) total_progress);
            percentScore.setText((int) total_progress + "%");
            dayleft.setText(Constants.TOTAL_DAYS - daysCompletionConter + " " + getString(R.string.days_left));
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Converts the display width from pixels to dp for the adaptive banner, e.g. 1080 px at
     * density 2.75 gives 392 dp after the int cast truncates.
     */
    @NonNull
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requests a fresh ad into the existing view, and does nothing until loadBannerAd30days has
     * created adView.
     */
    private void loadBanner() {
        if (adView != null) {
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();


            // Start loading the ad in the background.
            adView.loadAd(adRequest);

        }
    }

    //Admob
    private void loadBannerAd30days() {
        shimmer_banner = findViewById(R.id.banner_shimmer);
        // The shimmer placeholder is shown only when online and is hidden again by onAdLoaded;
        // offline it is hidden at once.
        if (library.isConnectedToInternet()) {
            shimmer_banner.setVisibility(View.VISIBLE);
            shimmer_banner.startShimmer();
        } else {
            shimmer_banner.setVisibility(View.GONE);
        }

        // A new AdView is created and added to the adView frame on each call; in this class the
        // method is called only from onCreate.
        adView = new AdView(this);
        banneradview = findViewById(R.id.adView);
        banneradview.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        String AdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        adView.setAdUnitId(AdUnitId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Marks the click so onResume requests a new banner when the user returns.
                bannerAdClicked = true;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                shimmer_banner.stopShimmer();
                shimmer_banner.setVisibility(View.GONE);
            }
        });

        loadBanner();
        // Each paid impression is passed to two library reporting calls, together with the ad unit
        // id.
        adView.setOnPaidEventListener(adValue -> {
            library.Paid_Ad_Impression(adValue, AdUnitId);
            library.Daily_Ads_Revenue(adValue);
        });
    }

    /**
     * Writes a zero row for every day, then reloads the list from the database and sets the header
     * to zero. The "daysInserted" flag is false while rows are written and is set true only after
     * the loop ends.
     */
    private void restartProgress() {
        SharedPreferences.Editor editor = launchDataPreferences.edit();
        editor.putBoolean("daysInserted", false);
        editor.apply();
        String imagePath;
        // Each row is written with zero progress and a zero counter.
        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
            try {
                // arr has TOTAL_DAYS labels, so index i gives "Day i+1"; the fallback to i - 1
                // applies only if the list is shorter.
                imagePath = arr.get(i);
            } catch (IndexOutOfBoundsException e) {
                imagePath = arr.get(i - 1);
            } catch (Exception e) {
                imagePath = null;
                e.printStackTrace();
            }
            databaseOperations.insertExcDayData(imagePath, 0.0f);
            databaseOperations.insertExcCounter(imagePath, 0);
        }
        editor.putBoolean("daysInserted", true);
        editor.apply();
        if (workoutDataList != null) {
            workoutDataList.clear();
        }
        workoutDataList = databaseOperations.getAllDaysProgress();
        try {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setProgress(0);
        percentScore.setText("0%");
        dayleft.setText(Constants.TOTAL_DAYS + " Days left");
    }

    public boolean isRestDay(int n) {
        return n == 4;
    }

    /**
     * Asks whether to redo a day whose progress is at least 99%. No only dismisses the dialog; Yes
     * resets that day's stored progress to zero, reloads all rows, recomputes the header and opens
     * DayActivity for the day.
     */
    public void excRepeatConfirmDialog(int dayNum) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // loadingdialog is assigned only in showLoadingAdDialog; before that, this call throws
            // and the catch lets the dialog go on with its transparent background already set.
            Objects.requireNonNull(loadingdialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.exit_confirm_addialog_layout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.show();
        TextView textView = dialog.findViewById(R.id.progressDialogHeadingText);
        textView.setText(getResources().getString(R.string.Confirm));
        TextView textView1 = dialog.findViewById(R.id.messagedialog);
        textView1.setText(getResources().getString(R.string.repeat_workout));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss errors are logged rather than rethrown, for example when the dialog's
                // window is no longer attached.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }
            }
        });
        dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageP;
                try {
                    if (dialog != null && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                        }
                    }
                    try {
                        imageP = arr.get(dayNum);
                    } catch (IndexOutOfBoundsException e) {
                        imageP = arr.get(dayNum - 1);
                    } catch (Exception e) {
                        imageP = null;
                        e.printStackTrace();
                    }
                    // Only the progress row is reset; unlike restartProgress, the counter row for
                    // the day is left unchanged.
                    databaseOperations.insertExcDayData(imageP, 0.0f);
                    if (workoutDataList != null) {
                        workoutDataList.clear();
                    }
                    // Refilled in place, so the adapter keeps showing workoutDataList.
                    workoutDataList.addAll(databaseOperations.getAllDaysProgress());
                    recyclerView.setAdapter(adapter);
                    // Both totals are rebuilt from the reloaded rows, as in the receiver.
                    total_progress = 0;
                    daysCompletionConter = 0;
                    for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
                        total_progress = (float) (total_progress + workoutDataList.get(i).getProgress() * 4.348 / 100.0);
                        if (workoutDataList.get(i).getProgress() >= 99f) {
                            daysCompletionConter++;
                        }
                    }
                    daysCompletionConter = daysCompletionConter + daysCompletionConter / 3;
                    dayleft.setText(Constants.TOTAL_DAYS - daysCompletionConter + " " + getString(R.string.days_left));
                    progressBar.setProgress((int) total_progress);
                    percentScore.setText((int) total_progress + "%");
                    Intent intent = new Intent(MainActivity.this, DayActivity.class);
                    intent.putExtra("day", imageP);
                    intent.putExtra("day_num", dayNum);
                    // The extra carries the reloaded progress, which is normally 0 after the reset
                    // above.
                    intent.putExtra("progress", workoutDataList.get(dayNum).getProgress());
                    intent.putExtra("excercise_type", exc_type);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Finishes without calling super, then closes the database and clears both lists; the receiver
     * is unregistered later, in onDestroy.
     */
    @Override
    public void onBackPressed() {

        finish();
        if (databaseOperations != null) {
            databaseOperations.closeDatabase();
        }
        if (arr != null) {
            arr.clear();
        }

        if (workoutDataList != null) {
            workoutDataList.clear();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String language = launchDataPreferences.getString("languageToLoad", "en");
        library = new Library(MainActivity.this);
        // The locale is set from the saved "languageToLoad" value (default "en") before
        // setContentView, so the layout inflates with that language's strings.
        library.updateLocale(MainActivity.this, language);
        setContentView(R.layout.app_bar_main);
        library.hidesystemBars(MainActivity.this);
        context = MainActivity.this;


///UI Elements
        Toolbar toolbar = findViewById(R.id.mtoolbar_title);
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        percentScore = findViewById(R.id.percentScore);
        dayleft = findViewById(R.id.daysLeft);

        databaseOperations = new DatabaseOperations(MainActivity.this);

        // When the "thirtyday" flag is set, this launch wipes all progress once; the flag is
        // cleared just before the reset runs.
        boolean restart = launchDataPreferences.getBoolean("thirtyday", false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (workoutDataList != null) {
            workoutDataList.clear();
        }

        workoutDataList = databaseOperations.getAllDaysProgress();
        progressBar = findViewById(R.id.progress);
        // Totals are summed from the rows as loaded, before any reset further down.
        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
            total_progress = (float) (total_progress + workoutDataList.get(i).getProgress() * 4.348 / 100.0);
            if (workoutDataList.get(i).getProgress() >= 99f) {
                daysCompletionConter++;
            }
        }

        ImageView back = findViewById(R.id.dayhomebutton1);
        back.setOnClickListener(v -> onBackPressed());

        // Applies the same one-per-three adjustment as the receiver.
        daysCompletionConter = daysCompletionConter + daysCompletionConter / 3;
        progressBar.setProgress((int) total_progress);
        percentScore.setText((int) total_progress + "%");
        dayleft.setText(Constants.TOTAL_DAYS - daysCompletionConter + " " + getString(R.string.days_left));

        recyclerView = findViewById(R.id.recycler);

        manager = new GridLayoutManager(this, 3);

        // Banner ad
        if (!launchDataPreferences.getBoolean("dialog_flag_custom", false)) {
            // The banner loads only when "dialog_flag_custom" is false and "banner_30dayscreen" is
            // "1", which is also its default.
            if (launchDataPreferences.getString("banner_30dayscreen", "1").equals("1")) {
                loadBannerAd30days();
            }
        }


        arr = new ArrayList<>();
        for (int i = 1; i <= Constants.TOTAL_DAYS; i++) {
            arr.add("Day " + i);
        }

        if (restart) {
            SharedPreferences.Editor editor = launchDataPreferences.edit();
            editor.putBoolean("thirtyday", false);
            editor.apply();
            restartProgress();
            // After a reset, the completed count is zeroed to match the cleared rows.
            daysCompletionConter = 0;
        }

        // This screen keeps no calorie data, so each day gets an empty calorie entry.
        adapter = new AllDayAdapter(context, workoutDataList, new ArrayList<>(Collections.nCopies(Constants.TOTAL_DAYS, new WorkoutData())));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.notifyDataSetChanged();


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.onItemClickListener() {
            @Override
            public void OnItem(View view, int position) {
                String imagePath;
                // The tapped position is remembered so that progressReceiver knows which day the
                // returned progress belongs to.
                workoutPosition = position;
                // Every fourth day is a rest day
                if ((workoutPosition + 1) % 4 == 0) {
                    // Positions 3, 7 and 11 (days 4, 8 and 12) open RestDayActivity and are never
                    // passed to DayActivity.
                    Intent intent = new Intent(MainActivity.this, RestDayActivity.class);
                    startActivity(intent);
                } else {
                    // Days below 99% open directly; a day at 99% or more counts as done and goes
                    // through the repeat dialog first.
                    if (workoutDataList.get(position).getProgress() < 99f) {

                        Intent intent = new Intent(MainActivity.this, DayActivity.class);
                        try {
                            imagePath = arr.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            imagePath = arr.get(position - 1);
                        } catch (Exception e) {
                            imagePath = null;
                            e.printStackTrace();
                        }
                        intent.putExtra("day", imagePath);
                        intent.putExtra("day_num", position);
                        intent.putExtra("progress", workoutDataList.get(position).getProgress());
                        intent.putExtra("excercise_type", exc_type);
                        startActivity(intent);
                    } else {
                        excRepeatConfirmDialog(position);
                    }

                }

            }

        }));
        IntentFilter intentFilter = new IntentFilter(AppUtils.WORKOUT_BROADCAST_FILTER);
        // Registered as not exported, so other apps cannot deliver broadcasts to it; it is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(context, progressReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);


        // Create channel to show notifications.
        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.default_notification_channel_name);
        // Notification channels exist only from Android 8.0 (API 26), hence the version check;
        // creating a channel whose id already exists does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            Objects.requireNonNull(notificationManager).createNotificationChannel(
                    new NotificationChannel(channelId,
                            channelName, NotificationManager.IMPORTANCE_LOW)
            );
        }

        // Read any data accompanying a tapped notification.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(progressReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (library != null) {
            library.hidesystemBars(MainActivity.this);
        }

        // After a banner click, a new ad is requested on return if "banner_30dayscreen" is still
        // "1". The flag is then cleared, so this happens once per click.
        if (bannerAdClicked) {
            if (launchDataPreferences.getString("banner_30dayscreen", "1").equals("1")) {
                loadBanner();
            }
            bannerAdClicked = false;
        }

    }

    /**
     * Shows a full-screen white dialog with a "Loading ad" label and stores it in loadingdialog,
     * which excRepeatConfirmDialog also uses.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");
        loadingdialog = new Dialog(MainActivity.this, R.style.AppTheme);
        try {
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingdialog.setContentView(R.layout.loading_ad);
        TextView textView = loadingdialog.findViewById(R.id.textloading);
        textView.setText("Loading ad");
        loadingdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingdialog.setCancelable(true);
        loadingdialog.show();
    }

}
