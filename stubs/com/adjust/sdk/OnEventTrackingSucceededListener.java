// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): OnEventTrackingSucceededListener (stored in AdjustConfig).
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
