package com.evnonex.onboardingnew.utils;

import android.app.Activity;
import android.content.Context;

import com.evnonex.onboardingnew.R;

/**
 * This class has static helpers only. Each helper must run right after startActivity or finish,
 * and a context that is not an Activity fails the cast.
 */
public class Animatoo {

    /**
     * The new screen slides in from the right while the old one leaves to the left. The context
     * must be the activity that has just started or finished, as the transition belongs to it.
     */
    public static void animateSlideLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_slide_left_enter,
                R.anim.animate_slide_left_exit);
    }
}
