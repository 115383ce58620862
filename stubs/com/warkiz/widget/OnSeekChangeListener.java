// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry here serves.
package com.warkiz.widget;

/** Told of every progress change of an {@link IndicatorSeekBar} and of the start and end of a drag. */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
