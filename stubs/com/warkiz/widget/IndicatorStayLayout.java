// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry here serves.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds seek bars one under another; each stand-in bar draws its value indicator above its thumb
 * itself, so this is a plain vertical layout.
 */
public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
