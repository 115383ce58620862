/*
 * Lists promoted apps as rows of name and icon, and on a tap opens that app's store page through
 * an ACTION_VIEW intent. onCreateViewHolder inflates a row, and onBindViewHolder fills it from
 * appsLists and attaches a click listener. The listener calls actionView, which first asks
 * isConnectedToInternet. The clickEnabled flag is shared by every row, so one tap blocks taps on
 * all rows until a Timer thread resets it two seconds later.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsList;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class  FirstScreenCrossPromoAdapter extends RecyclerView.Adapter<FirstScreenCrossPromoAdapter.FirstScreenCrossPromoHolder> {
    private Context context;
    private List<AppsList> appsLists;
    /**
     * Written by the click listener on the main thread and by the Timer thread; volatile makes the
     * Timer's reset visible to the next tap.
     */
    private volatile boolean clickEnabled = true;

    public FirstScreenCrossPromoAdapter(Context context, List<AppsList> appsLists) {
        this.context = context;
        this.appsLists = appsLists;
    }


    public class FirstScreenCrossPromoHolder extends RecyclerView.ViewHolder {
        private TextView tvCrossPromoFirst;
        private ImageView imageCrossPromoFirst;
        private RelativeLayout urlLayout;

        public FirstScreenCrossPromoHolder(View itemView) {
            super(itemView);
            imageCrossPromoFirst = itemView.findViewById(R.id.imageCrossPromoFirst);
            tvCrossPromoFirst = itemView.findViewById(R.id.tvCrossPromoFirst);
            urlLayout = itemView.findViewById(R.id.urlLayout);
        }
    }

    @NonNull
    @Override
    public FirstScreenCrossPromoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_firstscreen_crosspromo, parent, false);

        return new FirstScreenCrossPromoHolder(view);
    }


    /**
     * Opens the url only when some network reports CONNECTED, and otherwise shows a short toast.
     * Any exception from parsing the url or starting the activity, such as no app handling the
     * intent, is caught and only printed.
     */
    public void actionView(String url) {
        if (isConnectedToInternet()) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return appsLists.size();
    }

    /**
     * Walks every NetworkInfo and returns true at the first one in the CONNECTED state. A null
     * ConnectivityManager, a null array or any exception all give false.
     */
    public boolean isConnectedToInternet() {
        boolean value = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            value = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    @Override
    public void onBindViewHolder(@NonNull final FirstScreenCrossPromoHolder holder, final int position) {

        holder.tvCrossPromoFirst.setText(appsLists.get(position).getAppName());
        // Picasso loads the icon asynchronously and scales it to 280 by 280 pixels before placing
        // it in the row's ImageView.
        Picasso.with(context).load(appsLists.get(position).getIconUrl()).resize(280, 280).into(holder.imageCrossPromoFirst);

        holder.urlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore repeated taps for two seconds
                if (clickEnabled) {
                    clickEnabled = false;

                    // A new Timer, and so a new background thread, is made for each accepted tap;
                    // cancelling it inside run lets that thread end after its single task.
                    Timer buttonTimer = new Timer();
                    buttonTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            clickEnabled = true;
                            buttonTimer.cancel();
                        }
                    }, 2000);

                    String appPackage = appsLists.get(position).getAppPackage();
                    String url = "https://play.google.com/store/apps/details?id=" + appPackage;
                    actionView(url);

                }
            }
        });


    }

}
