// Stand-in for the Google Mobile Ads SDK (play-services-ads): VideoController.
package com.google.android.gms.ads;

/** Controls the video of an ad. Test ads have no video, so the callbacks never fire. */
public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
