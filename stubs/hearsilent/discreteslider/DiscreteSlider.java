// Stand-in for the DiscreteSlider library (hearsilent.discreteslider), which no registry here serves.
package hearsilent.discreteslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with count steps, 0 to count - 1 (layout attribute app:ds_count, 2 when not set). A
 * drag or tap moves the thumb to the nearest step; each change of the value, by the user or by
 * setProgress, goes to the listener once.
 */
public class DiscreteSlider extends View {

    /** Receives value changes; both methods do nothing unless overridden. */
    public abstract static class OnValueChangedListener {

        public void onValueChanged(int progress, boolean fromUser) {
        }

        /**
         * Never called by this stub, which has no range mode; the library uses this form for a
         * slider in range mode.
         */
        public void onValueChanged(int minProgress, int maxProgress, boolean fromUser) {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count = 2;
    private int progress;
    private OnValueChangedListener listener;

    public DiscreteSlider(Context context) {
        this(context, null);
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        int attr = context.getResources().getIdentifier("ds_count", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            count = Math.max(2, a.getInt(0, count));
            a.recycle();
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(count - 1, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onValueChanged(progress, fromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + 10 * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float stepX(int step) {
        return trackStart() + (trackEnd() - trackStart()) * step / (count - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Colors are fixed in this stub; the library lets layout attributes set the track, tick
        // and thumb colors.
        int inactive = Color.parseColor("#D0D0D0");
        int active = Color.parseColor("#FF5722");
        paint.setStrokeWidth(3 * density);
        paint.setColor(inactive);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(active);
        canvas.drawLine(trackStart(), y, stepX(progress), y, paint);
        for (int i = 0; i < count; i++) {
            paint.setColor(i <= progress ? active : inactive);
            canvas.drawCircle(stepX(i), y, 4 * density, paint);
        }
        paint.setColor(active);
        canvas.drawCircle(stepX(progress), y, 9 * density, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                float width = trackEnd() - trackStart();
                if (width > 0) {
                    update(Math.round((event.getX() - trackStart()) / width * (count - 1)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
