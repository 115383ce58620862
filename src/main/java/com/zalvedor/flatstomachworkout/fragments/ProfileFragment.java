/*
 * Settings screen that saves the sound toggle, workout timer lengths and language choice to shared
 * preferences, and offers feedback, rating, sharing, policy pages and the subscription flow.
 * onCreate creates the time format and the Library instance and seeds default wake and sleep
 * times; onCreateView relies on both, so it must run after onCreate. onCreateView then inflates
 * the layout, binds the controls and attaches listeners that write each change straight back to
 * storage. Two stores are used: a private file (mPreferences) for sound and timer values, and the
 * default preferences (mSharedPreferences) for language and subscription flags. onStart and
 * onResume push stored timer values back into the pickers, and onResume also refreshes the
 * subscribe button and can close an open subscription dialog.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.utils.AbsWomenApplication;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.Subscription;
import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;
import com.travijuu.numberpicker.library.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Registers itself as the checked-change listener of the sound switch, so onCheckedChanged must
 * tell callers apart by view id.
 */
public class ProfileFragment extends Fragment implements  CompoundButton.OnCheckedChangeListener{

    private SwitchCompat swt;
    /**
     * Private preference file named by R.string.timer_fref_file_name; holds "sound", "resttime"
     * and "readytimer", and is opened in onCreateView, so nothing may read it before the view
     * exists.
     */
    private SharedPreferences mPreferences;
    private String logintime;
    private String logouttime;

    /**
     * Default shared preferences; read for "languageToLoad", "dialog_flag_custom" and
     * "purchaseonResume".
     */
    private SharedPreferences mSharedPreferences;
    private String languageToLoad;
    private NumberPicker countdownNumberPicker;
    private NumberPicker restTimeNumberPicker;
    /**
     * Created in onCreate with the pattern "hh:mm a", a 12-hour clock with an AM/PM marker; the
     * update methods below need it set first.
     */
    private SimpleDateFormat sdf1;
    private Library library;
    /**
     * Subscribe/unsubscribe button; onCreateView and onResume change its visibility together with
     * the label in subs_text.
     */
    private RelativeLayout cance_btn;
    private BillingClientLifecycle billingClientLifecycle;

    private Subscription subscriptionObj;

    TextView subs_text;
    /**
     * Null until the subscribe branch of the cancel_subn click first builds it; onResume and the
     * toolbar handler check for null and isShowing before dismissing.
     */
    private Dialog subDialog;
    int width,height;

    private String MAIL_TO = "feedback@mail.example";
    public final String EMAIL="com.google.android.gm";

    /**
     * Guard for the share button, true from a tap until the delayed share runnable has run.
     */
    private boolean IsClicked;
    boolean soundcheck = false;
    /**
     * Builds a send-mail intent with device details in the body: if the package named by EMAIL is
     * installed the intent is pinned to it, otherwise the same intent goes through a chooser.
     */
    private void feedback() {
        try{
            // Throws NameNotFoundException when that package is not installed, which moves control
            // to the catch block before any intent is built.
            getActivity().getPackageManager().getApplicationInfo(EMAIL, 1);

            Intent send =new Intent(Intent.ACTION_SEND);
            send.setType("text/email");
            send.putExtra(Intent.EXTRA_EMAIL,new String[]{MAIL_TO});
            send.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name)+" - Feedback");

            String info = "Screen Resolution: " + height + " * " + width + " Pixels";
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Converts the scale factor back to dots per inch by multiplying by DENSITY_DEFAULT
            // (160); for example a density of 2.0 gives "Density: 320 dpi" and 2.75 gives 440.
            String density= "Density: " + String.valueOf((int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT)) + " dpi";

            send.putExtra(Intent.EXTRA_TEXT, "System Info (" + Build.MODEL + ", SDK Version: " + Build.VERSION.SDK+", " + info+", " + density+")\n\n");
            send.setPackage(EMAIL);
            startActivity(send);
        }catch (PackageManager.NameNotFoundException e){
            // Same message as above but with no setPackage, so the system chooser lets any handler
            // of the intent send it.
            Intent send =new Intent(Intent.ACTION_SEND);
            send.setType("text/email");
            send.putExtra(Intent.EXTRA_EMAIL,new String[]{MAIL_TO});
            send.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+" - Feedback");
            String info = "Screen Resolution: " + height + " * " + width + " Pixels";
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            String density= "Density: " + String.valueOf((int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT)) + " dpi";

            send.putExtra(Intent.EXTRA_TEXT, "System Info (" + Build.MODEL + ", SDK Version: " + Build.VERSION.SDK+", " + info+", " + density+")\n\n");
            startActivity(Intent.createChooser(send,"Send Feedback:"));
        }
    }



    /**
     * Stored sound setting, read in onCreateView with 1 as default, so sound starts on when
     * nothing has been saved.
     */
    private int value;

    /**
     * Shared by both defaults in onCreate: the wake time sets its hour first, then the sleep time
     * overwrites the same instance, so each is formatted before the next change.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Starting values only; onCreateView replaces both from mPreferences before the pickers use
     * them.
     */
    private int rest_time_shared_pref = 25;
    private int ready_togo_shared_pref = 15;


    /**
     * Adds the screen on top of this one in R.id.lang_frag rather than replacing it, so Back
     * returns here through the back stack. The manager is this fragment's own: the home's
     * navigation handles Back before the activity's back stack, which would leave this tab.
     */
    private void launchExerciseTimeFrag() {
        ExerciseTimeFragment exerciseTimeFrag = new ExerciseTimeFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.add(R.id.lang_frag, exerciseTimeFrag, null);
        trans.addToBackStack(null);
        trans.commit();

    }

    /**
     * Builds a plain-text share message from two string resources followed by a store link made
     * from this app's package name, then always shows a chooser.
     */
    private void  shareApp(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object

        String text = ProfileFragment.this.getResources().getString(R.string.stayhealthyfit) + " " +
                ProfileFragment.this.getResources().getString(R.string.recommendthisapp) +
                " https://play.google.com/store/apps/details?id="+appPackageName;


        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The same text is also placed in EXTRA_STREAM, so receivers that read only the stream
        // extra still get the message.
        intent.putExtra(Intent.EXTRA_STREAM, text);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Share image by..."));
    }

    /**
     * Formats the time with sdf1 and saves it as "getSleepTime"; for 18:00 the stored text is
     * "06:00" followed by the locale's PM marker.
     */
    private void updateSleepTimeEdit(Date time) {
        logouttime = sdf1.format(time);
        library.saveString("getSleepTime", logouttime, getActivity().getApplicationContext());
    }

    /**
     * Same as updateSleepTimeEdit but for the key "getWakeUpTime"; 10:00 is stored as "10:00" with
     * the AM marker.
     */
    private void updateWakeTimeEdit(final Date time) {
        logintime = sdf1.format(time);
        library.saveString("getWakeUpTime", logintime, getActivity().getApplicationContext());
    }

    public ProfileFragment() {
    }

    /**
     * Stacks LanguageFragment in R.id.lang_frag on the child back stack in the same way as
     * launchExerciseTimeFrag, so popping it shows this screen again.
     */
    public void launchLanguageFrag() {
        LanguageFragment languageFrag = new LanguageFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.add(R.id.lang_frag, languageFrag, null);
        trans.addToBackStack(null);
        trans.commit();

    }

    /**
     * Handles only the sound switch: off writes 0 and on writes 1 under "sound" in mPreferences,
     * passes a matching tag to library.eventlogs and shows a toast.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



        SharedPreferences.Editor editor = mPreferences.edit();
        Log.e("TAG", "buttonView: "+buttonView.getVisibility());

        if (buttonView.getId() == R.id.sound_switch) {

            if(!isChecked){

                library.eventlogs(requireContext(), "homescreen", "soundoffbtn");
                editor.putInt("sound", 0);
                Toast.makeText(getActivity(), getResources().getString(R.string.soundoff), Toast.LENGTH_SHORT).show();
            }else{
                library.eventlogs(requireContext(), "homescreen", "soundonbtn");
                editor.putInt("sound", 1);
                Toast.makeText(getActivity(), getResources().getString(R.string.soundon), Toast.LENGTH_SHORT).show();

            }


        }
        // Runs for every view, but for any id other than sound_switch the editor holds no changes.
        editor.apply();

    }

    /**
     * Runs before onCreateView, which depends on sdf1 and library being set here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdf1 = new SimpleDateFormat("hh:mm a");

        // Shared by every listener in onCreateView; replacing it there would mean those listeners
        // no longer use this instance.
        library = new Library(getActivity());
        library.eventlogs(getActivity(), "homescreen", "settingsbtn");

        // The wake time defaults to 10:00 and the sleep time to 18:00 only while nothing is stored
        // under those keys; stored values are kept.
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (!stored.contains("getWakeUpTime")) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            updateWakeTimeEdit(calendar.getTime());
        }

        if (!stored.contains("getSleepTime")) {
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            updateSleepTimeEdit(calendar.getTime());
        }

    }

    /**
     * Converts a time of day to milliseconds since midnight; 10:30 gives (36000 + 1800) × 1000 =
     * 37,800,000. The product is computed in int before widening, which is enough for any hour
     * 0–23 (23:59 is 86,340,000) but overflows past about 596 hours.
     */
    private long getTimeFromDate(int hour, int minute) {
        return (hour * 3600 + minute * 60) * 1000;
    }


    /**
     * Builds the settings view: applies the saved language, opens both preference stores, wires
     * billing, sets the subscribe label, restores the switch and pickers, and attaches click
     * handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        languageToLoad = mSharedPreferences.getString("languageToLoad", "en");
        // Runs before inflation, with "en" when no language has been saved, so the locale is
        // handed to library.updateLocale before any layout text is read.
        library.updateLocale(getActivity(), languageToLoad);

        mPreferences = getActivity().getSharedPreferences(getResources().getString(R.string.timer_fref_file_name), Context.MODE_PRIVATE);

        // The billing lifecycle object comes from the application and is observed against the
        // activity's lifecycle, not the fragment's; the cancel_subn handler later reads its
        // purchases and productID.
        billingClientLifecycle = ((AbsWomenApplication)getActivity().getApplication()).getBillingClientLifecycle();
        getActivity().getLifecycle().addObserver(billingClientLifecycle);
        subscriptionObj = new Subscription((AppCompatActivity) getActivity());

        value = mPreferences.getInt("sound", 1);
        int versionCode = 0;
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        cance_btn = view.findViewById(R.id.cancel_subn);
        subs_text = view.findViewById(R.id.subs_text);

        // When "dialog_flag_custom" is false the label reads "Subscribe" and cance_btn keeps the
        // visibility the layout gives it; when true it reads "Unsubscribe" and the button is
        // shown.
        boolean flag = mSharedPreferences.getBoolean("dialog_flag_custom", false);
        if (!flag){
            subs_text.setText("Subscribe");
        }else{
            subs_text.setText("Unsubscribe");
            cance_btn.setVisibility(View.VISIBLE);
        }

        swt = view.findViewById(R.id.sound_switch);
        // The listener is attached after the initial setChecked, so restoring the saved state
        // does not run onCheckedChanged; only the user's taps do.
        if (value == 1){
            swt.setChecked(true);
        }else{
            swt.setChecked(false);
        }
        swt.setOnCheckedChangeListener(this);


        Toolbar toolbar_set = view.findViewById(R.id.mtoolbar);

        toolbar_set.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Defaults apply only when a key is absent: 15 and 10, here and in onResume.
        rest_time_shared_pref = mPreferences.getInt("resttime", 15);
        ready_togo_shared_pref = mPreferences.getInt("readytimer", 10);

        restTimeNumberPicker = view.findViewById(R.id.restTimeNumberPicker);
        // The upper bound is set before the stored value is applied; the lower bound is set only
        // in the version check below.
        restTimeNumberPicker.setMax(60);
        restTimeNumberPicker.setValue(rest_time_shared_pref);


        // If the package lookup fails, versionCode stays 0 and the version-9 block below is
        // skipped, leaving the picker without a minimum.
        try {
            versionCode = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

                if (versionCode >= 9) {
                    restTimeNumberPicker.setMin(5);
                    restTimeNumberPicker.setMax(60);

                    // Repairs a stored rest time below the new minimum of 5 in the file only;
                    // rest_time_shared_pref keeps the old value here, and onResume later reads the
                    // repaired 5 back into the picker.
                    if(rest_time_shared_pref< 5){
                        Log.e("TAG", "rest_time_shared_pref is < 5");
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("resttime", 5);
                        editor.apply();
                    }

                }
                // Each step on the picker writes the new value to "resttime" at once and passes it
                // in the event tag, for example "resttimebtn_20".
                restTimeNumberPicker.setValueChangedListener(new ValueChangedListener() {
                    @Override
                    public void valueChanged(int value, ActionEnum action) {
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("resttime", value);
                        editor.apply();

                        library.eventlogs(requireContext(), "homescreen", "resttimebtn_"+value);
                    }
                });


        // Ready countdown limited to 5–35 in steps of 1; each change is written to "readytimer"
        // the same way as the rest time.
        countdownNumberPicker = view.findViewById(R.id.countdownNumberPicker);
        countdownNumberPicker.setMax(35);
        countdownNumberPicker.setMin(5);
        countdownNumberPicker.setUnit(1);
        countdownNumberPicker.setBackgroundColor(getResources().getColor(R.color.settingcolor));
        countdownNumberPicker.setValue(ready_togo_shared_pref);

        countdownNumberPicker.setValueChangedListener(new ValueChangedListener() {
            @Override
            public void valueChanged(int value, ActionEnum action) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putInt("readytimer", value);
                editor.apply();

                library.eventlogs(requireContext(), "homescreen", "countdowntimebtn_"+value);



            }
        });

        view.findViewById(R.id.rllanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLanguageFrag();

                library.eventlogs(requireContext(), "homescreen", "languagebtn");
            }
        });


        view.findViewById(R.id.rLExerciseTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchExerciseTimeFrag();

                library.eventlogs(requireContext(), "homescreen", "reminderbtn");
            }
        });

        view.findViewById(R.id.rlFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving for another app; onResume and the subscription dialog's
                // dismiss listener set it back to false.
                Constants.adOverlap = true;
                library.eventlogs(requireContext(), "homescreen", "feedbackbtn ");

                // This local EMAIL shadows the field of the same name, with the same package
                // string.
                String EMAIL = "com.google.android.gm";
                try{
                    getActivity().getPackageManager().getApplicationInfo(EMAIL, 1);

                    Intent send =new Intent(Intent.ACTION_SEND);
                    send.setType("text/email");
                    send.putExtra(Intent.EXTRA_EMAIL,new String[]{MAIL_TO});
                    send.putExtra(Intent.EXTRA_SUBJECT, "Feedback on "+getActivity().getResources().getString(R.string.app_name));
                    send.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
                    send.setPackage(EMAIL);
                    getActivity().startActivity(send);
                }catch (PackageManager.NameNotFoundException e){
                    Intent send =new Intent(Intent.ACTION_SEND);
                    send.setType("text/email");
                    send.putExtra(Intent.EXTRA_EMAIL,new String[]{MAIL_TO});
                    send.putExtra(Intent.EXTRA_SUBJECT, "Feedback on "+getActivity().getResources().getString(R.string.app_name));
                    send.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
                    getActivity().startActivity(Intent.createChooser(send,"Send Feedback:"));

                }

            }
        });
        view.findViewById(R.id.rlRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.adOverlap = true;
                library.eventlogs(requireContext(), "homescreen", "rateusbtn ");
                // Tries the store app's market scheme first; when no activity handles it,
                // ActivityNotFoundException falls back to the web page for the same package.
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalvedor.flatstomachworkout")));
                } catch (ActivityNotFoundException e) {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.zalvedor.flatstomachworkout")));
                }

            }
        });
        view.findViewById(R.id.rlShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.adOverlap = true;
                library.eventlogs(requireContext(), "homescreen", "sharebtn ");
                // Ignore repeated taps until the delayed share has run
                if (IsClicked) return;

                IsClicked = true;
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The screen may have been left during the delay; then nothing is shared.
                        if (isAdded()) {
                            shareApp();
                        }

                        IsClicked = false;
                    }
                }, 1000);
            }
        });


        // resolveActivity is checked before starting, so with no app able to open the link the
        // user sees a toast instead of an exception.
        view.findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.adOverlap = true;
                library.eventlogs(requireContext(), "homescreen", "privacypolicybtn ");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/p/privacy-policy.html"));
                    PackageManager packageManager = getActivity().getPackageManager();
                    if (intent.resolveActivity(packageManager) != null) {
                        getActivity().startActivity(intent);
                    }
                    else {
                        Toast.makeText(getActivity(), "No browser available to open the link", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        view.findViewById(R.id.terms_n_condn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.adOverlap = true;
                library.eventlogs(requireContext(), "homescreen", "terms_contn_btn ");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/p/terms-and-conditions.html"));
                PackageManager packageManager = getActivity().getPackageManager();
                if (intent.resolveActivity(packageManager) != null) {
                    getActivity().startActivity(intent);
                }
                else {
                    Toast.makeText(getActivity(), "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        });





        // One button serves both flows, chosen by "dialog_flag_custom" read at tap time from the
        // default preferences, so a change made since the view was built still counts.
        view.findViewById(R.id.cancel_subn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
                boolean flag = sharedPreferences.getBoolean("dialog_flag_custom", false);
                if (flag){
                    library.eventlogs(requireContext(), "homescreen", "unsubscribebtn");
                    // With no purchases loaded nothing happens after the event call; otherwise the
                    // store's subscription page opens, narrowed to this package and product when
                    // BillingClientLifecycle.productID is set.
                    if (billingClientLifecycle.purchases != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String packageName = getContext().getApplicationContext().getPackageName();
                        if (BillingClientLifecycle.productID != null) {
                            intent.setData(Uri.parse("http://play.google.com/store/account/subscriptions?package=" + packageName + "&sku=" + BillingClientLifecycle.productID));
                        } else {
                            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                        }
                        getContext().startActivity(intent);
                    }
                }else{
                        library.eventlogs(requireContext(), "homescreen", "subscribebtn");
                        // Builds a new full-screen dialog on each subscribe tap and assigns it to
                        // subDialog, so onResume and the toolbar handler act on the latest one.
                        subDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        subDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        View sub = subscriptionObj.getView();
                        subDialog.setContentView(sub);
                        if (library != null) {
                            library.hidestatusbarForbtmNavg(subDialog);
                        }

                        if (library != null) {
                            library.hidestatusbarForbtmNavg(subDialog);
                        }

                        Toolbar toolbar = sub.findViewById(R.id.toolbar_sub);


                        toolbar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("TAG", "dismissdialog");
                                if (subDialog != null && subDialog.isShowing()) {
                                    try {
                                        subDialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                    }
                                }


                            }
                        });
                        // Every dismissal, whether by the toolbar, onResume or the system, calls
                        // closePurchase and clears Constants.adOverlap.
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





                        // Called before show, so the subscription object already carries this
                        // state when the dialog appears.
                        subscriptionObj.setPurchasedDialog(true);

                        subDialog.show();

                }

            }
        });

        return view;
    }

    /**
     * Reloads both timer values from the file, which also picks up the repaired minimum rest time,
     * then syncs the subscription UI.
     */
    @Override
    public void onResume() {
        super.onResume();

        rest_time_shared_pref = mPreferences.getInt("resttime", 15);
        ready_togo_shared_pref = mPreferences.getInt("readytimer", 10);
        restTimeNumberPicker.setValue(rest_time_shared_pref);
        countdownNumberPicker.setValue(ready_togo_shared_pref);


        Log.e("TAG", "onResume isChecked: "+soundcheck);



        // "purchaseonResume" being true closes an open subscription dialog and switches the button
        // to "Unsubscribe".
        boolean flagOnResume = mSharedPreferences.getBoolean("purchaseonResume",false);

        if (flagOnResume){
            if (subDialog != null && subDialog.isShowing()) {
                try {
                    subDialog.dismiss(); // Dismiss the dialog
                } catch (IllegalArgumentException e) {
                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                }
            }
            cance_btn.setVisibility(View.VISIBLE);
            subs_text.setText("Unsubscribe");
        }




        // Runs after the check above and decides the final label from "dialog_flag_custom" alone;
        // both branches make cance_btn visible, so after onResume the button is always shown.
        boolean flag = mSharedPreferences.getBoolean("dialog_flag_custom", false);
        if (!flag){
            Log.e("purchase", "not");
            subs_text.setText("Subscribe");
            cance_btn.setVisibility(View.VISIBLE);

        }else{
            cance_btn.setVisibility(View.VISIBLE);
            subs_text.setText("Unsubscribe");
            Log.e("purchase", "purchased");

        }
        // Clears the flag set by the link and share handlers once this screen is back in front.
        Constants.adOverlap = false;


    }


    /**
     * Runs after onCreateView and before onResume, applying the values held in the fields;
     * onResume then overwrites them with freshly read stored values.
     */
    @Override
    public void onStart() {
        super.onStart();
        restTimeNumberPicker.setValue(rest_time_shared_pref);
        countdownNumberPicker.setValue(ready_togo_shared_pref);

    }
}
