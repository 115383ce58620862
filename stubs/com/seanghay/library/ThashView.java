// Stand-in for the ThashView library (com.seanghay.library), which no registry here serves.
package com.seanghay.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app only places this view in a layout and never calls it, so it is a plain view that takes
 * its place there.
 */
public class ThashView extends View {

    public ThashView(Context context) {
        super(context);
    }

    public ThashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
