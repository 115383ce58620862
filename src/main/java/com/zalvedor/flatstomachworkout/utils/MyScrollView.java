/*
 * ScrollView whose scrolling can be switched off with setScrolling(false); it starts enabled.
 * While disabled, both touch hooks return false without reaching ScrollView's own handling, so
 * drags do not scroll it and events are left for child views.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    private boolean enableScrolling = true;

    private boolean scrollingEnabled(){
        return enableScrolling;
    }

    public void setScrolling(boolean enableScrolling){
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when scrolling is disabled the superclass never sees the
        // event.
        return scrollingEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled() && super.onTouchEvent(ev);
    }
}
