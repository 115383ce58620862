// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry here serves.
package com.warkiz.widget;

/** One progress change: the bar, its progress rounded to an int, and the exact progress. */
public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
