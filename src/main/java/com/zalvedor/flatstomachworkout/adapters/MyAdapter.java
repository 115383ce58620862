/*
 * Binds a list of AppsListDialog entries into rows of a text view and an icon that Picasso loads
 * at 250 by 250 pixels. There is no click handling. Each bind compares the entry's package with
 * the running app's package to decide whether to fill the row or clear it.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsListDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows AppsListDialog entries as a name plus an icon. The row for this app's own package is left
 * blank.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    /**
     * Read on every bind and by getItemCount. The constructor keeps the caller's list itself
     * rather than a copy, so the owner must call a notify method after changing it.
     */
    private List<AppsListDialog> arrayList;
    private Context context;

    public MyAdapter(Context context, List<AppsListDialog> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView nameEx;
        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);

            nameEx = itemView.findViewById(R.id.tv1);
            iv = itemView.findViewById(R.id.absW);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Skip binding for this app's own entry
        if (!arrayList.get(position).getAppPackage().equals(context.getPackageName())) {
            holder.nameEx.setText(arrayList.get(position).getAppName());
            Picasso.with(context).load(arrayList.get(position).getIconUrl()).resize(250, 250).into(holder.iv);
        } else {
            // A recycled row is cleared, so it does not keep another app's name and icon.
            holder.nameEx.setText("");
            // Cancelling first stops a load started for this row's previous entry from later
            // finishing into the cleared icon.
            Picasso.with(context).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }
    }
}
