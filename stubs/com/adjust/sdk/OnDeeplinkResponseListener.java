// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): OnDeeplinkResponseListener (stored in AdjustConfig).
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
