/*
 * Robolectric tests that drive onboarding end to end: the question pages reached from the workout
 * app's start button, the plan loading screen, reminder setup with its Room row and weekly alarms,
 * the alarm's notification, and the paywall. Each step builds the next activity from the intent
 * the previous one started, so extras pass along as in the app. Helpers run the main looper after
 * clicks so posted navigation, dialogs and starts happen before the asserts. The Room instance is
 * reset before each test and the default time zone restored after, because both are process-wide.
 */
package com.evnonex.onboardingnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evnonex.onboardingnew.remiders.model.Reminders;
import com.evnonex.onboardingnew.remiders.room.AppDatabase;
import com.evnonex.onboardingnew.screens.LoadingScreen;
import com.rd.PageIndicatorView;
import com.shawnlin.numberpicker.NumberPicker;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * JUnit makes a new instance for each test, so this captures the zone before any test changes
     * it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void freshDatabase() {
        // The instance is static and would otherwise outlive the previous test's application.
        AppDatabase.Companion.destroyInstance();
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Runs the tasks queued on the main looper, including those posted by the click or navigation
     * just done.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the next started activity off the shadow's queue, so a second call sees the one after
     * it.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static NavController nav(OnBoardClass host) {
        return ((NavHostFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.nav_container)).getNavController();
    }

    /** Moves a picker the way a scroll of the wheel does, listener included. */
    private static void pick(NumberPicker picker, int value) throws Exception {
        // The method is private, so it is looked up by name and made accessible before the call.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
    }

    /**
     * Checks the navigation destination and the indicator dot together, so the page and its dot
     * stay in step.
     */
    private static void assertPage(OnBoardClass host, int destination, int dot) {
        assertEquals(destination, nav(host).getCurrentDestination().getId());
        assertEquals(dot, ((PageIndicatorView) host.findViewById(R.id.pageIndicatorView)).getSelection());
    }

    @Test
    public void questionsOpenOnFirstStartAndStepThroughEachPage() throws Exception {
        CrossPromoMainActivity home = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        home.findViewById(com.zalvedor.flatstomachworkout.R.id.btnStart).performClick();
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(OnBoardClass.class.getName(), first.getComponent().getClassName());

        // Built from the intent the home screen started, so the host sees the same extras as in
        // the app.
        OnBoardClass host = Robolectric.buildActivity(OnBoardClass.class, first).setup().get();
        assertPage(host, R.id.keepGoingScreen, 0);
        click(host, R.id.next);
        assertPage(host, R.id.mainFragment, 1);

        // No diet chosen: an error dialog, and the page stays.
        click(host, R.id.button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertPage(host, R.id.mainFragment, 1);
        ShadowDialog.getLatestDialog().dismiss();

        // A diet choice lets the same button move to the next page.
        click(host, R.id.radio_button_veg);
        click(host, R.id.button);
        assertPage(host, R.id.currentBodyShape, 2);
        click(host, R.id.wantit);
        assertPage(host, R.id.bodyShape2, 3);
        click(host, R.id.wantit);
        assertPage(host, R.id.bmiScreen, 4);

        // 60 kg at 170 cm: BMI 20.8.
        pick(host.findViewById(R.id.number_picker3), 169);
        pick(host.findViewById(R.id.number_picker2), 59);
        // 60 / (1.7 × 1.7) ≈ 20.8, inside the standard normal BMI range of 18.5 to 25.
        assertEquals("Normal", ((TextView) host.findViewById(R.id.textView2)).getText().toString());

        click(host, R.id.button_gotit);
        assertPage(host, R.id.yourTarget, 5);
        click(host, R.id.button2);
        assertPage(host, R.id.neckShoulderPain, 6);
        // Back returns both the destination and the dot to the previous page.
        click(host, R.id.back_btn);
        assertPage(host, R.id.yourTarget, 5);

        // Skip leaves onboarding, starts the welcome banner and finishes the host.
        click(host, R.id.text_skip);
        assertEquals(WelcomeBanner.class.getName(), started(host));
        assertTrue(host.isFinishing());
    }

    @Test
    public void leavingBeforeTheAdSdkIsReadyDoesNotCrash() {
        // The controller is kept so the test can drive the lifecycle to destroy later.
        ActivityController<OnBoardClass> controller = Robolectric.buildActivity(OnBoardClass.class).setup();
        OnBoardClass host = controller.get();
        nav(host).navigate(R.id.neckShoulderPain);
        // Runs the pending fragment transaction now, so the page and its ad request exist before
        // the activity is torn down.
        host.getSupportFragmentManager().findFragmentById(R.id.nav_container)
                .getChildFragmentManager().executePendingTransactions();
        // The page's ad waits for the SDK's initialization callback; the user leaves first.
        controller.pause().stop().destroy();
        // Any callback posted during teardown runs here; the test passes if none throws.
        idle();
        assertTrue(host.isDestroyed());
    }

    @Test
    public void endOfQuestionsLeadsThroughPlanToReminderThenPaywall() {
        OnBoardClass host = Robolectric.buildActivity(OnBoardClass.class).setup().get();
        nav(host).navigate(R.id.neckShoulderPain);
        idle();
        click(host, R.id.next);
        Intent plan = shadowOf(host).getNextStartedActivity();
        assertEquals(LoadingScreen.class.getName(), plan.getComponent().getClassName());

        LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class, plan).setup().get();
        // Advances the main looper clock five seconds so delayed work posted by the loading screen
        // runs before the start tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(loading, R.id.layout_start);
        Intent reminder = shadowOf(loading).getNextStartedActivity();
        assertEquals(PracticeTimer.class.getName(), reminder.getComponent().getClassName());

        // Away from GMT+5:30, the reminder still follows the device's clock.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // Built after the zone change, so its Calendar work uses New York time.
        PracticeTimer timer = Robolectric.buildActivity(PracticeTimer.class, reminder).setup().get();
        // "12" "AM" is midnight.
        ((NumberPicker) timer.findViewById(R.id.number_picker_hour)).setValue(11);
        click(timer, R.id.button_NEXT);

        List<Reminders> rows = AppDatabase.Companion.geAppdatabase(timer).getRoomDao().getAll();
        assertEquals(1, rows.size());
        // No weekday was touched, so the default selection must hold all seven days.
        assertEquals(7, rows.get(0).getRepeatDaysList().size());
        Calendar at = Calendar.getInstance();
        at.setTime(rows.get(0).getRemindDate());
        // The hour is read in the default zone, so midnight must hold in New York time, not only
        // in GMT+5:30.
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
        // One weekly alarm per picked weekday, each next at local midnight, none in the past.
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(timer.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(7, alarms.size());
        Set<Integer> days = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Each alarm repeats once a week.
            assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
            // The first trigger lies between now and one week ahead, so no alarm is set in the
            // past.
            assertTrue(wait >= 0 && wait <= 7 * AlarmManager.INTERVAL_DAY);
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
            days.add(at.get(Calendar.DAY_OF_WEEK));
        }
        // Seven distinct weekdays, so no day is scheduled twice.
        assertEquals(7, days.size());
        // The default true makes a missing key fail the check, so the flag must have been written
        // as false.
        assertFalse(timer.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("isFirstRun", true));
        assertEquals(PaywallScreen.class.getName(), started(timer));
    }

    @Test
    public void reminderAlarmPostsNotificationThatOpensOnboarding() throws Exception {
        PracticeTimer timer = Robolectric.buildActivity(PracticeTimer.class).setup().get();
        // Saving with the default picker values schedules the alarms used below.
        click(timer, R.id.button_NEXT);
        // Fires the scheduled alarm's pending intent directly, as the system would at its time.
        shadowOf(timer.getSystemService(AlarmManager.class)).getNextScheduledAlarm()
                .operation.send();
        idle();

        List<Notification> posted =
                shadowOf(timer.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("It's workout time, let's get started!",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent may hold a back stack of intents; the last is the one opened on top.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(OnBoardClass.class.getName(),
                opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void paywallShowsSubscriptionAndItsCloseGoesHome() {
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(paywall.findViewById(R.id.subscrptnLayout).isShown());
        // The close control on the subscription toolbar leads to the welcome banner and finishes
        // the paywall.
        click(paywall, R.id.toolbar_sub);
        assertEquals(WelcomeBanner.class.getName(), started(paywall));
        assertTrue(paywall.isFinishing());
    }
}
