// Stand-in for Google's User Messaging Platform SDK (UMP): UserMessagingPlatform.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point of the consent SDK. In the stand-in no user needs a consent form: an update succeeds
 * at once with status NOT_REQUIRED, after which ads may be requested.
 */
public final class UserMessagingPlatform {

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        private int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                             OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            // Always NOT_REQUIRED, answered at once; the real SDK asks a server and answers
            // asynchronously.
            consentStatus = ConsentStatus.NOT_REQUIRED;
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /** Shows the form only while consent is REQUIRED, which never happens here. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
