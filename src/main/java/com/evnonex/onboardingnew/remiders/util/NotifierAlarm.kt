/*
 * Receives the reminder alarm broadcast, shows a short toast, and posts a notification that opens
 * OnBoardClass when tapped. The notification text comes from the intent's "Message" extra. It
 * plays the default alarm sound and uses the round launcher icon as both its big picture and its
 * large icon. On Android O and later, a high-importance channel is created before notify, and the
 * notification is tagged with the same channel id. Notifications without a registered channel are
 * not shown on those versions.
 */
package com.evnonex.onboardingnew.remiders.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.evnonex.onboardingnew.OnBoardClass
import com.evnonex.onboardingnew.R
import com.evnonex.onboardingnew.remiders.room.AppDatabase

internal class NotifierAlarm : BroadcastReceiver() {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(context, "FlatStomach Reminder", Toast.LENGTH_SHORT).show()

        // Drops the cached database, so the next geAppdatabase call builds a fresh instance.
        AppDatabase.destroyInstance()

       val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        val notificationIntent = Intent(context, OnBoardClass::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the parent activities declared for OnBoardClass under it. Back from the opened
        // screen then walks that parent chain.
        stackBuilder.addParentStack(OnBoardClass::class.java)
        stackBuilder.addNextIntent(notificationIntent)
        // Request code 1 identifies this PendingIntent. FLAG_IMMUTABLE stops receivers of the
        // PendingIntent from altering its intent.
        val pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE)

        var channel: NotificationChannel? = null
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must equal the string passed to setChannelId below, or the notification is
            // posted to a channel that does not exist.
            val CHANNEL_ID = "Flatstomach_workout_reminder_2"
            channel = NotificationChannel(
                CHANNEL_ID,
                "flatstomach_reminder",
                NotificationManager.IMPORTANCE_HIGH
            )
        }
        val notification: Notification = builder.setContentTitle("FlatStomach Workout")
            .setContentText(intent.getStringExtra("Message")).setAutoCancel(true)
            .setSound(alarmSound).setSmallIcon(R.mipmap.ic_launcher).setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
                    .bigLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))

            )
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
            .setChannelId("Flatstomach_workout_reminder_2")
            .build()
        val notificationManagers: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves the channel as it is, so repeating
            // this on every alarm is harmless.
            notificationManagers.createNotificationChannel(channel!!)
        }
        // The fixed id 1 means each new reminder replaces the previous notification instead of
        // stacking beside it.
        notificationManagers.notify(1, notification)
    }
}
