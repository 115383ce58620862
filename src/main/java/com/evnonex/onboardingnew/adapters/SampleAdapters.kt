/*
 * Does the same job as DesiredAdapters, but for ShapeItems. It shows one image per entry and gives
 * the item at middleItemPosition the bg drawable. All other items get a transparent background.
 * updateMiddleItemPosition stores the centred index and rebinds everything, so the highlight
 * follows whichever item the caller reports.
 */
package com.evnonex.onboardingnew.adapters

import alirezat775.lib.carouselview.CarouselAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnonex.onboardingnew.R
import com.evnonex.onboardingnew.utils.ShapeItems
import hearsilent.discreteslider.DiscreteSlider
import java.util.ArrayList

internal class SampleAdapters(private val carouselDataList: ArrayList<ShapeItems>, slider: DiscreteSlider) :
    CarouselAdapter() {
    private var vh: MyViewHolder? = null
    private val slider: DiscreteSlider = slider
    override fun getItemCount(): Int {
        return carouselDataList.size
    }

    /**
     * Defaults to 0, so the first item is highlighted before any update arrives.
     */
    private var middleItemPosition = 0
    fun updateMiddleItemPosition(position: Int) {
        middleItemPosition = position
        // A full rebind is what clears the previous middle item's background. Changing only the
        // stored index would leave two items highlighted.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        vh = holder as MyViewHolder
        val items = carouselDataList[position]
        vh!!.imageView.setImageResource(items.imageId)

        if (position == middleItemPosition) {
            vh!!.imageView.setBackgroundResource(R.drawable.bg) // Apply your background drawable to the middle image view
        } else {
            // Resetting this explicitly matters because a recycled view may still carry the bg
            // drawable from an earlier middle position.
            vh!!.imageView.setBackgroundColor(Color.TRANSPARENT) // Remove the background from other images
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_view, parent, false)
        vh = MyViewHolder(itemView)
        return vh as MyViewHolder
    }

    inner class MyViewHolder(itemView: View) : CarouselViewHolder(itemView) {
        val imageView: ImageView

        /**
         * Runs once per inflated view, so binding reuses the found ImageView instead of searching
         * the layout again.
         */
        init {
            imageView = itemView.findViewById(R.id.female_body)
        }
    }
}
