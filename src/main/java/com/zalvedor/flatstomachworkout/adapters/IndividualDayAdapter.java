/*
 * Shows a day's exercises as rows with a looping frame animation, a name and a repeat count, and
 * opens ExcDetailsActivity for the tapped exercise. onBindViewHolder rebuilds the row's
 * FAImageView from the exercise's frame resource ids and writes the count either as repetitions or
 * as seconds. Its click listener packs the exercise fields, plus the adapter's day and
 * exercise_type, into a Bundle for the new activity. One clickEnabled flag covers every row, and a
 * Timer resets it two seconds after an accepted tap.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.ExcDetailsActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.pe.burt.android.lib.faimageview.FAImageView;

public class IndividualDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<WorkoutData> workoutData;
    private boolean clickEnabled = true;

   /**
    * Not used for display; both are only passed on to ExcDetailsActivity, with exercise_type sent
    * under the key yoga_type.
    */
   private String day,exercise_type;

    public IndividualDayAdapter(Context context, ArrayList<WorkoutData> workoutData, String day, String exercise_type) {
        this.context = context;
        this.workoutData = workoutData;

        this.day = day;
        this.exercise_type = exercise_type;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_exerciseName, tv_cycles;
        private FAImageView animImage;
        private RelativeLayout cardViewInRecycler;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_exerciseName = itemView.findViewById(R.id.exerciseName);
            tv_cycles = itemView.findViewById(R.id.rotation);
            animImage = itemView.findViewById(R.id.animation);
            cardViewInRecycler = itemView.findViewById(R.id.cardViewInRecycler);

        }
    }

    @Override
    public int getItemCount() {
        return workoutData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_days, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        try {
            // onCreateViewHolder only returns this ViewHolder class, so the cast holds; any
            // exception anywhere in the bind is caught by the outer try and printed.
            ViewHolder viewHolder = (ViewHolder) holder;

            if (workoutData.size() >= 0) {

                try {
                    viewHolder.animImage.setInterval(1000);
                    viewHolder.animImage.setLoop(true);
                    // This runs on every bind, including for recycled holders. The view's
                    // interval, loop and reset are therefore set each time, before this row's
                    // frames are added and the animation is started.
                    viewHolder.animImage.reset();
                    viewHolder.cardViewInRecycler.setVisibility(View.VISIBLE);
                    try {
                        int[] framesIdArray = workoutData.get(position).getImageIdList();
                        for (int frames : framesIdArray
                        ) {

                            viewHolder.animImage.addImageFrame(frames);
                        }
                        viewHolder.animImage.startAnimation();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                    // Underscores in the stored name become spaces; for example, Leg_Raises is
                    // shown as Leg Raises.
                    String title = (workoutData.get(position).getExcName()).replace("_", " ");
                    viewHolder.tv_exerciseName.setText(title);

                    // More than one frame is labelled as a count and a single frame as seconds.
                    // For example, 3 frames with 12 cycles gives x12, and 1 frame with 30 cycles
                    // gives 30s.
                    if (workoutData.get(position).getImageIdList().length > 1) {
                        viewHolder.tv_cycles.setText("x" + workoutData.get(position).getExcCycles());
                    } else {
                        viewHolder.tv_cycles.setText(workoutData.get(position).getExcCycles() + "s");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                viewHolder.cardViewInRecycler.setVisibility(View.GONE);
            }

            viewHolder.cardViewInRecycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore repeated taps for two seconds
                    if (clickEnabled) {
                          clickEnabled = false;

                        Timer buttonTimer = new Timer();
                        buttonTimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                // Runs on the Timer thread; no tap on any row is accepted until
                                // this line sets the flag back.
                                clickEnabled = true;
                            }
                        }, 2000);
                        // The bundle keys below are what ExcDetailsActivity receives. excPosition
                        // is the position this row was bound at.
                        Intent intent = new Intent(context, ExcDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("framesIdArray", workoutData.get(position).getImageIdList());
                        bundle.putString("excName", workoutData.get(position).getExcName());
                        bundle.putInt("excNameDescResId", workoutData.get(position).getExcDescResId());
                        bundle.putInt("excCycle", workoutData.get(position).getExcCycles());
                        bundle.putInt("excPosition", position);
                        bundle.putString("day",day);
                        bundle.putString("yoga_type",exercise_type);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
