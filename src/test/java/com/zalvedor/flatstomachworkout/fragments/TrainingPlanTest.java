/*
 * Robolectric tests of the 30-day plan screen, an activity named TrainingFragment that is started
 * with an exercise type extra and shows day progress read from DatabaseOperations. setUp seeds
 * every day row and marks the notification request as already made, and tests then set single
 * days' progress before building the plan. row scrolls the list and idles so that a position has a
 * view holder, and start selects a day, then taps the Start button it reveals. The checks cover
 * row contents, rest days, the screens each Start opens, the repeat dialog that resets a finished
 * day, and the thirty-day flag that resets the whole plan.
 */
package com.zalvedor.flatstomachworkout.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.activities.RestDayActivity;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The 30-day plan (TrainingFragment, an activity). */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {

    private Application app;
    private SharedPreferences prefs;
    private DatabaseOperations db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Marks notification permission as already requested; the permission test sets it back to
        // false to go through the request.
        prefs.edit().putBoolean("notification_req", true).commit();
        db = new DatabaseOperations(app);
        // Seeds a row for every day; insertExcDayData later sets one day's progress.
        db.insertExcALLDayData();
    }

    private TrainingFragment plan() {
        return Robolectric.buildActivity(TrainingFragment.class,
                new Intent(app, TrainingFragment.class).putExtra("excercise_type", "beginner")).setup().get();
    }

    private static View row(TrainingFragment plan, int position) {
        RecyclerView list = plan.findViewById(R.id.recycler);
        // Scrolling and then idling lets the RecyclerView lay out and bind the row; without it,
        // findViewHolderForAdapterPosition returns null for off-screen positions.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Selects the day and taps its Start. */
    private static void start(TrainingFragment plan, int position) {
        row(plan, position).findViewById(R.id.bnr_layout).performClick();
        // The row is looked up again after the selection click, so the Start button is read from
        // the row as it is laid out now.
        View start = row(plan, position).findViewById(R.id.startButton);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
    }

    @Test
    public void eachDayShowsItsExercisesCaloriesAndProgressWithEveryFourthARestDay() {
        // Day 2 at 50% before the plan opens, so its progress bar starts at 50.
        db.insertExcDayData("Day 2", 50f);
        TrainingFragment plan = plan();
        assertEquals(30, ((RecyclerView) plan.findViewById(R.id.recycler)).getAdapter().getItemCount());

        View day1 = row(plan, 0);
        assertEquals("Day 1", text(day1, R.id.row_day));
        String[] names = app.getResources().getStringArray(R.array.day1);
        String calorie = text(day1, R.id.calorie);
        // The text has the form "<count> exc  | <calories> cal", with the count equal to the
        // number of names in the day's string array.
        assertTrue(calorie, calorie.startsWith(names.length + " exc  | ") && calorie.endsWith(" cal"));
        // The regex splits on "| " or " cal", so a text such as "12 exc  | 35.5 cal" splits into
        // "12 exc  " and "35.5", and index 1 is the calorie number.
        assertTrue(calorie, Double.parseDouble(calorie.split("\\| | cal")[1]) > 0);
        assertEquals(50, ((NumberProgressBar) row(plan, 1).findViewById(R.id.progressbar)).getProgress());
        // Positions 3, 7 and 27 are days 4, 8 and 28, so every fourth day is a rest day with an
        // image and no progress bar.
        for (int rest : new int[]{3, 7, 27}) {
            View row = row(plan, rest);
            assertEquals(app.getString(R.string.restday), text(row, R.id.row_day));
            assertEquals(View.VISIBLE, row.findViewById(R.id.restImageView).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.progressbar).getVisibility());
        }
        // Position 28 still reads "Day 29", so numbering counts rest days as days.
        assertEquals("Day 29", text(row(plan, 28), R.id.row_day));
        assertEquals("2%", ((TextView) plan.findViewById(R.id.percentScore)).getText().toString());
    }

    @Test
    public void startOpensTheDayScreenOrTheRestDayScreen() {
        TrainingFragment plan = plan();
        row(plan, 1).findViewById(R.id.bnr_layout).performClick();
        assertEquals(View.VISIBLE, row(plan, 1).findViewById(R.id.startButton).getVisibility());
        // Selecting one row shows its Start button and hides the others.
        assertEquals(View.GONE, row(plan, 0).findViewById(R.id.startButton).getVisibility());

        start(plan, 0);
        Intent day = shadowOf(plan).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("Day 1", day.getStringExtra("day"));
        // day_num is the zero-based list position, while day is the one-based label.
        assertEquals(0, day.getIntExtra("day_num", -1));
        assertEquals("beginner", day.getStringExtra("excercise_type"));

        start(plan, 3);
        Intent rest = shadowOf(plan).getNextStartedActivity();
        assertEquals(RestDayActivity.class.getName(), rest.getComponent().getClassName());
        // The captured intent is used to build the rest screen so its contents can be checked.
        RestDayActivity restDay = Robolectric.buildActivity(RestDayActivity.class, rest).setup().get();
        assertEquals(app.getString(R.string.restday),
                ((TextView) restDay.findViewById(R.id.exc_details_layout_toolbar_title_rest)).getText().toString());
        String tip = ((TextView) restDay.findViewById(R.id.textView)).getText().toString();
        // The rest tip may be any of ten, so the test checks membership.
        assertTrue(tip, Arrays.asList(app.getString(R.string.rest_tip1), app.getString(R.string.rest_tip2),
                app.getString(R.string.rest_tip3), app.getString(R.string.rest_tip4), app.getString(R.string.rest_tip5),
                app.getString(R.string.rest_tip6), app.getString(R.string.rest_tip7), app.getString(R.string.rest_tip8),
                app.getString(R.string.rest_tip9), app.getString(R.string.rest_tip10)).contains(tip));
    }

    @Test
    public void aDayStartsAfterTheNotificationPermissionIsDeniedForGood() {
        // Not yet asked; the stand-in denies for good a permission the manifest does not declare.
        prefs.edit().putBoolean("notification_req", false).commit();
        // Takes POST_NOTIFICATIONS out of the package's requested permissions, so the request is
        // denied for good.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = Arrays.stream(info.requestedPermissions)
                .filter(p -> !p.equals(Manifest.permission.POST_NOTIFICATIONS)).toArray(String[]::new);
        TrainingFragment plan = plan();
        start(plan, 0);
        Intent day = shadowOf(plan).getNextStartedActivity();
        // The day still starts after the denial.
        assertNotNull(day);
        assertEquals(DayActivity.class.getName(), day.getComponent().getClassName());
    }

    @Test
    public void aFinishedDayAsksToRepeatAndYesResetsItThenTheDaysStillRespond() {
        // Day 2 finished at 100% makes its Start ask whether to repeat it.
        db.insertExcDayData("Day 2", 100f);
        TrainingFragment plan = plan();
        start(plan, 1);
        Dialog repeat = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.repeat_workout),
                ((TextView) repeat.findViewById(R.id.messagedialog)).getText().toString());
        repeat.findViewById(R.id.btnYes).performClick();

        // Yes resets Day 2, at list index 1, to zero progress and then opens the day.
        assertEquals(0f, db.getAllDaysProgress().get(1).getProgress(), 0f);
        Intent day = shadowOf(plan).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("Day 2", day.getStringExtra("day"));
        // Starting another day afterwards shows that the list still responds to taps after the
        // dialog.
        start(plan, 4);
        assertEquals("Day 5", shadowOf(plan).getNextStartedActivity().getStringExtra("day"));
    }

    @Test
    public void repeatingFinishedDaysRecountsProgressAndDaysLeft() {
        for (String day : new String[]{"Day 1", "Day 2", "Day 3"}) {
            db.insertExcDayData(day, 100f);
        }
        TrainingFragment plan = plan();
        TextView left = plan.findViewById(R.id.daysLeft);
        // With Days 1 to 3 finished, 26 days are left.
        assertEquals("26 " + app.getString(R.string.days_left), left.getText().toString());
        for (int position : new int[]{1, 2}) {
            start(plan, position);
            // Each Yes resets the day just started, so Days 2 and 3 go back to zero and only Day 1
            // stays finished.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        }
        // With one finished day left, 29 days remain and the overall score is 4%.
        assertEquals("29 " + app.getString(R.string.days_left), left.getText().toString());
        assertEquals("4%", ((TextView) plan.findViewById(R.id.percentScore)).getText().toString());
    }

    @Test
    public void theThirtyDayFlagRestartsThePlanWhichStillResponds() {
        db.insertExcDayData("Day 1", 100f);
        db.insertExcDayData("Day 30", 60f);
        // Set before the plan opens, so it is acted on when the plan is created.
        prefs.edit().putBoolean("thirtyday", true).commit();
        TrainingFragment plan = plan();

        // The fallback of true makes the check pass only if the plan wrote false.
        assertFalse(prefs.getBoolean("thirtyday", true));
        assertEquals(0f, db.getAllDaysProgress().get(0).getProgress(), 0f);
        // Both seeded days, index 0 and index 29, are back to zero.
        assertEquals(0f, db.getAllDaysProgress().get(29).getProgress(), 0f);
        assertEquals("0%", ((TextView) plan.findViewById(R.id.percentScore)).getText().toString());
        assertEquals(0, ((NumberProgressBar) row(plan, 0).findViewById(R.id.progressbar)).getProgress());
        start(plan, 0);
        assertEquals(DayActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }
}
