package com.zalvedor.flatstomachworkout.utils;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Scales pages from 0.8 at the sides to 1.0 in the centre.
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer {

    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        // Positions are clamped to [-1,1] so pages further away keep the minimum scale.
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            position = -1f;
        }
        if (position > 1f) { // (1,+Infinity]
            // This page is way off-screen to the right.
            position = 1f;

        } float scaleFactor;
        if (position < 0f) {
            // [-1,0)
            float backgroundMinScale = MIN_SCALE;
            // Slope = (1.0 - 0.8) / 1.0 = 0.2.
            float slope = (MAX_SCALE - backgroundMinScale) / (MAX_SCALE);
            float intercept = backgroundMinScale;
            // For example, position -0.5 gives 0.2 * 0.5 + 0.8 = 0.9.
            scaleFactor = slope * (position + 1f) + intercept;

        } else {
            // [0,1]
            float backgroundMinScale = MIN_SCALE;
            float slope = (MAX_SCALE - backgroundMinScale) / (MAX_SCALE);
            float intercept = backgroundMinScale;
            // Mirrors the left side: position 0.5 gives 0.9, and 0 gives 1.0.
            scaleFactor = slope * (1f - position) + intercept;


        }

        // Zoom the page (both width and height)
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

    }



}
