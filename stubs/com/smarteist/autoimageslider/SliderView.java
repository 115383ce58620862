// Stand-in for the Android Image Slider library (com.smarteist.autoimageslider), which no registry here serves.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Pages through the pages of a {@link SliderViewAdapter} sideways, with a row of dots at the
 * bottom marking the page shown. After startAutoCycle it turns to the next page every few
 * seconds while it is on screen, going round to the first after the last.
 */
public class SliderView extends FrameLayout {

    /**
     * The delay is fixed at three seconds in this stub; the library lets setScrollTimeInSec change
     * it.
     */
    private static final long CYCLE_MILLIS = 3000;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderViewAdapter<?> adapter;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.SLIDE;
    private boolean autoCycle;
    private float pagePosition;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only SLIDE moves the dot along with the swipe; every other type jumps it to the
                // nearest page, whereas the library's page indicator draws each type (worm, fill,
                // drop and the rest) with its own animation.
                pagePosition = indicatorAnimation == IndicatorAnimationType.SLIDE
                        ? position + positionOffset : Math.round(position + positionOffset);
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    /** Only the plain slide exists here, so every choice keeps it. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        // The argument is ignored and any page transformer is cleared; the library sets a
        // transformer that matches the chosen animation.
        pager.setPageTransformer(null);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        indicatorAnimation = type;
        invalidate();
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(cycle);
        if (isAttachedToWindow()) {
            handler.postDelayed(cycle, CYCLE_MILLIS);
        }
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        if (this.adapter != null) {
            this.adapter.setChangeListener(null);
        }
        this.adapter = adapter;
        PageAdapter<VH> pages = new PageAdapter<>(adapter);
        adapter.setChangeListener(() -> {
            pages.notifyDataSetChanged();
            invalidate();
        });
        pager.setAdapter(pages);
        pagePosition = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            handler.removeCallbacks(cycle);
            handler.postDelayed(cycle, CYCLE_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3.5f * density;
        float step = 14 * density;
        float start = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() - 10 * density;
        dotPaint.setColor(Color.argb(140, 255, 255, 255));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, y, radius, dotPaint);
        }
        dotPaint.setColor(Color.WHITE);
        canvas.drawCircle(start + Math.min(pagePosition, count - 1) * step, y, radius, dotPaint);
    }

    /** Lets the pager show the slider adapter's pages. */
    private static final class PageAdapter<VH extends SliderViewAdapter.ViewHolder>
            extends RecyclerView.Adapter<PageAdapter.Holder<VH>> {

        private final SliderViewAdapter<VH> adapter;

        PageAdapter(SliderViewAdapter<VH> adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public Holder<VH> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = adapter.onCreateViewHolder(parent);
            // The pager needs every page to fill it.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder<>(holder);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<VH> holder, int position) {
            adapter.onBindViewHolder(holder.page, position);
        }

        @Override
        public int getItemCount() {
            return adapter.getCount();
        }

        static final class Holder<VH extends SliderViewAdapter.ViewHolder> extends RecyclerView.ViewHolder {
            final VH page;

            Holder(VH page) {
                super(page.itemView);
                this.page = page;
            }
        }
    }
}
