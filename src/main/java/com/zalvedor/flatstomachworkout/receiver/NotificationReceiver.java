/*
 * Posts a reminder notification each time the broadcast is received. It first registers the
 * reminder channel, then picks one of five message strings at random. The notification shows that
 * message with a large picture and opens CrossPromoMainActivity when tapped. Any exception while
 * building or posting is printed and swallowed, so a failure never leaves onReceive.
 */
package com.zalvedor.flatstomachworkout.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;

import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class NotificationReceiver extends BroadcastReceiver {
    private final String CHANNEL_ID = "reminder_notification";
    private Context receiverContext = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

        String h = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY));
        String m = String.format("%02d", calendar.get(Calendar.MINUTE));
        String s = String.format("%02d", calendar.get(Calendar.SECOND));
        String ms = String.format("%03d", calendar.get(Calendar.MILLISECOND));
        // The context is kept in a field because setLocalNotification reads it, so this assignment
        // must come before that call.
        this.receiverContext = context;
        String[] messages = {receiverContext.getString(R.string.textfornoti1), receiverContext.getString(R.string.textfornoti2),
                receiverContext.getString(R.string.textfornoti3), receiverContext.getString(R.string.textfornoti4), receiverContext.getString(R.string.textfornoti5)};
        // The channel must exist before notify, since on API 26+ a notification on an unregistered
        // channel is not shown. Registering the same id again on later broadcasts does not create
        // a duplicate.
        createNotificationChannel(context);
        try {
            setLocalNotification(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void createNotificationChannel(Context c) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Reminder Notification";
            String description = "Include all the notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void setLocalNotification(String[] messages) {
        Random random = new Random();
        // nextInt(5) yields 0 to 4 with equal chance, so each message is picked about one time in
        // five.
        int n = random.nextInt(messages.length);
        String contentMSg = messages[n];
        Bitmap icon = BitmapFactory.decodeResource(receiverContext.getResources(),
                R.drawable.flatstomach_local_notifn);

        NotificationManager manager = (NotificationManager) receiverContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(receiverContext, CrossPromoMainActivity.class);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts.
        // FLAG_IMMUTABLE is required when targeting API 31+.
        PendingIntent pendingIntent = PendingIntent.getActivity(receiverContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notification;
        notification = new NotificationCompat.Builder(receiverContext, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.flatstomach_notifn)
                .setContentTitle("FlatStomach Workout")
                .setContentText(contentMSg)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(icon)
                        .setBigContentTitle("FlatStomach Workout")
                        .setSummaryText(contentMSg)
                )
                .setAutoCancel(true);


        // The fixed id 100 makes each new reminder replace the previous one instead of stacking.
        manager.notify(100, notification.build());
    }


}
