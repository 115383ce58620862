/*
 * Shows the trending advanced workouts as a list of cards and starts the chosen workout when a
 * card's banner is tapped. A tap first goes through an internet check, which runs only when the
 * "dialog_flag_custom" preference is false and "CheckInternetConnection" is "1". Without a
 * connection, a full-screen no-internet sheet is shown instead. On devices above API 32, the
 * notification permission is requested through reqestPermissions until "notification_req" is true.
 * setWorkout then maps the card position to a day and a name, logs the open and launches
 * DayActivity.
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

import java.util.ArrayList;
import java.util.List;

public class TrendingAdapter extends RecyclerView
  .Adapter<TrendingAdapter.ViewHolder> {

  private Context mContext;
  private ArrayList<AdvanceWorkoutData> arrayList;
  /**
   * Set in onCreateViewHolder along with library, so both exist before any click listener can run.
   */
  private SharedPreferences msharedPreferences;
  private boolean checkTableExists;
  private Library library;

  public TrendingAdapter(Context mContext,
    ArrayList<AdvanceWorkoutData> arrayList) {
    this.mContext = mContext;
    this.arrayList = arrayList;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
    int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_trending,
      parent, false);
    // Re-created for every new view holder; the listeners read the field, so they use the latest
    // instance.
    msharedPreferences=PreferenceManager.getDefaultSharedPreferences(mContext);
    library=new Library(mContext);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder,
    int position) {

    AdvanceWorkoutData advanceWorkoutData = arrayList.get(position);

    int imageResId = advanceWorkoutData.getImageResId();
    (holder.banner_iv).setImageDrawable(mContext.getResources()
      .getDrawable(imageResId));
    (holder.title_tv).setText(advanceWorkoutData.getExctitle());
    // The listener reads holder.getAdapterPosition() at click time rather than the bound position,
    // so a card that moved since binding opens the workout for its current place.
    holder.banner_iv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(!msharedPreferences.getBoolean("dialog_flag_custom",false)) {
            // A missing setting counts as "1", so the connectivity check is on by default.
            if(msharedPreferences.getString("CheckInternetConnection","1").equals("1")){
              if(library.isConnectedToInternet()){
                // Above S_V2 (API 32), POST_NOTIFICATIONS is a run-time permission, so the prompt
                // is shown until "notification_req" is stored as true. Older versions open the
                // workout directly. The same branch repeats for the unchecked-connection path and
                // the dialog_flag_custom path.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                  if (msharedPreferences.getBoolean("notification_req",false)) {
                    setWorkout(holder.getAdapterPosition());
                  } else{reqestPermissions(holder.getAdapterPosition());}
                }else {setWorkout(holder.getAdapterPosition());}
              }else {
                final BottomSheetDialog bottomSheetDialog =
                        new BottomSheetDialog(mContext);
                bottomSheetDialog.setContentView(R.layout.nointernet);
                // Stretches the sheet over the whole screen so it covers the list.
                bottomSheetDialog.getWindow()
                        .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // Full-screen mode
                bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                ImageView closeButton = bottomSheetDialog.findViewById(R.id.close_button);

                closeButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Close the bottom sheet dialog when the close button is clicked
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                      try {
                        bottomSheetDialog.dismiss();
                      } catch (IllegalArgumentException e) {
                        // Ignored: the dialog could not be dismissed
                      }
                    }
                  }
                });

                bottomSheetDialog.show();
              }
            }else {
              if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                if (msharedPreferences.getBoolean("notification_req",false)) {
                  setWorkout(holder.getAdapterPosition());
                } else{reqestPermissions(holder.getAdapterPosition());}
              }else {setWorkout(holder.getAdapterPosition());}
            }

          }else{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
              if (msharedPreferences.getBoolean("notification_req",false)) {
                setWorkout(holder.getAdapterPosition());
              } else{reqestPermissions(holder.getAdapterPosition());}
            }else {setWorkout(holder.getAdapterPosition());}
          }
          // Rebinds every card after each tap, whichever branch ran.
          notifyDataSetChanged();
        }
      });
  }


  @Override
  public int getItemCount() {
    // A null list is treated as empty.
    if (arrayList == null) {
      return 0;
    }
    return arrayList.size();
  }

  /**
   * Holds the title, card and banner views, looked up once per inflated row.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    TextView title_tv;
    CardView cv1;
    ImageView banner_iv;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      title_tv = itemView.findViewById(R.id.title_tv);
      cv1 = itemView.findViewById(R.id.cardviewone);
      banner_iv = itemView.findViewById(R.id.banner_iv);
    }
  }
  /**
   * The permission is requested in unchecked mode. A grant and any denial let the workout open; a
   * grant and a temporary denial store "notification_req" as true so the prompt is not repeated.
   */
  private void reqestPermissions(int position) {
    XXPermissions.with(mContext)
            .permission(Manifest.permission.POST_NOTIFICATIONS)
            .unchecked()
            .request(new OnPermissionCallback() {

              @Override
              public void onGranted(@NonNull List<String> permissions, boolean all) {
                // A partial grant returns without storing the flag or opening the workout.
                if (!all){
                  return;
                }
                msharedPreferences.edit().putBoolean("notification_req", true).commit();
                setWorkout(position);

              }

              @Override
              public void onDenied(@NonNull List<String> permissions, boolean never) {
                // After a permanent denial, the flag is stored as false, so the next click asks
                // again; the workout still starts, as notifications are optional.
                if (never) {
                  msharedPreferences.edit().putBoolean("notification_req", false).commit();
                  setWorkout(position);
                } else {
                  msharedPreferences.edit().putBoolean("notification_req", true).commit();
                  setWorkout(position);
                }
              }
            });
  }
  /**
   * Maps card positions 0, 1 and 2 to days 1, 3 and 4 and their workout names. For example,
   * position 1 sends day_num 3, day "Day 3", type "advanced" and name "Upper Body Workout" to
   * DayActivity. It also logs the Firebase event "Upper Body Workout_workout" with that name as
   * open_time, then records "upperbodyworkout" under "homescreen".
   */
  private void setWorkout(int position){
    int dayno = 0;
    String exname = null;
    if (position == 0) {
      dayno = 1;
      exname = "Spine Workout";
    } else if(position==1){
      dayno = 3;
      exname = "Upper Body Workout";
    }else if(position==2){
      dayno = 4;
      exname = "Splits Exercise" ;
    }
    Bundle params = new Bundle();
    params.putString("open_time",(String) exname);
    FirebaseAnalytics.getInstance(mContext).logEvent(exname +
            "_workout", params);
    Intent intent = new Intent(mContext, DayActivity.class);
    intent.putExtra("day_num", dayno);
    intent.putExtra("day", "Day " + dayno);
    intent.putExtra("excercise_type", "advanced");
    intent.putExtra("name", exname);
    mContext.startActivity(intent);
    library.eventlogs(mContext, "homescreen", exname
            .replace(" ", "")
            .toLowerCase());
  }
}
