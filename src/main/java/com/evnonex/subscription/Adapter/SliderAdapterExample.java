/*
 * Feeds an auto image slider with pages that start empty and grow one at a time through addItem.
 * Each addItem call appends to the list and redraws the whole slider. onBindViewHolder sets the
 * page caption, then asks Picasso to load the URL into the page image. getCount is the list size.
 */
package com.evnonex.subscription.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnonex.subscription.Model.SliderItem;
import com.evnonex.subscription.databinding.ImageSliderLayoutItemBinding;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the subscription banner slider: each shows its caption over its picture, which is
 * loaded from the item's URL.
 */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    /**
     * Used only to build the Picasso request.
     */
    private final Context context;
    private final List<SliderItem> mSliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    /**
     * Items are appended in call order, and that order is the page order. Each call redraws the
     * full data set.
     */
    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with the parent for layout params but not attached; the slider adds the page
        // itself.
        ImageSliderLayoutItemBinding binding = ImageSliderLayoutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        SliderItem sliderItem = mSliderItems.get(position);
        viewHolder.binding.tvAutoImageSlider.setText(sliderItem.getDescription());
        // The image is loaded apart from the text, so the caption shows before the picture
        // arrives.
        Picasso.with(context).load(sliderItem.getImageUrl()).into(viewHolder.binding.ivAutoImageSlider);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Keeps the binding so that binding does not look up the two views again.
     */
    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        final ImageSliderLayoutItemBinding binding;

        SliderAdapterVH(ImageSliderLayoutItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
