// Stand-in for Firebase (firebase-common): FirebaseApp, the default app the other Firebase
// stand-ins take their Context from. No google-services options are read and nothing is contacted.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/** Holds the application Context of the default app once initializeApp has run. */
public class FirebaseApp {
    private static final String TAG = "FirebaseApp";
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Creates the default app on the first call; later calls from the same Application return the
     * same app. A call from another Application object (a new process, or a new test) replaces it.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Another Application replaces the default app; the real SDK keeps returning the first
        // one.
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new FirebaseApp(app);
            Log.d(TAG, "Default FirebaseApp initialized for " + app.getPackageName());
        }
        return defaultApp;
    }

    /** @throws IllegalStateException when initializeApp has not run in this process. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
