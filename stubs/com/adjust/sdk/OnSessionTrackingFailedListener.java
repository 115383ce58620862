// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): OnSessionTrackingFailedListener (stored in AdjustConfig).
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure failureResponseData);
}
