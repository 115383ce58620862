// Stand-in for the Google Mobile Ads SDK (play-services-ads): MediaContent.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public interface MediaContent {
    VideoController getVideoController();
}
