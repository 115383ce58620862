// Stand-in for Firebase Cloud Messaging (firebase-messaging): FirebaseMessagingService. No
// messaging server delivers here; a message arrives when the service is started with an Intent
// whose extras form a RemoteMessage (see RemoteMessage(Bundle)).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    private static final String TAG = "FirebaseMessagingSvc";

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token of this install changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            RemoteMessage message = new RemoteMessage(intent.getExtras());
            Log.d(TAG, "Delivering " + message);
            // Runs on the main thread here, unlike the real SDK's background thread.
            onMessageReceived(message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
