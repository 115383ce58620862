/*
 * Lists the feature strings it is given, one row per string, in list order. Each row's text is set
 * from the string at its position. The row count is the list size.
 */
package com.evnonex.subscription.Subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnonex.subscription.databinding.CollagecustomproductlistBinding;

import java.util.List;

/**
 * The list of what a subscription gives, one ticked line per feature.
 */
public class ProductListBilling extends RecyclerView.Adapter<ProductListBilling.ViewHolder> {

    private final Context context;
    private final List<String> features;

    /**
     * Keeps the caller's list itself, not a copy. Changes made to it later appear only after the
     * adapter is notified.
     */
    public ProductListBilling(Context context, List<String> features) {
        this.context = context;
        this.features = features;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, and with parent only for layout
        // params.
        return new ViewHolder(CollagecustomproductlistBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the text changes between rows; everything else comes from the row layout.
        holder.binding.prdlisttxtview.setText(features.get(position));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final CollagecustomproductlistBinding binding;

        ViewHolder(CollagecustomproductlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
