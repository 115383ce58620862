// Stand-in for the PushDownAnim library (com.thekhaeng.pushdownanim), which no registry here serves.
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.view.View;

/** Settings of a push-down effect; each setter returns the same effect for chaining. */
public interface PushDown {

    PushDown setScale(int mode, float scale);

    PushDown setDurationPush(long duration);

    PushDown setDurationRelease(long duration);

    PushDown setInterpolatorPush(TimeInterpolator interpolator);

    PushDown setInterpolatorRelease(TimeInterpolator interpolator);

    PushDown setOnClickListener(View.OnClickListener listener);
}
