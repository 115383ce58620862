// Stand-in for the carousel-view library (alirezat775.lib.carouselview), which no registry here serves.
package alirezat775.lib.carouselview;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's items in the view as a scrolling row (or column) whose items snap to the
 * middle; the first and last items can reach the middle too. When another item settles in the
 * middle, the listeners get its position; setCurrentPosition scrolls an item there. With
 * scaleView(true) items shrink the farther they are from the middle.
 */
public class Carousel {

    private static final float MIN_SCALE = 0.7f;

    private final CarouselView view;
    private final CarouselAdapter adapter;
    private final List<CarouselListener> listeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private LinearLayoutManager layoutManager;
    private boolean scaleView;
    private int currentPosition;

    public Carousel(AppCompatActivity activity, CarouselView view, CarouselAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
        layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        view.addItemDecoration(new EdgeDecoration());
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyScale();
                for (CarouselListener listener : new ArrayList<>(listeners)) {
                    listener.onScroll(dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settle();
                }
            }
        });
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                // The edge insets depend on the size; redone after this layout pass.
                view.post(view::invalidateItemDecorations);
            }
            applyScale();
        });
    }

    public void setOrientation(int orientation, boolean reverseLayout) {
        layoutManager = new LinearLayoutManager(view.getContext(), orientation, reverseLayout);
        view.setLayoutManager(layoutManager);
        view.invalidateItemDecorations();
    }

    public void scaleView(boolean enable) {
        scaleView = enable;
        applyScale();
    }

    public void addCarouselListener(CarouselListener listener) {
        listeners.add(listener);
    }

    public void setCurrentPosition(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                        int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 60f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    private boolean horizontal() {
        return layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
    }

    /** Reports the item now in the middle if it is another one than before. */
    private void settle() {
        View middle = snapHelper.findSnapView(layoutManager);
        if (middle == null) {
            return;
        }
        int position = view.getChildAdapterPosition(middle);
        if (position == RecyclerView.NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        for (CarouselListener listener : new ArrayList<>(listeners)) {
            listener.onPositionChange(position);
        }
    }

    private void applyScale() {
        float middle = horizontal() ? view.getWidth() / 2f : view.getHeight() / 2f;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            float scale = 1f;
            if (scaleView && middle > 0) {
                float center = horizontal()
                        ? (child.getLeft() + child.getRight()) / 2f
                        : (child.getTop() + child.getBottom()) / 2f;
                float distance = Math.min(1f, Math.abs(center - middle) / middle);
                scale = 1f - (1f - MIN_SCALE) * distance;
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Pads the first and last items so that they can be scrolled to the middle. */
    private class EdgeDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View child,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(child);
            int last = state.getItemCount() - 1;
            if (position != 0 && position != last) {
                return;
            }
            boolean across = horizontal();
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if (manager == null) {
                return;
            }
            int parentSize = across ? manager.getWidth() : manager.getHeight();
            int childSize = across ? child.getMeasuredWidth() : child.getMeasuredHeight();
            if (childSize == 0) {
                child.measure(View.MeasureSpec.makeMeasureSpec(manager.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(manager.getHeight(), View.MeasureSpec.AT_MOST));
                childSize = across ? child.getMeasuredWidth() : child.getMeasuredHeight();
            }
            int inset = Math.max(0, (parentSize - childSize) / 2);
            boolean reverse = layoutManager.getReverseLayout();
            if (position == 0) {
                if (across) {
                    if (reverse) outRect.right = inset; else outRect.left = inset;
                } else {
                    if (reverse) outRect.bottom = inset; else outRect.top = inset;
                }
            }
            if (position == last) {
                if (across) {
                    if (reverse) outRect.left = inset; else outRect.right = inset;
                } else {
                    if (reverse) outRect.top = inset; else outRect.bottom = inset;
                }
            }
        }
    }
}
