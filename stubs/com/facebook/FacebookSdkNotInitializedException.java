// Stand-in for the Facebook core SDK (com.facebook.android:facebook-core): the exception thrown
// when the SDK is used before sdkInitialize. See FacebookSdk for why the real SDK is not used.
package com.facebook;

public class FacebookSdkNotInitializedException extends RuntimeException {
    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
