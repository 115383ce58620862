/*
 * Shows body-focus workout cards and, when one is tapped, opens the matching workout in
 * DayActivity. A tap passes up to three gates. First comes a connectivity check, unless
 * preferences waive it. Then, on Android 13 and later, a notification permission request is made
 * unless the notification_req preference is already true. Finally setAdvWorkout turns the card
 * title into a workout name and day number. The preferences and the Library helper are created in
 * onCreateViewHolder and shared by every row's click handler and by the permission callbacks.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.beanclass.AdvanceWorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;

import java.util.ArrayList;
import java.util.List;

public class BodyfocusAdapter extends RecyclerView.Adapter<BodyfocusAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<AdvanceWorkoutData> arrayList;
    private DatabaseOperations databaseOperations;
    private Library library;
    private SharedPreferences msharedPreferences;


    /**
     * Only the context and the list are stored here; the preferences and Library fields stay null
     * until the first onCreateViewHolder call.
     */
    public BodyfocusAdapter(Context context, ArrayList<AdvanceWorkoutData> mData) {
        mContext = context;
        arrayList = mData;
    }


    @Override
    public int getItemCount() {
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        AdvanceWorkoutData bean = arrayList.get(position);

        int imageResId = bean.getImageResId();
        // getImageResId must return a drawable resource id, not a name.
        holder.banner_iv.setImageDrawable(mContext.getResources().getDrawable(imageResId));
        holder.title_tv.setText(bean.getExctitle());

        // Each tap re-reads the preferences, so changed settings take effect on the next tap
        // without rebinding.
        holder.banner_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked only when dialog_flag_custom is false and
                // CheckInternetConnection is "1", its default. Any other setting goes straight to
                // the permission step.
                if (msharedPreferences.getBoolean("dialog_flag_custom", false) || !msharedPreferences.getString("CheckInternetConnection", "1").equals("1")) {
                        // S_V2 is API 32, so this branch covers API 33 and later, where
                        // POST_NOTIFICATIONS is a runtime permission. The permission is requested
                        // only while notification_req is false.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            if(!msharedPreferences.getBoolean("notification_req",false)){
                                reqestPermissions(bean.getExctitle());
                            }
                            else {
                                setAdvWorkout(bean.getExctitle());
                            }
                        } else {
                            setAdvWorkout(bean.getExctitle());
                        }
                } else {
                    if (library.isConnectedToInternet()) {

                        // set work out plan depend upon min sdk and permissions

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            if(!msharedPreferences.getBoolean("notification_req",false)){
                                reqestPermissions(bean.getExctitle());
                            }
                            else {
                                setAdvWorkout(bean.getExctitle());
                            }
                        } else {
                            setAdvWorkout(bean.getExctitle());
                        }

                    } else {

                        // Without a connection, a full-screen no-internet sheet is shown instead
                        // and the workout does not open.
                        final BottomSheetDialog purchased_dialog = new BottomSheetDialog(mContext);
                        purchased_dialog.setContentView(R.layout.nointernet);
                        purchased_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        purchased_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        ImageView close = (ImageView) purchased_dialog.findViewById(R.id.close_button);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The isShowing check avoids a second dismiss; an
                                // IllegalArgumentException from dismiss is ignored.
                                if (purchased_dialog != null && purchased_dialog.isShowing()) {

                                    try {
                                        purchased_dialog.dismiss();
                                    } catch (IllegalArgumentException ignored) {

                                    }
                                }

                            }
                        });
                        purchased_dialog.show();
                    }
                }
                // Runs after every tap, whichever branch was taken, including when the no-internet
                // sheet is shown, and rebinds all rows.
                notifyDataSetChanged();

            }
        });
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.items_trending_home, viewGroup, false);
        // Set here rather than in the constructor. A holder is created before it can be bound, so
        // the click handlers attached in onBindViewHolder find these fields already set.
        msharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        library=new Library(mContext);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        ImageView banner_iv;
        CardView cv1;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title_tv = itemView.findViewById(R.id.title_tv);
            cv1=itemView.findViewById(R.id.cardviewone);
            banner_iv = itemView.findViewById(R.id.banner_iv);
        }
    }



        /**
         * Asks for notification permission; the workout opens when it is fully granted or
         * denied, once or permanently.
         */
        private void reqestPermissions(String title) {
        XXPermissions.with(mContext)
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .unchecked()
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {

                        // A partial grant returns without saving the flag or opening the workout,
                        // so the next tap asks again.
                        if (!all) {

                            return;
                        }

                        // commit writes synchronously, so the flag is stored before DayActivity
                        // starts.
                        msharedPreferences.edit().putBoolean("notification_req", true).commit();
                        setAdvWorkout(title);

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {

                        if (never) {
                            // A permanent denial leaves the flag false, so the next tap asks
                            // again; the workout still opens, as notifications are optional.
                            msharedPreferences.edit().putBoolean("notification_req", false).commit();
                            setAdvWorkout(title);
                        }
                        else {
                            // A one-time denial stores true, so later taps open the workout
                            // without asking again.
                            msharedPreferences.edit().putBoolean("notification_req", true).commit();
                            setAdvWorkout(title);
                        }

                    }
                });
    }

    private void setAdvWorkout(String bodyName)
    {
        String bodyName1 = null;
        int day_num =0;
        // The title is lowercased and stripped of all whitespace before matching. "Upper Body
        // Workout" becomes "upperbodyworkout" and gives day 3, while "Leg" becomes "leg" and gives
        // day 2.
        bodyName = bodyName.toLowerCase().replaceAll("\\s", "");

        // A title that matches no case leaves the name null and the day 0, which produces the
        // event "null_workout" and the extra "Day 0". For example, "Leg Workout" normalises to
        // "legworkout" and matches nothing.
        switch (bodyName) {
            case "spineworkout":
                bodyName1 = "Spine Workout";
                day_num=1;
                break;
            case "leg":
                bodyName1 = "Leg Workout";
                day_num=2;
                break;
            case "upperbodyworkout":
                bodyName1 = "Upper Body Workout";
                day_num=3;
                break;
            case "splits":
                bodyName1 = "Splits Exercise";
                day_num=4;
                break;
            case "hip":
                bodyName1 = "Hip Workout";
                day_num=5;
                break;
            case "belly":
                bodyName1 = "Belly Workout";
                day_num=6;
                break;
            case "chest":
                bodyName1 = "Chest Workout";
                day_num=7;
                break;
            case "back":
                bodyName1 = "Back Workout";
                day_num=8;
                break;
            case "arm":
                bodyName1 = "Arm Workout";
                day_num=9;
                break;
        }

        Bundle evt = new Bundle();
        evt.putString("open_time", bodyName1);
        // The event name is the display name plus "_workout", for example "Hip Workout_workout"
        // for day 5.
        FirebaseAnalytics.getInstance(mContext).logEvent(bodyName1 + "_workout", evt);
        final String day = "Day " + day_num;
        Intent intent = new Intent(mContext, DayActivity.class);
        intent.putExtra("day_num", day_num);
        intent.putExtra("day", day);
        intent.putExtra("excercise_type","advanced");
        intent.putExtra("name", bodyName1);
        // The normalised key, not the display name, is logged under "homescreen".
        library.eventlogs(mContext, "homescreen", bodyName);
        mContext.startActivity(intent);
    }
}
