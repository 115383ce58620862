// Stand-in for the FAImageView library (kr.pe.burt.android.lib.faimageview), which no registry here serves.
package kr.pe.burt.android.lib.faimageview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame animation: shows the added drawables one after another, each for the interval, and
 * starts over after the last one when looping, else stays on the last one.
 */
public class FAImageView extends AppCompatImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> frames = new ArrayList<>();
    private int interval = 1000;
    private boolean loop;
    private boolean running;
    private int index;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || frames.isEmpty()) {
                return;
            }
            if (index >= frames.size()) {
                if (!loop) {
                    running = false;
                    return;
                }
                index = 0;
            }
            setImageResource(frames.get(index));
            index++;
            handler.postDelayed(this, interval);
        }
    };

    public FAImageView(Context context) {
        super(context);
    }

    public FAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(int interval) {
        this.interval = Math.max(1, interval);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Stops the animation and forgets its frames. */
    public void reset() {
        handler.removeCallbacks(nextFrame);
        running = false;
        frames.clear();
        index = 0;
    }

    public void addImageFrame(int resId) {
        frames.add(resId);
    }

    public void startAnimation() {
        handler.removeCallbacks(nextFrame);
        running = true;
        index = 0;
        nextFrame.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(nextFrame);
            handler.postDelayed(nextFrame, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }
}
