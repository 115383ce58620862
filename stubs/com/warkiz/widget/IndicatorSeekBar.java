// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry here serves.
package com.warkiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A seek bar from min to max (layout attributes app:isb_min, app:isb_max, 0 and 100 when not set)
 * with app:isb_ticks_count evenly spread tick marks and the current value shown above the thumb.
 * Every change of the progress, by a drag or by setProgress, goes to the listener's onSeeking.
 */
public class IndicatorSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min;
    private float max = 100;
    private int ticksCount;
    private float progress;
    private int thumbColor = Color.parseColor("#FF5722");
    private ColorStateList tickMarksColor = ColorStateList.valueOf(Color.parseColor("#9E9E9E"));
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Only isb_min, isb_max and isb_ticks_count are read; the library's other layout
        // attributes, such as isb_progress or the color and indicator settings, have no effect
        // here, so the progress always starts at min.
        if (attrs != null) {
            min = floatAttr(context, attrs, "isb_min", min);
            max = floatAttr(context, attrs, "isb_max", max);
            ticksCount = (int) floatAttr(context, attrs, "isb_ticks_count", ticksCount);
        }
        if (max < min) {
            max = min;
        }
        progress = min;
    }

    private static float floatAttr(Context context, AttributeSet attrs, String name, float fallback) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        float value = a.getFloat(0, fallback);
        a.recycle();
        return value;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        update(progress);
    }

    public void tickMarksColor(ColorStateList colors) {
        tickMarksColor = colors;
        invalidate();
    }

    public void thumbColor(int color) {
        thumbColor = color;
        invalidate();
    }

    private void update(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = Math.round(progress);
            params.progressFloat = progress;
            listener.onSeeking(params);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + 10 * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float xOf(float value) {
        float range = max - min;
        return trackStart() + (range == 0 ? 0 : (trackEnd() - trackStart()) * (value - min) / range);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() - 12 * density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.parseColor("#D0D0D0"));
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(thumbColor);
        canvas.drawLine(trackStart(), y, xOf(progress), y, paint);
        if (ticksCount > 1) {
            paint.setColor(tickMarksColor.getDefaultColor());
            for (int i = 0; i < ticksCount; i++) {
                float value = min + (max - min) * i / (ticksCount - 1);
                canvas.drawCircle(xOf(value), y, 3 * density, paint);
            }
        }
        float x = xOf(progress);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, 9 * density, paint);
        canvas.drawText(String.format(Locale.US, "%.1f", progress), x, y - 16 * density, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = trackEnd() - trackStart();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch point sets the progress too
            case MotionEvent.ACTION_MOVE:
                if (width > 0) {
                    update(min + (event.getX() - trackStart()) / width * (max - min));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
