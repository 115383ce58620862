// Stand-in for Google's User Messaging Platform SDK (UMP): FormError.
package com.google.android.ump;

/** An error from a consent update or form. The stand-in raises none. */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
