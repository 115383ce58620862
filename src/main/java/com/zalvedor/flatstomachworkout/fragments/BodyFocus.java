/*
 * Shows three horizontal rows of workout cards and a crown image that opens a full-screen
 * subscription dialog. Each row is built from three parallel arrays (title, string-array resource,
 * image) paired by index; the first two rows use BodyfocusAdapter and the third uses
 * TrendingAdapter. The crown is visible only while the preference "dialog_flag_custom" is false.
 * That flag is checked when the view is built and again in onResume, which also closes an open
 * dialog once when "purchaseonResume" is set. onCreate makes sure the in-app table exists and
 * holds rows before any view is built, and a notification-permission request always ends by
 * opening the 30-day challenge.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.adapters.BodyfocusAdapter;
import com.zalvedor.flatstomachworkout.adapters.TrendingAdapter;
import com.zalvedor.flatstomachworkout.beanclass.AdvanceWorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseHelper;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.evnonex.subscription.Subscription.Subscription;

import java.util.ArrayList;
import java.util.List;

public class BodyFocus extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Default shared preferences. It is assigned in onCreateView and read again in onResume and in
     * the permission callbacks, so those paths rely on the view having been created.
     */
    private SharedPreferences launchDataPreferences;

    private String mParam1;
    private String mParam2;

    /**
     * Created in onCreate and used only there, to prepare the in-app table.
     */
    private DatabaseOperations databaseOperations;



    public BodyFocus() {
        // Required empty public constructor
    }

    private RecyclerView recyclerView;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    /**
     * Replaced on every crown tap. onResume reads it to decide whether the open dialog came from
     * that tap.
     */
    Subscription subscriptionObj;
    /**
     * Created in onCreateView. onClick and moveToChallenge both log events through it, so neither
     * may run before the view exists.
     */
    private Library library;

    // Opens the 30-day challenge in DayActivity
    private void moveToChallenge() {
        // The intent is built from the application context returned by FacebookSdk. startActivity
        // still goes through this fragment.
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), DayActivity.class);
        intent.putExtra("day_num", 30);
        intent.putExtra("day", "Challenge");
        intent.putExtra("excercise_type", "challenge");

        // The event is logged before the activity starts.
        library.eventlogs(requireContext(),"homescreen", "advance_workout");
        startActivity(intent);
    }


    BodyfocusAdapter adapter, adapter1;
    TrendingAdapter adapter2;

    /**
     * Pairs index i of the three arrays. For example, i = 0 gives "Leg" with the strings of
     * R.array.legworkout and the image adv_leg. The loop is bounded by selectworkout.length, so
     * the title and image arrays must be at least that long or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<AdvanceWorkoutData> prepareAdapterData() {
        ArrayList<AdvanceWorkoutData> workoutdata = new ArrayList<>();

         String[] dayWorkout = {"Leg", "Chest", "Back"};

        int[] selectworkout = {R.array.legworkout, R.array.chestfat,
                R.array.backfat
        };

        int[] workoutimage = {R.drawable.adv_leg, R.drawable.adv_chest, R.drawable.adv_back

        };

        for (int i = 0; i < selectworkout.length; i++) {
            workoutdata.add(new AdvanceWorkoutData(getResources().getStringArray(
                    selectworkout[i]), workoutimage[i], dayWorkout[i]));
        }

        return workoutdata;
    }

    /**
     * Second row, paired by index in the same way. Its "Arm" card reads R.array.arm_intermediate.
     */
    private ArrayList<AdvanceWorkoutData> prepareAdapterData1() {
        ArrayList<AdvanceWorkoutData> workoutdata = new ArrayList<>();

        String[] dayWorkout1 = {"Belly", "Arm", "Hip"};

        int[] selectworkout1 = {R.array.bellyworkout, R.array.arm_intermediate,
                R.array.hipworkout
        };

        int[] workoutimage1 = {R.drawable.adv_belly, R.drawable.adv_arm, R.drawable.adv_hip

        };
        for (int j = 0; j < selectworkout1.length; j++) {
            workoutdata.add(new AdvanceWorkoutData(getResources().getStringArray(
                    selectworkout1[j]), workoutimage1[j], dayWorkout1[j]));

        }

        return workoutdata;
    }

    /**
     * Builds the third row; same index pairing rule as the first row.
     */
    private ArrayList<AdvanceWorkoutData> prepareAdapterData2() {
        ArrayList<AdvanceWorkoutData> workoutdata = new ArrayList<>();
        String[] dayWorkout2 = {"Spine Workout", "Upper Body Workout", "Splits"};

        int[] selectworkout2 = {R.array.spineworkout, R.array.upperbodyworkout,
                R.array.splits
        };

        int[] workoutimage2 = {R.drawable.adv_spine, R.drawable.adv_upperbody,
                R.drawable.adv_splits

        };
        // For example, k = 2 gives the "Splits" card with R.array.splits and adv_splits.
        for (int k = 0; k < selectworkout2.length; k++) {
            workoutdata.add(new AdvanceWorkoutData(getResources().getStringArray(
                    selectworkout2[k]), workoutimage2[k], dayWorkout2[k]));
        }

        return workoutdata;

    }


    /**
     * Crown image in the layout that opens the subscription dialog. Its visibility follows
     * "dialog_flag_custom".
     */
    ImageView pro_layout;

    @Override
    public void onClick(View v) {
        // Only the crown builds a new Subscription and Dialog, so each tap shows a freshly created
        // view.
        if (v.getId() == R.id.crown_advance) {
            subscriptionObj = new Subscription((AppCompatActivity) getContext());
            // Marks the Subscription so that onResume's isPurchasedDialogShown() check matches
            // this dialog.
            subscriptionObj.setPurchasedDialog(true);  // Set the flag here
            View view = subscriptionObj.getView();
            subsDialogProbtn = new Dialog(getContext(), R.style.Theme_Dialog);
            // Applied to the dialog before its content view is set.
            library.hidestatusbarForbtmNavg(subsDialogProbtn);
            subsDialogProbtn.setContentView(view);

            library.eventlogs(requireContext(), "homescreen", "explore_probtn");

            // The layout is set after setContentView so the dialog fills the whole screen.
            subsDialogProbtn.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            subsDialogProbtn.setCancelable(true);

            Toolbar mtoolbar = view.findViewById(R.id.toolbar_sub);

            // The subscription view's toolbar acts as a close control. The isShowing check and the
            // catch cover a dialog whose window is no longer attached, where dismiss throws
            // IllegalArgumentException.
            mtoolbar.setOnClickListener(new View.OnClickListener() {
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

            // Runs on every way the dialog closes (toolbar, back or outside touch because it is
            // cancelable, or onResume), so closePurchase is always called on the Subscription.
            subsDialogProbtn.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    subscriptionObj.closePurchase();
                }
            });

        }
        subsDialogProbtn.show();
    }

    Dialog subsDialogProbtn;


    /**
     * Creates the in-app table if it is missing before counting its rows, because the count needs
     * the table to exist. Rows are inserted only when CheckDBEmpty returns 0, so creating the
     * fragment again does not seed the table twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        databaseOperations = new DatabaseOperations(getContext());
        if (!databaseOperations.tableExists(DatabaseHelper.INAPP_TABLE)) {
            databaseOperations.createInappTable();
        }

        if (databaseOperations.CheckDBEmpty(DatabaseHelper.INAPP_TABLE) == 0) {
            databaseOperations.insertExcALLDayDataInapp();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_body_focus, container, false);
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        recyclerView = rootView.findViewById(R.id.rv_trending);
        recyclerView1 = rootView.findViewById(R.id.rv_trending1);
        recyclerView2 = rootView.findViewById(R.id.all_trending);

        pro_layout = rootView.findViewById(R.id.crown_advance);
        pro_layout.setOnClickListener(this);
        // A false or missing flag shows the crown and true hides it. Without preferences the crown
        // stays hidden.
        if (launchDataPreferences != null) {
            boolean diloagStatus = launchDataPreferences.getBoolean("dialog_flag_custom", false);
            if (!diloagStatus) {
                pro_layout.setVisibility(View.VISIBLE);
            } else {
                pro_layout.setVisibility(View.GONE);
            }
        } else {
            pro_layout.setVisibility(View.GONE);
        }

        // Created here, before any click on the crown can reach onClick, which needs it.
        library = new Library(getActivity());
        library.eventlogs(getActivity(),"homescreen","explorebtn");

//--------------------------Toolbar--------------------------------
        Toolbar mtoolbar=rootView.findViewById(R.id.mtoolbar);
        // The toolbar's navigation icon acts like the system back button.
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);


        adapter = new BodyfocusAdapter(getActivity(), prepareAdapterData());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        adapter1 = new BodyfocusAdapter(getActivity(), prepareAdapterData1());
        recyclerView1.setAdapter(adapter1);
        recyclerView1.setLayoutManager(linearLayoutManager1);

//-----------------------------Trending-------------------------------
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adapter2 = new TrendingAdapter(getActivity(), prepareAdapterData2());
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setLayoutManager(linearLayoutManager2);

        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume so the crown appears or disappears after returning from
        // another screen that changed the flag.
        if (launchDataPreferences != null) {
            boolean diloagStatus = launchDataPreferences.getBoolean("dialog_flag_custom", false);
            if (!diloagStatus) {
                pro_layout.setVisibility(View.VISIBLE);
            } else {
                pro_layout.setVisibility(View.GONE);
            }
        } else {
            pro_layout.setVisibility(View.GONE);
        }

        // The dialog is dismissed only when it was opened through the crown and is still showing.
        // The flag is then reset to false, so this branch acts once per time the flag is set.
        if (launchDataPreferences.getBoolean("purchaseonResume", false)) {
            if (subscriptionObj != null && subscriptionObj.isPurchasedDialogShown() && subsDialogProbtn != null && subsDialogProbtn.isShowing()) {
                try {
                    subsDialogProbtn.dismiss();
                } catch (IllegalArgumentException e) {
                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                }
            }
            library.saveBoolean("purchaseonResume", false, getActivity());
        }

    }

    /**
     * Asks for the notification permission and opens the challenge when it is granted or denied;
     * a permanent denial records false, so the next tap asks again. unchecked() skips the
     * library's manifest checks.
     */
    private void reqestPermissions() {
        // Requests only POST_NOTIFICATIONS. Every outcome except a partial grant opens the
        // challenge.
        XXPermissions.with(getActivity())
                // 申请通知栏权限
                .permission("android.permission.POST_NOTIFICATIONS")
                .unchecked()
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted.
                        // In that case nothing is stored and the challenge is not opened.
                        if (!all) {
                            return;
                        }
                        launchDataPreferences.edit().putBoolean("notification_req", true).commit();
                        moveToChallenge();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true for a permanent denial. Both branches open the challenge
                        // and differ only in the stored flag.
                        if (never) {
                            launchDataPreferences.edit().putBoolean("notification_req", false).commit();
                            moveToChallenge();
                        } else {
                            launchDataPreferences.edit().putBoolean("notification_req", true).commit();
                            moveToChallenge();
                        }
                    }
                });
    }

}
