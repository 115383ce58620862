// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdValue.
package com.google.android.gms.ads;

/** The revenue one paid event reports, in micros of a currency. */
public class AdValue {

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    /** The value every stand-in test ad reports: 2500 micros of USD, estimated (precision 1). */
    public static AdValue testAdValue() {
        return new AdValue(1, "USD", 2500);
    }
}
