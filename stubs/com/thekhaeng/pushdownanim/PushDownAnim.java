// Stand-in for the PushDownAnim library (com.thekhaeng.pushdownanim), which no registry here serves.
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Arrays;
import java.util.List;

/**
 * Shrinks the given views while a finger is down on them and springs them back on release. The
 * touch is not consumed, so the views' clicks go through as usual. With MODE_SCALE the scale is a
 * factor (0.97 = 97 %); with MODE_STATIC_DP each side moves in by half the given dp, so the view
 * gets that many dp narrower and lower.
 */
public final class PushDownAnim implements PushDown {

    public static final int MODE_SCALE = 0;
    public static final int MODE_STATIC_DP = 1;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR =
            new AccelerateDecelerateInterpolator();

    private final List<View> views;
    private int mode = MODE_SCALE;
    private float scale = 0.97f;
    private long durationPush = 50;
    private long durationRelease = 125;
    private TimeInterpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    private TimeInterpolator interpolatorRelease = DEFAULT_INTERPOLATOR;

    private PushDownAnim(View... views) {
        this.views = Arrays.asList(views);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View... views) {
        PushDownAnim anim = new PushDownAnim(views);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // Without this a plain view would not get the release after the press.
            view.setClickable(true);
            view.setOnTouchListener(anim::onTouch);
        }
        return anim;
    }

    private boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate(view, scaleX(view), scaleY(view), durationPush, interpolatorPush);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
                    animate(view, 1f, 1f, durationRelease, interpolatorRelease);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate(view, 1f, 1f, durationRelease, interpolatorRelease);
                break;
            default:
                break;
        }
        return false;
    }

    private float scaleX(View view) {
        return mode == MODE_STATIC_DP ? shrunk(view.getWidth(), view) : scale;
    }

    private float scaleY(View view) {
        return mode == MODE_STATIC_DP ? shrunk(view.getHeight(), view) : scale;
    }

    private float shrunk(int size, View view) {
        if (size <= 0) {
            return 1f;
        }
        float px = scale * view.getResources().getDisplayMetrics().density;
        return Math.max(0f, (size - px) / size);
    }

    private static void animate(View view, float toX, float toY, long duration,
                                TimeInterpolator interpolator) {
        view.animate().cancel();
        view.animate().scaleX(toX).scaleY(toY).setDuration(duration)
                .setInterpolator(interpolator).start();
    }

    @Override
    public PushDown setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    @Override
    public PushDown setDurationPush(long duration) {
        this.durationPush = duration;
        return this;
    }

    @Override
    public PushDown setDurationRelease(long duration) {
        this.durationRelease = duration;
        return this;
    }

    @Override
    public PushDown setInterpolatorPush(TimeInterpolator interpolator) {
        this.interpolatorPush = interpolator;
        return this;
    }

    @Override
    public PushDown setInterpolatorRelease(TimeInterpolator interpolator) {
        this.interpolatorRelease = interpolator;
        return this;
    }

    @Override
    public PushDown setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }
}
