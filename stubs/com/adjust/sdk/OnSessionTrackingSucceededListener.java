// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): OnSessionTrackingSucceededListener (stored in AdjustConfig).
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData);
}
