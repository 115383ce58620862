/*
 * Shows the workout-plan screen, with two tiles that start a beginner plan or a challenge plan, a
 * crown button that opens a subscription dialog, and a native ad slot. A tile tap saves "Exc_type"
 * and may check the connection. On API 33 and up it may ask for notification permission. It then
 * calls movetoNextAct, which starts the next screen for a result. Returning from that screen, or
 * resuming after an ad click, calls displayNativeAd again. Shared preferences drive most choices:
 * "dialog_flag_custom" gates ads, the offer, the crown and the connection check, and
 * "notification_req" remembers whether the permission prompt was settled.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.utils.AdmobAdListener;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;
import com.zalvedor.flatstomachworkout.utils.ProOfferPanel2;
import com.evnonex.subscription.Subscription.Subscription;
import com.thekhaeng.pushdownanim.PushDown;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.List;

public class WorkoutFragment extends Fragment  implements View.OnClickListener, AdmobAdListener {
    private RelativeLayout paid_weight;
    private ImageView free_weight;
    /**
     * Set to "beginner" or "challenge" by the tile taps, then sent as the "excercise_type" extra;
     * onResume also reads it to decide whether to relaunch the challenge.
     */
    private String yoga_type = "beginner";
    /**
     * The request code for both launches; onActivityResult compares against it to know that the
     * user came back from a plan screen.
     */
    public int AdsResult = 65;
    /**
     * Reread from preferences on every displayNativeAd call, so a changed value takes effect at
     * the next ad load; only "1" allows the ad.
     */
    String nativeworkoutplan;
    /**
     * Assigned in onCreate from the activity; the challenge tap replaces it with the default
     * preferences of FacebookSdk's application context, and every method reads it through this
     * field.
     */
    private SharedPreferences mSharedPreferences;
    private Library library;
    Dialog subsDialogProbtn;
    Dialog subsDialog_50perc;
    Subscription subscriptionObj;
    ProOfferPanel2 offerPanels2;
    private LinearLayout nativeAdContainer;


    /**
     * destroyAdObject destroys it and sets it to null, so a second call finds null and does
     * nothing.
     */
    NativeAd smallNativeAdDestroy;
    boolean smallnativeClicked = false;
    /**
     * Holds the last string passed to setAdClick; onResume compares it with "adclicked".
     */
    String adClicked = "null";

    /**
     * Loads an ad only when "dialog_flag_custom" is false and "nativeworkoutplan" is "1"; in any
     * other case the container is left untouched.
     */
    private void displayNativeAd() {

        nativeworkoutplan = mSharedPreferences.getString("nativeworkoutplan", "1");


        if (!mSharedPreferences.getBoolean("dialog_flag_custom",
                false) && nativeworkoutplan.equals("1"))

        {
            // Passes this fragment as the AdmobAdListener, which is how setAdClick gets called
            // back with the click state.
            AdmobAds admobsmallnative = new AdmobAds(getActivity(), nativeAdContainer,
                    Constants.ADMOB_WORKOUT_PLAN, this);
            admobsmallnative.refreshAd(5, new AdRequest.Builder().build());
        }



    }

    public void destroyAdObject() {
        if (smallNativeAdDestroy != null) {
            smallNativeAdDestroy.destroy();
            smallNativeAdDestroy = null;

        }
    }


    /**
     * Seeds the exercise days table once, before the view exists, so the plan screens opened from
     * the tiles have rows to read.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        library = new Library(getActivity());
        nativeworkoutplan = mSharedPreferences.getString("nativeworkoutplan", "1");

        DatabaseOperations db = new DatabaseOperations(getActivity());
        // The "daysInserted" flag is set only after an insert. If CheckDBEmpty returns anything
        // other than 0, the flag stays false, and the check runs again on every creation.
        if (!mSharedPreferences.getBoolean("daysInserted", false)) {

            if (db.CheckDBEmpty() == 0) {
                db.insertExcALLDayData();
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("daysInserted", true);
                editor.apply();
            }

        }
    }

    /**
     * Order matters here: nativeAdContainer must be found before displayNativeAd uses it, and
     * pro_layout must be found before onResume sets its visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.e("TAG", "workout frag onCreateView");

        final View fView = inflater.inflate(R.layout.fragment_workout, container, false);
        nativeAdContainer=fView.findViewById(R.id.nativeAdContainerfrag1);

        displayNativeAd ();

        pro_layout = fView.findViewById(R.id.crown);
        pro_layout.setOnClickListener(this);

        Subscription subscriptionObj = new Subscription((AppCompatActivity) getContext());


        // The offer needs "offer_50" to be "1" (its default) and the shared static counter to be
        // 0. The counter then becomes 1, so later views skip the offer unless something sets it
        // back to 0.
        if (mSharedPreferences.getString("offer_50", "1").equals("1") && WelcomeBanner.offerOnce_start == 0)
        {
            if (mSharedPreferences != null && !mSharedPreferences.getBoolean("dialog_flag_custom",
                    false)) {
                subsDialog_50perc = new Dialog(getContext(), R.style.CustomDialogStyle);

                // The counter goes up before the delayed show, so the offer is not retried even if
                // the view goes away within that second.
                WelcomeBanner.offerOnce_start = WelcomeBanner.offerOnce_start + 1;
                library.hidestatusbarForbtmNavg(subsDialog_50perc);
                offerPanels2 = new ProOfferPanel2((AppCompatActivity) getActivity());
                final View subView = offerPanels2.getView();
                // The close button dismisses the offer. IllegalArgumentException from dismiss is
                // caught and logged, so a dialog whose window is already detached does not crash
                // the screen.
                final ImageView close = subView.findViewById(R.id.close_offr2);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (subsDialog_50perc != null && subsDialog_50perc.isShowing()) {
                            try {
                                subsDialog_50perc.dismiss();
                            } catch (IllegalArgumentException e) {
                                Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                            }
                        }
                    }
                });
                // show the offer dialog one second after the view is created
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The content view is attached only inside the delayed task, so the dialog
                        // has no content until the second has passed.
                        subsDialog_50perc.setContentView(subView);
                        subsDialog_50perc.show();

                        library.hidestatusbarForbtmNavg(subsDialog_50perc);
                    }
                }, 1000);




            }
        }





        Toolbar mToolbar = fView.findViewById(R.id.mtoolbar);

        // The toolbar's navigation icon forwards to the host activity's back handling, just as the
        // system back action would.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });


        free_weight = fView.findViewById(R.id.free_weightloss);
        paid_weight = fView.findViewById(R.id.paid_weightloss);


        // Both tiles share one listener, which branches on the view id. onResume runs this same
        // setup again, so each resume installs a new listener.
        PushDown down = PushDownAnim.setPushDownAnimTo(free_weight, paid_weight)
                .setScale(1, 2F)
                .setDurationPush(50L)
                .setDurationRelease(50L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());


        return fView;
    }



    /**
     * Returns a new listener on each call. It handles the two tile ids; any other id falls to the
     * default and does nothing.
     */
    @NonNull
    private View.OnClickListener getClickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View innerView)
            {
                int id = innerView.getId();
                switch (id) {

                    case R.id.free_weightloss:

                        // The connection check applies only when "dialog_flag_custom" is false and
                        // "CheckInternetConnection" is "1" (the default). Otherwise the else
                        // branch navigates with no check.
                        if (!mSharedPreferences.getBoolean("dialog_flag_custom",
                                false) && mSharedPreferences.getString("CheckInternetConnection", "1").equals("1"))   {

                            if (library.isConnectedToInternet()) {

                                yoga_type = "beginner";
                                // Saved before navigating because movetoNextAct chooses its target
                                // from the stored "Exc_type" preference, not from yoga_type.
                                library.saveString("Exc_type", yoga_type, getActivity());

                                // SDK_INT above S_V2 (API 32) means API 33 or higher, where
                                // POST_NOTIFICATIONS is a runtime permission. The prompt runs only
                                // until "notification_req" becomes true; after that, taps go
                                // straight to movetoNextAct.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                    if (!mSharedPreferences.getBoolean("notification_req", false))
                                        reqestPermissions();
                                    else movetoNextAct();
                                } else {
                                    movetoNextAct();
                                }

                            }
                            else
                            {
                                // When offline, a full-screen sheet opens in place of navigation.
                                // Closing it leaves the user on this screen, and they must tap the
                                // tile again.
                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
                                bottomSheetDialog.setContentView(R.layout.nointernet);
                                bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                LottieAnimationView lottieAnimationView = bottomSheetDialog.findViewById(R.id.lottie_animation_view);

                                ImageView cross_btn = bottomSheetDialog.findViewById(R.id.close_button);

                                cross_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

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

                            yoga_type = "beginner";
                            library.saveString("Exc_type", yoga_type, getActivity());

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                if (!mSharedPreferences.getBoolean("notification_req", false))
                                    reqestPermissions();
                                else movetoNextAct();
                            } else {
                                movetoNextAct();
                            }
                        }
                        break;

                    case R.id.paid_weightloss:

                        // The type is saved first, so the locale update and preference reload
                        // below do not affect which screen movetoNextAct picks.
                        yoga_type = "challenge";
                        library.saveString("Exc_type", yoga_type, getActivity());

                        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());

                        // Falls back to "en" when no language was stored, and applies it to the
                        // activity before the next screen is launched.
                        String language = mSharedPreferences.getString("languageToLoad", "en");
                        library.updateLocale(getActivity(), language);

                        if (!mSharedPreferences.getBoolean("dialog_flag_custom",
                                false) && mSharedPreferences.getString("CheckInternetConnection", "1").equals("1"))   {
                            if (library.isConnectedToInternet()) {

                                // Same permission gate as the beginner tile, read from the
                                // preference instance just reassigned above.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                    if (!mSharedPreferences.getBoolean("notification_req", false))
                                        reqestPermissions();
                                    else movetoNextAct();
                                } else {
                                    movetoNextAct();
                                }
                            } else {

                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
                                bottomSheetDialog.setContentView(R.layout.nointernet);
                                bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                LottieAnimationView lottieAnimationView = bottomSheetDialog.findViewById(R.id.lottie_animation_view);

                                ImageView cross_btn = bottomSheetDialog.findViewById(R.id.close_button);

                                cross_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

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

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                if (!mSharedPreferences.getBoolean("notification_req", false))
                                    reqestPermissions();
                                else movetoNextAct();
                            } else {
                                movetoNextAct();
                            }

                        }
                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * Picks the target from the stored "Exc_type", with "beginner" as the default. For example,
     * "challenge" calls launchActivivty. Any value other than the two cases matches no case, so
     * nothing starts.
     */
    private void movetoNextAct()
    {
        {
            String mExcerType= mSharedPreferences.getString("Exc_type", "beginner");

            switch(mExcerType) {
                case "beginner":

                    // Starts the beginner target with yoga_type as the extra and AdsResult as the
                    // request code, so onActivityResult runs when it returns.
                    Intent intent = new Intent(getActivity(), TrainingFragment.class);
                    intent.putExtra("excercise_type", yoga_type);
                    startActivityForResult(intent, AdsResult);
                    break;

                case "challenge":

                    launchActivivty();
                    break;
            }

        }
    }
    /**
     * Asks for POST_NOTIFICATIONS. Navigation continues from the callbacks, not from here, so the
     * next screen opens only after the user answers.
     */
    private void reqestPermissions()
    {
        XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS").unchecked().request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // When only part of the request was granted, the method returns without setting
                // the flag or navigating, so the user stays here and the next tap asks again.
                if (!all) {
                    return;
                }
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                mSharedPreferences.edit().putBoolean("notification_req",true).commit();
                movetoNextAct();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                // On a permanent denial the flag stays false, so the next tap asks again. On an
                // ordinary denial the flag is set to true, so the request is not shown again.
                // Navigation continues on both, as notifications are optional.
                if (never) {
                    mSharedPreferences.edit().putBoolean("notification_req",false).commit();
                    movetoNextAct();

                } else {
                    mSharedPreferences.edit().putBoolean("notification_req",true).commit();
                    movetoNextAct();
                }
            }
        });
    }

    /**
     * Opens DayActivity with "day_num" set to 30, "day" set to "Challenge" and the current
     * yoga_type. It is started for a result with AdsResult, like the beginner path.
     */
    public void launchActivivty()
    {
        Log.e("TAG", "workout frag launchActivivty");


        // The intent is built from FacebookSdk's application context, not from the fragment's
        // activity.
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), DayActivity.class);
        intent.putExtra("day_num", 30);
        intent.putExtra("day", "Challenge");
        intent.putExtra("excercise_type", yoga_type);

        startActivityForResult(intent, AdsResult);
    }


    /**
     * Called through AdmobAdListener. It only stores the string; onResume acts on it later.
     */
    @Override
    public void setAdClick(String s) {
        adClicked = s;
    }

    /**
     * Both plan launches use AdsResult, so returning from either one reloads the native ad. Other
     * request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AdsResult) {
            Log.e("TAGONACT", AdsResult + " ");
            displayNativeAd();

        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * The crown icon, found in onCreateView. onResume shows it when "dialog_flag_custom" is false
     * and hides it otherwise.
     */
    private ImageView pro_layout;
    /**
     * Only the crown id builds the dialog. Each tap creates a new Subscription and a new dialog,
     * which replace the earlier ones in the fields.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crown:
                subscriptionObj = new Subscription((AppCompatActivity) getContext());
                // onResume later calls isPurchasedDialogShown on this same object to decide
                // whether to dismiss the dialog after a purchase.
                subscriptionObj.setPurchasedDialog(true);
                final View subView = subscriptionObj.getView();
                subsDialogProbtn = new Dialog(getContext(), R.style.Theme_Dialog);
                library.hidestatusbarForbtmNavg(subsDialogProbtn);
                subsDialogProbtn.setContentView(subView);
                subsDialogProbtn.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                subsDialogProbtn.setCancelable(true);


                // Tapping anywhere on the subscription toolbar dismisses the dialog; a detached
                // window is caught in the same way as for the offer dialog.
                final Toolbar toolbar = subView.findViewById(R.id.toolbar_sub);
                toolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (subsDialogProbtn != null && subsDialogProbtn.isShowing()) {
                            try {
                                subsDialogProbtn.dismiss();
                            } catch (IllegalArgumentException e) {
                                Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                            }
                        }
                    }
                });
                // Runs on every dismissal path: the toolbar tap, a back press (the dialog is
                // cancelable) or onResume. So closePurchase is called however the dialog closes.
                subsDialogProbtn.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        subscriptionObj.closePurchase();
                    }
                });

                break;

        }
        subsDialogProbtn.show();
    }
    /**
     * On each resume this may reload the ad, sets the crown's visibility, handles a pending
     * purchase and rebinds the tile listeners.
     */
    @Override
    public void onResume() {

        Log.e("TAG", "workout frag onResume");

        super.onResume();

        // adClicked is not reset here, so once it holds "adclicked", every later resume reloads
        // the ad.
        switch (adClicked) {
            case "adclicked":

                displayNativeAd();


                break;
        }



        if (mSharedPreferences != null && !mSharedPreferences.getBoolean("dialog_flag_custom",
                false)) {
            pro_layout.setVisibility(View.VISIBLE);
        } else {
            pro_layout.setVisibility(View.GONE);
        }


        // When "purchaseonResume" is set, the challenge screen is relaunched if that was the last
        // type chosen. Both dialogs are then closed, and the flag is cleared so this runs only
        // once per set.
        if (mSharedPreferences.getBoolean("purchaseonResume",false)) {

            if(yoga_type.equalsIgnoreCase("challenge")) {

                launchActivivty();
            }
            // The subscription dialog is closed only if a Subscription exists and reports that its
            // purchased dialog is shown.
            if (subscriptionObj != null && subscriptionObj.isPurchasedDialogShown()) {
                if (subsDialogProbtn != null && subsDialogProbtn.isShowing()) {
                    try {
                        subsDialogProbtn.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }
            }

            if (subsDialog_50perc != null && subsDialog_50perc.isShowing()) {
                try {
                    subsDialog_50perc.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // Clearing the flag comes last, after the relaunch and the dismissals, so none of them
            // runs again on the next resume.
            library.saveBoolean("purchaseonResume", false, getActivity());
        }


        // Rebinds the push-down animation and the shared tile listener on each resume.
        PushDown down = PushDownAnim.setPushDownAnimTo(free_weight, paid_weight)
                .setScale(1, 2F)
                .setDurationPush(50L)
                .setDurationRelease(50L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());

    }


}
