/*
 * Wraps a Context for small device helpers: a connectivity check, full-screen window setup for an
 * activity, and a daily repeating alarm that broadcasts to NotificationReceiver. The alarm path
 * looks up AlarmManager from the stored context, clears any alarm with the same request code, then
 * sets the new one.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvedor.flatstomachworkout.receiver.NotificationReceiver;

import java.util.Calendar;

public class CommonUtils {

    private Context context;
    private AlarmManager alarmManager;


    public CommonUtils(Context context) {
        this.context = context;
    }

    /**
     * Walks every network that getAllNetworkInfo reports and returns true at the first one in
     * CONNECTED state. A null context, null service, null array or any exception gives false.
     */
    private boolean isConnectedToInternet() {
        try {
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null)
                        for (int i = 0; i < info.length; i++)
                            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }

                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * requestWindowFeature must run before the activity sets its content view, or Android throws.
     */
    public void settingWindowFeature(AppCompatActivity appCompatActivity) {
        appCompatActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appCompatActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Schedules a daily RTC_WAKEUP broadcast to NotificationReceiver at hour:minute:sec today, for
     * example 7, 30, 0 gives 07:30:00. A time already passed today is set for tomorrow.
     */
    public void setAlarm(int hour, int minute, int sec) {
        // Starts from the current time, so the date is today. The milliseconds field keeps its
        // current value, because only hour, minute and second are set below.
        Calendar calendar = Calendar.getInstance();

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, sec);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            // For example, called at 08:00 with 7, 30, 0, the time 07:30 today is already past, so
            // the trigger moves to 07:30 the next day. With 21, 0, 0 it stays today.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, NotificationReceiver.class);
        // This new intent carries no extras, so requestCode is always the default 100, the same
        // code used for pendingIntent1. Both intents target NotificationReceiver, so the cancel
        // removes an alarm set by an earlier call.
        int requestCode = intent.getIntExtra("RequestCode", 100);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);

        Intent intent1 = new Intent(context.getApplicationContext(), NotificationReceiver.class);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context.getApplicationContext(),100, intent1,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent1);
        }

    }
}
