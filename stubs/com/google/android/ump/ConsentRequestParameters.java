// Stand-in for Google's User Messaging Platform SDK (UMP): ConsentRequestParameters.
package com.google.android.ump;

/** Parameters of a consent information update; the stand-in needs no consent, so none is read. */
public class ConsentRequestParameters {

    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
