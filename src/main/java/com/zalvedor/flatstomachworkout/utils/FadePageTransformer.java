/*
 * Fades ViewPager2 pages by distance from the centre. Alpha is 1 minus |position|, so position 0
 * is opaque, ±0.25 gives 0.75 and ±1 is transparent.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class FadePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(1- Math.abs(position));
    }
}
