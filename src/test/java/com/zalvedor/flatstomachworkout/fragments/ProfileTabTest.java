/*
 * Robolectric tests that drive the home activity's profile tab by clicks and check what each
 * setting leaves behind: timer values in their own preferences file, an applied locale with a
 * restarted home, a daily alarm whose notification opens the launcher, and untouched wake and
 * sleep times. setUp fills the default preferences and the subscription ids, and openProfile then
 * builds a fresh home, taps the profile tab and lets the main looper run. Every test reads the
 * `home` field that openProfile sets, so it must be called before any view lookup. The language
 * test calls it twice, and the second call replaces the first home.
 */
package com.zalvedor.flatstomachworkout.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evnonex.subscription.Subscription.SubIDs;
import com.tortavio.common.WelcomeBanner;
import com.travijuu.numberpicker.library.NumberPicker;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.receiver.NotificationReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    private Application app;
    private SharedPreferences prefs;
    private WelcomeBanner home;

    @Before
    public void setUp() {
        // Robolectric gives each test a new Application, so preferences written in one test do not
        // reach the next.
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // As the launcher does at start, before any screen reaches billing.
        SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly", "com.zalvedor.flatstomachworkout.yearly",
                "com.zalvedor.flatstomachworkout.weekly", "com.flatstomachworkout.yearlyoffer");
        // The home's one-time offer panel is not part of these jobs.
        prefs.edit().putString("offer_50", "0").commit();
    }

    private void openProfile() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is tapped.
        home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        home.findViewById(R.id.navigation_profile).performClick();
        idle();
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so posted work such as fragment
        // transactions runs only when the clock is moved on; this runs everything due within one
        // simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void soundAndTimerSettingsAreSavedWhereThePlayerReadsThem() {
        openProfile();
        // The timer settings live in a separate file whose name comes from a string resource, not
        // in the default preferences.
        SharedPreferences timer = app.getSharedPreferences(app.getString(R.string.timer_fref_file_name), Context.MODE_PRIVATE);

        home.findViewById(R.id.sound_switch).performClick();
        // The fallback of 1 makes the check meaningful: only a 0 actually written by the switch
        // tap passes.
        assertEquals(0, timer.getInt("sound", 1));

        NumberPicker rest = home.findViewById(R.id.restTimeNumberPicker);
        // The library picker's own increment button is clicked, so the change goes through the
        // picker's listener just as a user tap would.
        rest.findViewById(R.id.increment).performClick();
        // Shown from the same default the player uses (15), one step up.
        assertEquals(16, timer.getInt("resttime", -1));

        NumberPicker countdown = home.findViewById(R.id.countdownNumberPicker);
        countdown.findViewById(R.id.increment).performClick();
        // One increment must land on 11, so with the step of one seen for rest time, the countdown
        // picker starts at 10.
        assertEquals(11, timer.getInt("readytimer", -1));
    }

    @Test
    public void languageListChecksTheSavedLanguageAndAppliesAnotherChoice() {
        // Written before the home is built, so the language list reads it when the profile first
        // opens.
        prefs.edit().putString("languageToLoad", "fr").commit();
        openProfile();
        home.findViewById(R.id.rllanguage).performClick();
        idle();

        RecyclerView list = home.findViewById(R.id.recycler_language);
        // The list is in a fixed order, with French at position 4 and German at position 5; only
        // the saved language's radio is checked.
        assertTrue(radio(list, 4).isChecked());
        assertFalse(radio(list, 0).isChecked());

        radio(list, 5).performClick();
        // Picking German updates the saved choice and the resources' locale, finishes the home and
        // starts it again.
        assertEquals("de", prefs.getString("languageToLoad", null));
        assertEquals("de", home.getResources().getConfiguration().locale.getLanguage());
        assertTrue(home.isFinishing());
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // would not see it again.
        assertEquals(WelcomeBanner.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The restarted home's profile reads in German (the first home stored the remote offer).
        prefs.edit().putString("offer_50", "0").commit();
        openProfile();
        // A German toolbar title shows that the new home's resources use the applied locale.
        assertEquals("Einstellungen", ((Toolbar) home.findViewById(R.id.mtoolbar)).getTitle().toString());
    }

    private static RadioButton radio(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // rows already on screen (here 0, 4 and 5) can be read this way.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_button);
    }

    @Test
    public void reminderTimeArmsTheDailyAlarmWhoseNotificationOpensTheLauncher() {
        openProfile();
        home.findViewById(R.id.rLExerciseTime).performClick();
        idle();
        TimePicker picker = home.findViewById(R.id.datePicker1);
        picker.setHour(7);
        picker.setMinute(30);
        home.findViewById(R.id.set).performClick();

        // Besides hour and minute, the set button records that the user chose a time.
        assertTrue(prefs.getBoolean("user_selection", false));
        assertEquals(7, prefs.getInt("notification_hour", -1));
        assertEquals(30, prefs.getInt("notification_minute", -1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so it can still
        // be fired below.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Read back in the default time zone, so the hour and minute can be compared with the
        // picker's 7:30.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's pending intent must target the receiver, because firing it below is what
        // posts the reminder.
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing sends the pending broadcast; the idle lets the receiver run and post its
        // notification.
        alarms.fireAlarm(alarm);
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 100 is the id the reminder is posted under; any other id gives null, and the next line
        // then fails.
        Notification reminder = shadowOf(manager).getNotification(100);
        String[] texts = {app.getString(R.string.textfornoti1), app.getString(R.string.textfornoti2),
                app.getString(R.string.textfornoti3), app.getString(R.string.textfornoti4), app.getString(R.string.textfornoti5)};
        // The reminder may carry any of the five texts, so the test checks that its text is one of
        // them rather than a fixed one.
        assertTrue(Arrays.asList(texts).contains(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Comparing components shows that tapping the reminder opens the same activity the
        // launcher does.
        assertEquals(launcher.getComponent(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void storedWakeAndSleepTimesSurviveOpeningTheSettings() {
        // Stored in 12-hour text form before the profile opens.
        prefs.edit().putString("getWakeUpTime", "06:30 AM").putString("getSleepTime", "10:45 PM").commit();
        openProfile();
        // Unchanged values show that opening the settings does not overwrite stored times with
        // defaults.
        assertEquals("06:30 AM", prefs.getString("getWakeUpTime", null));
        assertEquals("10:45 PM", prefs.getString("getSleepTime", null));
    }

    @Test
    public void leavingTheProfileRightAfterShareSharesNothingAndDoesNotCrash() {
        openProfile();
        home.findViewById(R.id.rlShareApp).performClick();
        // Switching tabs at once removes the profile while any delayed share work is still
        // pending.
        home.findViewById(R.id.navigation_workout).performClick();
        idle();
        // Idled twice, so work that the first pass posts also runs before the check.
        idle();
        // No started activity means the delayed share did not run against the departed tab.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
