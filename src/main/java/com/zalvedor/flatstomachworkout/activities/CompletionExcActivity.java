/*
 * Shows the summary screen after a workout. It reads the start time, the saved main-phase minutes
 * and seconds, and the exercise count from the launching Intent, then shows the total time, the
 * exercise count and a calorie estimate. It plays a celebration animation once and loads a native
 * ad unless the "dialog_flag_custom" preference is set. The close button and the back key both go
 * through onBackPressed. That method compares a day-completion count, built from the database in
 * onCreate, with Constants.TOTAL_DAYS and then shows the rating dialog, the all-days-complete
 * dialog, or returns to WelcomeBanner. Static helpers let the anonymous listeners read and change
 * instance state, such as the clickEnabled debounce flag.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.WorkoutData;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsList;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.utils.AdmobAdListener;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;
import com.zalvedor.rateapp.RateThisApp;
import com.evnonex.subscription.Subscription.Subscription;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CompletionExcActivity extends AppCompatActivity implements AdmobAdListener {


    Dialog subsDialog;
    View subView;
    private List<AppsList> arrPackageData;
    private TextView textViewTotaTime, textViewTotExc, congrts_complete;
    private MaterialButton imageViewShare;
    private List<WorkoutData> workoutDataList;
    /**
     * daysCompletionConter is the count of days at 99 progress or more, plus a bonus of one third.
     * It is filled in at the end of onCreate and compared with Constants.TOTAL_DAYS in
     * onBackPressed.
     */
    private int daysCompletionConter, shareConter = 0;
    private Context context;
    private String yoga_type;
    LottieAnimationView lottieCelebration;

    private AdmobAds admobAdsObject = null;
    private boolean IsClicked = false;
    /**
     * Debounce flag shared by the share and close buttons: each click clears it and a Timer sets
     * it back after a delay, so taps during that window are ignored.
     */
    private boolean clickEnabled = true;
    /**
     * Set at the end of setup in onCreate and cleared after the first focus gain, so the
     * celebration animation starts only once per creation.
     */
    boolean oncreate = false;
    private TextView exercisetext, durationtext;
    LinearLayout nativeAdContainercompln;
    String nativeAdRemoteConfig;
    SharedPreferences launchDataPreferences1;
    LottieAnimationView remove_ad;
    /**
     * Holds the marker passed to setAdClick; the value "adclicked" makes onResume reload the
     * native ad and then reset this back to "null".
     */
    String adClicked = "null";


    /**
     * Removes entries whose package name equals this app's own package name, ignoring case; the
     * list passed in is changed in place.
     */
    private void ReomveExistingAppsListPkgName(List<AppsList> mAppList) {
        for (int i = 0; i < mAppList.size(); i++) {
            if (mAppList.get(i).getAppPackage().equalsIgnoreCase(context.getPackageName())) {
                mAppList.remove(i);
            }
        }


    }

    private Subscription subscriptionObj;

    /**
     * Returns the context field assigned in onCreate, so it is null until onCreate has run.
     */
    public static Context getContext(CompletionExcActivity context) {
        return context.context;
    }

    /**
     * The string is parsed as a URI and opened with ACTION_VIEW only when a network reports
     * CONNECTED; failures to start it are printed, and when offline a toast is shown instead.
     */
    private void actionView(String packageName) {

        if (isConnectedToInternet()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }


    public static boolean isClickEnabled(CompletionExcActivity context) {
        return context.clickEnabled;
    }

    /**
     * Returns true as soon as any network entry is CONNECTED; a null service, a null array or any
     * exception gives false.
     */
    private boolean isConnectedToInternet() {

        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (NetworkInfo networkInfo : info)
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static Subscription getSubscriptionObj(CompletionExcActivity context) {
        return context.subscriptionObj;
    }

    /**
     * Static setters and triggers like this one let the anonymous click listeners and TimerTasks
     * reach private instance members through the activity reference.
     */
    public static void setClickEnabled(CompletionExcActivity context, boolean enabled) {
        context.clickEnabled = enabled;
    }


    public static void setShareConter(CompletionExcActivity context, int shareConter) {
        context.shareConter = shareConter;
    }

    public static void triggerShareApp(CompletionExcActivity context) {
        context.shareApp();
    }

    /**
     * Takes a string resource id, not literal text, and resolves it through the current resources.
     */
    private void setCongratsText(int text) {
        congrts_complete.setText(getResources().getString(text));
    }

    private Library library;


    /**
     * Builds a plain-text ACTION_SEND intent: the subject is the app name and the body joins four
     * string resources with the Play Store link made from this app's package name.
     */
    private void shareAllApp() {
        String shareBody = "";
        String shareSubject = "";
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        shareSubject = getResources().getString(R.string.app_name);
        share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        String app_url = ("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

        shareBody =
                getResources().getString(R.string.amazingapp) +
                        " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.awesome) + "\n" + "\n" + getResources().getString(R.string.keepsfit) + "\n" + "\n" + getResources().getString(R.string.download) + " \n" + app_url;


        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        share.putExtra(Intent.EXTRA_STREAM, shareBody);
        share.setType("text/plain");
        startActivity(share);
    }

    /**
     * Same intent shape as shareAllApp but with different string resources; this is the one the
     * share button reaches through triggerShareApp.
     */
    private void shareApp() {

        String shareBody = "";
        String shareSubject = "";
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        shareSubject = getResources().getString(R.string.app_name);


        share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        String app_url = ("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

        shareBody =
                getResources().getString(R.string.Hiiamusingthisamazingapp) +
                        " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.anditsawesome) + "\n" + "\n" + getResources().getString(R.string.Thisappkeepsyoufitandhelpstogetbestresultsathome) + "\n" + "\n" + getResources().getString(R.string.Downloadtheapphere) + "\n" + app_url;


        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        share.putExtra(Intent.EXTRA_STREAM, shareBody);
        share.setType("text/plain");
        startActivity(share);
    }

    private void shareConfirmDialog() {

        shareConter++;
    }

    /**
     * The rating panel is on by default ("1"). While no feedback has been recorded, the feedback
     * dialog is shown and the activity stays open. Otherwise the three known workout types return
     * to WelcomeBanner with CLEAR_TOP and SINGLE_TOP, so an existing instance is reused rather
     * than stacked.
     */
    private void showShareDialog() {
        String rateApp = launchDataPreferences1.getString("rateus_panel", "1");
        RateThisApp rateThisApp = new RateThisApp(context);
        if (!RateThisApp.getFeedBackGivenPreference(context) && rateApp.equals("1")) {
            rateThisApp.showFeedBackDialog(context, getPackageName(), getResources().getString(R.string.app_name));
        } else {
            try {
                // A missing yoga_type extra makes this switch throw a NullPointerException. The
                // empty catch below swallows it, so finish() is skipped, but super.onBackPressed
                // still runs.
                switch (getIntent().getStringExtra("yoga_type")) {
                    case "challenge":
                        Intent mainIntent = new Intent(CompletionExcActivity.this, WelcomeBanner.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        break;
                    case "beginner":

                        Intent in = new Intent(CompletionExcActivity.this, WelcomeBanner.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(in);
                        break;
                    case "advanced":
                        mainIntent = new Intent(CompletionExcActivity.this, WelcomeBanner.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        break;
                }
                // Reached for any non-null type, including unknown ones that start no activity, so
                // the screen closes in those cases too.
                finish();
            } catch (Exception ex) {

            }
            // Runs the default back handling after the routing attempt whether or not it threw, so
            // the activity still closes when the type extra is missing.
            super.onBackPressed();
        }
    }


    /**
     * Full-screen white dialog using the exit-confirm layout with congratulation texts. "No" just
     * closes the screen. "Yes" stores "thirtyday" as true, closes the screen and opens the
     * cross-promotion activity.
     */
    public void allCompletionDialogCreate() {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
          try {
              // getWindow can return null, so setting the background is guarded and a failure is
              // only printed.
              dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
          }
          catch (Exception ex)
          {
              ex.printStackTrace();
          }
        dialog.setContentView(R.layout.exit_confirm_addialog_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.progressDialogHeadingText)).setText(getResources().getString(R.string.congrats));
        ((TextView) dialog.findViewById(R.id.messagedialog)).setText(getResources().getString(R.string.completedworkout));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, so the error is logged instead of crashing the click.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }

                finish();
            }
        });
        dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("thirtyday", true);
                editor.apply();
                // finish only schedules this activity to close, so the following startActivity
                // still runs with a valid context.
                finish();


                Intent intent = new Intent(getContext(CompletionExcActivity.this), CrossPromoMainActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The count includes the one-third bonus, so 21 finished days give 21 + 7 = 28 here. Only
        // when it equals TOTAL_DAYS does a beginner get the all-days dialog; every other case goes
        // to showShareDialog.
        if (Constants.TOTAL_DAYS - daysCompletionConter == 0) {
            switch (getIntent().getStringExtra("yoga_type")) {
                case "challenge":
                    showShareDialog();
                    break;
                case "beginner":
                    allCompletionDialogCreate();
                    break;
                case "advanced":
                    showShareDialog();
                    break;
            }
        } else {
            showShareDialog();
        }
        // The native ad is released on every back press, even when a dialog keeps this screen
        // open. It is loaded again only through onResume after an ad click.
        if (admobAdsObject != null) {
            admobAdsObject.destroyAdObject();
            admobAdsObject = null;
        }
    }


    /**
     * Loads nothing when "dialog_flag_custom" is true or the "nativedaycompletion" setting is not
     * "1". Any earlier ad object is destroyed first, so only one is held at a time.
     */
    public void displayNativeAd() {
        nativeAdRemoteConfig = launchDataPreferences1.getString("nativedaycompletion", "1");
        if (!launchDataPreferences1.getBoolean("dialog_flag_custom", false)) {
            if (nativeAdRemoteConfig.equals("1")) {
                nativeAdContainercompln = findViewById(R.id.nativeAdContainercompln);
                if (admobAdsObject != null) {
                    admobAdsObject.destroyAdObject();
                }
                admobAdsObject = new AdmobAds(this, nativeAdContainercompln, Constants.ADMOB_AD_UNIT_COMPLETION_PAGE, this);
                admobAdsObject.refreshAd(5, new AdRequest.Builder().build());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Window features and flags are set before super.onCreate and setContentView, because
        // requestWindowFeature must come before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        context = this;
        launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String appLanguage = launchDataPreferences1.getString("languageToLoad", "en");

        library = new Library(this);
        String intervalh = launchDataPreferences1.getString("intercomplete", "1");
        if (!launchDataPreferences1.getBoolean("dialog_flag_custom", false)) {
            if (intervalh.equals("1")) {
            }
        }
        // Called before setContentView, so any locale change it makes is in place when the layout
        // is inflated.
        library.updateLocale(CompletionExcActivity.this, appLanguage);
        setContentView(R.layout.exc_completion_layout);
        oncreate = true;
        library.hidesystemBars(CompletionExcActivity.this);

        Intent intent = getIntent();
        int getExNo = intent.getIntExtra("totalExc", 0);
        NestedScrollView nestedScrollView;
        nestedScrollView = findViewById(R.id.completion_scroll);
        // Scrolls to the top and gives the scroll view focus, so the summary opens at its start
        // rather than at a focused child.
        nestedScrollView.smoothScrollTo(0, 0);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        imageViewShare = findViewById(R.id.shareimage_Congrats);
        textViewTotaTime = findViewById(R.id.congrts_duration);
        textViewTotExc = findViewById(R.id.congrts_ExNo);
        congrts_complete = findViewById(R.id.congrts_complete);
        subscriptionObj = new Subscription((AppCompatActivity) context);
        remove_ad = (LottieAnimationView) findViewById(R.id.noadss);

        // The remove-ads button is shown and wired only while "dialog_flag_custom" is false;
        // otherwise it stays hidden but keeps its space.
        if (!launchDataPreferences1.getBoolean("dialog_flag_custom", false)) {
            remove_ad.setVisibility(View.VISIBLE);
            remove_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the purchase dialog as shown, which onResume checks before dismissing
                    // the dialog after a purchase.
                    getSubscriptionObj(CompletionExcActivity.this).setPurchasedDialog(true);
                    subView = getSubscriptionObj(CompletionExcActivity.this).getView();
                    // Hosts the Subscription object's own view in a full-screen, title-less
                    // dialog; the reference is kept in subsDialog so onResume can close it.
                    subsDialog = new Dialog(CompletionExcActivity.this.getContext(CompletionExcActivity.this), R.style.AppTheme);
                    subsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    subsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    subsDialog.setContentView(subView);
                    subsDialog.show();
                    Toolbar toolbar = subView.findViewById(R.id.toolbar_sub);
                    toolbar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("TAG", "dismissdialog");
                            if (subsDialog != null && subsDialog.isShowing()) {
                                try {
                                    subsDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                }
                            }
                        }
                    });
                    // closePurchase runs on every dismissal, whether from the toolbar tap, the
                    // back key or onResume after a purchase.
                    subsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getSubscriptionObj(CompletionExcActivity.this).closePurchase();
                        }
                    });

                }
            });
        } else {
            remove_ad.setVisibility(View.INVISIBLE);
        }

        exercisetext = findViewById(R.id.exercisetext);
        durationtext = findViewById(R.id.durationtext);

        displayNativeAd();
        yoga_type = getIntent().getStringExtra("yoga_type");
        long mStartTime = getIntent().getLongExtra("startTime", 0);

        // Elapsed milliseconds since the start time passed by the caller are split into whole
        // minutes and leftover seconds.
        long finalTime = System.currentTimeMillis() - mStartTime;
        long minutes = (finalTime / 1000) / 60;
        long seconds = (finalTime / 1000) % 60;
        long minutesMain = getIntent().getLongExtra("minutesMain", 0);
        long secondsMain = getIntent().getLongExtra("secondsMain", 0);


        String timerText = "";

        // Example: 2:50 elapsed plus main 1:25 gives 3 minutes and 75 seconds. Carrying 75 / 60 =
        // 1 minute and keeping 75 % 60 = 15 leaves 4 minutes and 15 seconds.
        minutes = minutes + minutesMain;
        seconds = seconds + secondsMain;
        minutes = minutes + seconds / 60;
        seconds = seconds % 60;
        // Pads single-digit seconds, so 7 seconds is shown as "4:07" rather than "4:7".
        if (seconds < 10) {
            timerText = "0";
        }
        timerText += seconds;

        textViewTotaTime.setText(minutes + ":" + timerText);
        textViewTotExc.setText(getExNo + "");
        final MaterialTextView textView = findViewById(R.id.calories_count);

        // The heading depends on the workout type. A null type makes the switch throw a
        // NullPointerException, which is caught to show the plain "Completed" text.
        try {
            switch (yoga_type) {
                case "challenge":
                    setCongratsText(R.string.challenge_completed);
                    break;
                case "beginner":
                    setCongratsText(R.string.Completed);
                    break;
                case "advanced":
                    setCongratsText(R.string.challenge_completed);

                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            setCongratsText(R.string.Completed);
        }
        // Calories shown are 0.05 per second of total workout time
        minutes = (minutes * 60) + seconds;
        // With 4:15, minutes now holds 255 seconds and 255 × 0.05 = 12.75. The pattern prints up
        // to four decimals and drops trailing zeros, so 240 seconds shows as "12".
        textView.setText(new DecimalFormat("#.####").format(minutes * 0.05));

        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks repeat taps for 2 seconds. The TimerTask runs on a background thread and
                // only flips the boolean back.
                if (isClickEnabled(CompletionExcActivity.this)) {

                    setClickEnabled(CompletionExcActivity.this, false);

                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            setClickEnabled(CompletionExcActivity.this, true);
                        }
                    }, 2000);

                    try {
                        // Resets the share counter before each share, so it counts only actions
                        // since the latest button press.
                        setShareConter(CompletionExcActivity.this, 0);
                        triggerShareApp(CompletionExcActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        findViewById(R.id.closeimage_Congrats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses a 1-second debounce and then takes the same path as the hardware back key,
                // so the rating dialog and navigation rules apply to both.
                if (isClickEnabled(CompletionExcActivity.this)) {
                    setClickEnabled(CompletionExcActivity.this, false);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            setClickEnabled(CompletionExcActivity.this, true);
                        }
                    }, 1000);

                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Counts the first TOTAL_DAYS entries with progress of at least 99. A shorter list makes
        // get throw; the generic catch logs it and leaves the partial count without the bonus or
        // analytics.
        workoutDataList = new DatabaseOperations(this).getAllDaysProgress();
        try {
            for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
                if (workoutDataList.get(i).getProgress() >= 99) {
                    daysCompletionConter = daysCompletionConter + 1;
                }
            }
            // Integer division adds one third, rounded down: 9 becomes 12 and 10 becomes 13.
            daysCompletionConter = daysCompletionConter + daysCompletionConter / 3;

            // Logs only when the adjusted count is a multiple of 5, including 0. The count is
            // appended to the event name, so 15 days in beginner logs "Days_completed_flat15" with
            // open_time set to 15.
            if (daysCompletionConter % 5 == 0) {
                String eventName = "";

                Bundle params = new Bundle();
                params.putInt("open_time", daysCompletionConter);
                // A missing type throws here, and the NullPointerException catch below logs it so
                // no event is sent.
                if (getIntent().getStringExtra("yoga_type").equals("beginner")) {
                    eventName = "Days_completed_flat" + daysCompletionConter;
                    FirebaseAnalytics.getInstance(this).logEvent(eventName, params);
                } else if (getIntent().getStringExtra("yoga_type").equals("challenge")) {
                    eventName = "Days_completed_flatstomach" + daysCompletionConter;
                    FirebaseAnalytics.getInstance(this).logEvent(eventName, params);
                } else if (getIntent().getStringExtra("yoga_type").equalsIgnoreCase("advanced")) {
                    eventName = "Days_completed_Purchased" + daysCompletionConter;
                    FirebaseAnalytics.getInstance(this).logEvent(eventName, params);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad object if back handling has not already done so, and nulls it so it is
        // not released twice.
        if (admobAdsObject != null) {
            admobAdsObject.destroyAdObject();
            admobAdsObject = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (library != null) {
            library.hidesystemBars(CompletionExcActivity.this);
        }
        // After the user returns from an ad click, a fresh native ad is loaded and the marker is
        // cleared, so it happens once per click.
        switch (adClicked) {
            case "adclicked":
                displayNativeAd();
                adClicked = "null";
                break;
        }

        // A completed purchase is signalled through this preference. The subscription dialog is
        // closed if it is showing, the remove-ads button is hidden, and the flag is cleared so
        // this block runs once per purchase.
        if (launchDataPreferences1.getBoolean("purchaseonResume", false)) {
            Log.e("TAG", "onpurchase");
            if (subscriptionObj != null && subscriptionObj.isPurchasedDialogShown())
                if (subsDialog != null && subsDialog.isShowing()) {
                    try {
                        subsDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                       Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                   }
                }
            if (remove_ad != null)
                remove_ad.setVisibility(View.INVISIBLE);
            library.saveBoolean("purchaseonResume", false, context);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The view lookup and playAnimation are deferred until the window first gains focus. The
        // flag is then cleared, so later focus changes do not restart the animation or add more
        // listeners.
        if (oncreate) {

            lottieCelebration = findViewById(R.id.lottieCelebration);
            lottieCelebration.playAnimation();
            lottieCelebration.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    lottieCelebration.cancelAnimation();
                    super.onAnimationCancel(animation);
                }
            });
            oncreate = false;
        }
    }

    @Override
    public void setAdClick(String fromAdClick) {
        adClicked = fromAdClick;
    }
}
