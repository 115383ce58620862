// Stand-in for the Android Image Slider library (com.smarteist.autoimageslider), which no registry here serves.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a {@link SliderView}: getCount pages, each made by onCreateViewHolder and filled by
 * onBindViewHolder. notifyDataSetChanged makes the slider show the pages anew.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /** Holds the view of one page. */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private Runnable changeListener;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public final void notifyDataSetChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }
}
