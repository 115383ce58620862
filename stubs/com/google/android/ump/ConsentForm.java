// Stand-in for Google's User Messaging Platform SDK (UMP): ConsentForm.
package com.google.android.ump;

/** A consent form. The stand-in never needs one, so only its dismissal listener exists. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form was dismissed, or not needed, without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
