/*
 * Supplies the view holder, purchase dialog and workout launch for five advanced workouts, keyed
 * by positions 0 to 4. The constructor casts the hosting context to RecyclerViewAdapterInterface.
 * The dialog's buy button reports the chosen position back through that interface. Launching a
 * workout maps a position to a display name and a day number, logs an analytics event, and starts
 * DayActivity with those values as extras.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.AdvanceExercises;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.beanclass.AdvanceWorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;

import java.util.ArrayList;

public class AdvanceWorkoutsAdapter {

    private Context context;
    private ArrayList<AdvanceWorkoutData> arrayList;
    private DatabaseOperations databaseOperations;
    private boolean IsClicked = false;
    private boolean catgItems = true;
    private RecyclerViewAdapterInterface anInterface;
    private AdvanceExercises advanceExercises;
    private Library library;
    private SharedPreferences.Editor editor;
    private SharedPreferences msharedPreferences;
    private boolean checkTableExists;

    /**
     * The context must implement RecyclerViewAdapterInterface because it is cast to that type
     * here; any other context makes construction throw ClassCastException.
     */
    public AdvanceWorkoutsAdapter(Context context, ArrayList<AdvanceWorkoutData> arrayList, AdvanceExercises advanceExercises) {
        this.arrayList = arrayList;
        this.context = context;
        this.anInterface = (RecyclerViewAdapterInterface) context;
        this.advanceExercises = advanceExercises;
    }

    /**
     * Callback through which the host receives the row position whose purchase was confirmed.
     */
    public interface RecyclerViewAdapterInterface {
        void updateordelete(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bodyPartImage);
        }
    }

    /**
     * Shows a full-screen dialog with a transparent background for the row at curposition; it
     * stays open until the buy button or a cancel closes it.
     */
    private void purchasedialog(int curposition) {
        final Dialog purchased_dialog = new Dialog(context, R.style.AppTheme);
        purchased_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        purchased_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        purchased_dialog.setContentView(R.layout.inapp_price);
        purchased_dialog.setCancelable(false);
        purchased_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This later call overrides the setCancelable(false) above, so back press and outside taps
        // can close the dialog.
        purchased_dialog.setCancelable(true);
        Button btn_buy_now = (Button) purchased_dialog.findViewById(R.id.buy);
        // The host is notified before the dialog is dismissed, so the callback still runs if
        // dismissal fails.
        btn_buy_now.setOnClickListener(v -> {
            anInterface.updateordelete(curposition);

            // The isShowing check avoids a second dismiss. An IllegalArgumentException, which
            // dismiss can raise when the dialog's window is no longer attached, is logged rather
            // than rethrown.
            if (purchased_dialog != null && purchased_dialog.isShowing()) {
                try {
                    purchased_dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                }
            }
        });

        purchased_dialog.show();
    }

    /**
     * Position 2, for example, yields "Upper Body Workout" and day 3, so the event is "Upper Body
     * Workout_workout" and the intent carries "Day 3". A position outside 0 to 4 leaves the name
     * null and the day 0, which then become "null_workout" and "Day 0".
     */
    private void setWorkout(int curposition)
    {
        String bodyName1= null;
        int day_num =0;
        switch (curposition) {
            case 0:
                bodyName1 = "Spine Workout";
                day_num=1;
                break;
            case 1:
                bodyName1 = "Leg Workout";
                day_num=2;
                break;
            case 2:
                bodyName1 = "Upper Body Workout";
                day_num=3;
                break;
            case 3:
                bodyName1 = "Splits Exercise";
                day_num=4;
                break;
            case 4:
                bodyName1 = "Hip Workout";
                day_num=5;
                break;
        }

        Bundle evt = new Bundle();
        evt.putString("open_time", bodyName1);
        FirebaseAnalytics.getInstance(context).logEvent(bodyName1 + "_workout", evt);
        String day = "Day " + day_num;
        Intent intent = new Intent(context, DayActivity.class);
        intent.putExtra("day_num", day_num);
        intent.putExtra("day", day);
        intent.putExtra("excercise_type","advanced");
        intent.putExtra("name", bodyName1);
        context.startActivity(intent);
    }
}
