/*
 * Binds a 30-day workout plan into a RecyclerView, one row per day. The constructor precomputes
 * each day's banner drawable and makes every fourth day a rest day. onBindViewHolder applies the
 * same every-fourth rule to switch a row between the rest-day layout and the progress layout. Row
 * text comes from workoutDataCalorie and progress from workoutData, both read at the row position.
 * Taps on the banner area and on the start button go to listeners registered through the two
 * setters, and desiredPosition picks the one row whose start button is shown.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalvedor.flatstomachworkout.R;
import com.thekhaeng.pushdownanim.PushDown;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;
import java.util.List;

public class AllDayAdapter extends RecyclerView.Adapter<AllDayAdapter.ViewHolder> {
    private Context mContext;
    private List<WorkoutData> workoutData;
    private ArrayList<WorkoutData> workoutDataCalorie;
    /**
     * Banners cycled over the non-rest days, chosen by day index modulo 5.
     */
    int[] imageResources = {
            R.drawable.bnr1,
            R.drawable.bnr2,
            R.drawable.bnr3,
            R.drawable.bnr4,
            R.drawable.bnr5
    };
    private int restDayImageResource = R.drawable.restday;
    private int[] imageIndices; // Banner drawable resource for each day

    private int mCurrentIndex = 0;

    Drawable overlayDrawable ;
    double calorieBurnt;

    public AllDayAdapter(Context context, List<WorkoutData> workoutData, ArrayList<WorkoutData> workoutDataCalorie) {
        mContext = context;
        this.workoutData = workoutData;
        this.workoutDataCalorie = workoutDataCalorie;
        overlayDrawable = ContextCompat.getDrawable(context, R.drawable.restday);

        imageIndices = new int[30]; // One entry per day, 30 days
        for (int i = 0; i < 30; i++) {
            // Index 3 (day 4), and every fourth index after it up to 27, gets the rest image. The
            // other days take i % 5, so index 4 gets bnr5 and index 5 gets bnr1; rest days still
            // use up their slot in the cycle.
            if ((i + 1) % 4 == 0) {
                // Assign rest day image for every fourth day
                imageIndices[i] = restDayImageResource;
            } else {
                // Cycle through the banner images for other days
                imageIndices[i] = imageResources[i % imageResources.length];
            }
        }
    }

    @Override
    public int getItemCount() {
        if (workoutData == null) {
            return 0;
        }
        // Gives one fewer row than workoutData holds, so its last entry is never bound: a 31-entry
        // list shows 30 rows, and an empty list yields -1.
        return workoutData.size()-1;
    }

    /**
     * Receives the row position when a row's banner layout is tapped.
     */
    public interface OnLayoutClickListener {
        void onGridClick(int position);
    }

    public interface OnStartBtnClickListener {
        void onStartBtnClick(int position);

    }
    /**
     * Both listeners are optional; the click handlers below do nothing while they are null.
     */
    private OnLayoutClickListener layClickListener;
    private OnStartBtnClickListener startBtnListener;

    public void setOnGridClickListenr(OnLayoutClickListener listener) {
        layClickListener = listener;
    }
    public void setOnStartBtnClickListener(OnStartBtnClickListener listener) {
        startBtnListener = listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView row_day;
        MaterialTextView calorie;
        CardView cv1;
        MaterialTextView restImageView;
        NumberProgressBar progressbar;
        MaterialButton startBtn;

        ImageView bannerImg;
        ImageView bannerImg1;

        MaterialTextView kcalorie;
        RelativeLayout bnr_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            row_day = itemView.findViewById(R.id.row_day);
            calorie = itemView.findViewById(R.id.calorie);
            cv1=itemView.findViewById(R.id.cardviewone);
            restImageView=itemView.findViewById(R.id.restImageView);
            progressbar = itemView.findViewById(R.id.progressbar);
            bannerImg=itemView.findViewById(R.id.bannerimg);
            bannerImg1=itemView.findViewById(R.id.bannerimg1);
            // Looked up with the same id as calorie, so kcalorie and calorie are one view. Hiding
            // kcalorie on a rest day therefore also hides the text set from workoutDataCalorie.
            kcalorie=itemView.findViewById(R.id.calorie);
            startBtn=itemView.findViewById(R.id.startButton);
            bnr_layout = itemView.findViewById(R.id.bnr_layout);
            bnr_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(layClickListener!=null){
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or a layout is pending, so such taps are dropped instead of passing -1
                        // to the listener.
                        int pos=getAdapterPosition();
                        if(pos!=RecyclerView.NO_POSITION){
                            layClickListener.onGridClick(pos);
                        }
                    }
                }
            });
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(startBtnListener!=null){
                        int pos=getAdapterPosition();
                        if(pos!=RecyclerView.NO_POSITION){
                            startBtnListener.onStartBtnClick(pos);
                        }
                    }
                }
            });
        }
    }
    /**
     * Index of the only row that shows its start button. The default -1 matches no row, so all
     * start buttons stay hidden until a caller sets this and rebinds.
     */
    public int desiredPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reapplied on every bind; it gives the card a 5 dp press-down scale with 50 ms push and
        // release.
        PushDown pushDown = PushDownAnim.setPushDownAnimTo(holder.cv1)
                .setScale(PushDownAnim.MODE_STATIC_DP, 5)
                .setDurationPush(50)
                .setDurationRelease(50)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
        holder.progressbar.setMax(100);
        // The table has 30 entries, so a position of 30 or more would run past its end; the list
        // must not show more than 30 rows.
        int imageIndex = imageIndices[position];
        holder.bannerImg.setImageResource(imageIndex);

        // workoutDataCalorie needs an entry at every bound position. The result reads like "12 exc
        // | 80 cal", with two spaces before the bar.
        holder.calorie.setText(workoutDataCalorie.get(position).getNumberOfExc() + " exc " + " | " + workoutDataCalorie.get(position).getCalorie() + " cal");
        if (position == desiredPosition) {
            // Show the button for the desired position
            holder.startBtn.setVisibility(View.VISIBLE);
        } else {
            // Hide the button for other positions
            holder.startBtn.setVisibility(View.GONE);
        }
        // Returns only when the item count is zero or below. By then the banner, the calorie text
        // and the button visibility have already been set.
        if(getItemCount() <= 0 && position >= getItemCount())
            return;

        // Uses the same rest rule as the constructor, so positions 3, 7, ... 27 are rest days; for
        // example, position 7, the eighth day, is a rest day.
        if ((position + 1) % 4 == 0 && position <= 27) {
            holder.progressbar.setVisibility(View.GONE);
            holder.row_day.setText(R.string.restday);
            holder.restImageView.setVisibility(View.VISIBLE);
            holder.kcalorie.setVisibility(View.GONE);
            // Resource 0 clears the overlay, which a recycled holder may still carry from a
            // completed day.
            holder.bannerImg1.setImageResource(0);

        }
        else {
            // Each branch sets the visibility of every view it touches, because holders are reused
            // between rest rows and workout rows.
            holder.restImageView.setVisibility(View.GONE);
            holder.kcalorie.setVisibility(View.VISIBLE);
            holder.row_day.setText(mContext.getResources().getString(R.string.day)+" "+ (position + 1));
            holder.progressbar.setVisibility(View.VISIBLE);
            // Progress is cast to int before the comparison, so only values that truncate to 100
            // or more take the done branch, which draws 100 with the done overlay.
            if ((int) workoutData.get(position).getProgress() > 99) {
                holder.progressbar.setProgress(100);
                holder.bannerImg1.setImageResource(R.drawable.prg_done);
            }
            else {
                holder.progressbar.setProgress((int) workoutData.get(position).getProgress());
                holder.bannerImg1.setImageResource(0);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_days_trang, viewGroup, false);
        return new ViewHolder(itemView);
    }

}
