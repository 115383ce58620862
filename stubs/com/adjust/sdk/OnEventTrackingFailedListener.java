// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): OnEventTrackingFailedListener (stored in AdjustConfig).
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
