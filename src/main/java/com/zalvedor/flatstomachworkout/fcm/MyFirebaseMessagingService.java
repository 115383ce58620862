/*
 * Receives Firebase Cloud Messaging pushes and turns them into a local notification that opens
 * CrossPromoMainActivity. onMessageReceived first reads an optional package name and banner URL
 * from the data payload, and enqueues a one-time MyWorker job whenever any data is present. If a
 * notification payload with a non-null body also exists, it passes those two values, the title and
 * the body to sendNotification. sendNotification packs the values as intent extras inside an
 * immutable PendingIntent, creates the notification channel on Android O and later, and posts the
 * notification.
 */
package com.zalvedor.flatstomachworkout.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;
import com.zalvedor.flatstomachworkout.utils.AppUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "AbsWorkoutFCM";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        //Check if message contains a data payload.

        String packagename = null, imageurl = null;

        // Both data-only and mixed messages reach this branch; with an empty payload, packagename
        // and imageurl stay null and no work is scheduled.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> params = remoteMessage.getData();
            // The banner URL is read only when the package-name key is present, so a message that
            // carries only a banner URL leaves both values null.
            if (params.containsKey(AppUtils.APP_PACKAGE_NAME)) {
                packagename = params.get(AppUtils.APP_PACKAGE_NAME);
                imageurl = params.get(AppUtils.APP_BANNER_URL);
            }

            // Scheduled for any non-empty data payload, whether or not the package-name key was
            // found.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String messageBody, title;
            messageBody = remoteMessage.getNotification().getBody();
            title = remoteMessage.getNotification().getTitle();

            // A notification payload with a title but no body is dropped; the title alone is never
            // posted.
            if (remoteMessage.getNotification().getBody() != null) {
                sendNotification(packagename, imageurl, messageBody, title);
            }
        }
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is only logged here.
        Log.e("TOKEN", token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJob() {
        // No constraints or input data are attached, so MyWorker receives nothing from the
        // message.
        OneTimeWorkRequest work =
                new OneTimeWorkRequest.Builder(MyWorker.class)
                        .build();
        WorkManager.getInstance(this).beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String packagename, String imageurl, String messageBody, String title) {
        Intent intent = new Intent(this, CrossPromoMainActivity.class);
        // The extras are put even when null, which happens when the data payload had no
        // package-name key.
        intent.putExtra(AppUtils.APP_PACKAGE_NAME, packagename);
        intent.putExtra(AppUtils.APP_BANNER_URL, imageurl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so each new message replaces the extras of the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.flatstomach_notifn)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists is allowed, so this runs on every
            // message without error.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The fixed ID 0 makes each new message replace the notification already shown instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
