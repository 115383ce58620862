/*
 * A GestureDetector classifies the touch stream that the RecyclerView passes to
 * onInterceptTouchEvent. When it reports a single tap over a row with a valid adapter position,
 * the listener gets that row. The method never intercepts, so the RecyclerView keeps every event.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView row as OnItem(row view, adapter position). Scrolls and
 * other gestures pass through to the RecyclerView.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface onItemClickListener {
        void OnItem(View view, int position);
    }

    private final onItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, onItemClickListener listener) {
        mListener = listener;
        // Only onSingleTapUp returns true, so onTouchEvent answers true only for the event that
        // ends a tap and not for drags or flings.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The row is found first, so a tap on empty space between rows reports nothing.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(childView);
            // NO_POSITION comes back for a row that is being removed or not yet laid out, and such
            // a tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                mListener.OnItem(childView, position);
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling keeps working.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
