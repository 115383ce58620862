/*
 * Robolectric tests for a plan day's exercise list in DayActivity and the rep editor in
 * ExcDetailsActivity. Each test fills a fresh database with every day's data, opens Day 2 as
 * beginner and compares rows with the day2 string array and the stored cycles. The cycles are a
 * JSON object keyed by exercise position, "0", "1" and so on. The second test follows an edit from
 * the details screen into the database and back into both the day list and the calorie line of
 * TrainingFragment, which is built here as an activity.
 */
package com.zalvedor.flatstomachworkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.fragments.TrainingFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A plan day's exercise list and an exercise's details. */
@RunWith(RobolectricTestRunner.class)
public class DayScreenTest {

    private Application app;
    private DatabaseOperations db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseOperations(app);
        // Fills every day, so both Day 2 and Day 3 have stored cycles to read and compare.
        db.insertExcALLDayData();
    }

    /** Day 2 as the plan opens it. */
    private ActivityController<DayActivity> day2() {
        // The extras the plan passes when opening Day 2.
        Intent intent = new Intent(app, DayActivity.class).putExtra("day", "Day 2").putExtra("day_num", 1)
                .putExtra("progress", 0f).putExtra("excercise_type", "beginner");
        return Robolectric.buildActivity(DayActivity.class, intent).setup();
    }

    private static View row(DayActivity day, int position) {
        RecyclerView list = day.findViewById(R.id.day_recycler);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
        // scrolls to it and is given 100 ms to lay it out first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theDaysExercisesAreListedWithFramesAndRepsOrSecondsAndATapOpensDetails() throws Exception {
        DayActivity day = day2().get();
        String[] names = app.getResources().getStringArray(R.array.day2);
        JSONObject cycles = new JSONObject(db.getDayExcCycles("Day 2"));
        assertEquals(names.length, ((RecyclerView) day.findViewById(R.id.day_recycler)).getAdapter().getItemCount());

        View first = row(day, 0);
        assertEquals(names[0], text(first, R.id.exerciseName));
        // A rep exercise shows "x" and its count, for example "x" followed by the stored value
        // under key "0".
        assertEquals("x" + cycles.getInt("0"), text(first, R.id.rotation));
        assertNotNull(((ImageView) first.findViewById(R.id.animation)).getDrawable());
        // A timed hold (one frame) shows seconds.
        assertEquals(app.getString(R.string.plank), names[3]);
        // A one-frame exercise such as the plank shows its count as seconds.
        assertEquals(cycles.getInt("3") + "s", text(row(day, 3), R.id.rotation));

        row(day, 3).findViewById(R.id.cardViewInRecycler).performClick();
        Intent details = shadowOf(day).getNextStartedActivity();
        assertEquals(ExcDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(names[3], details.getStringExtra("excName"));
        assertEquals(cycles.getInt("3"), details.getIntExtra("excCycle", 0));
        assertEquals(3, details.getIntExtra("excPosition", -1));
        // The details intent carries only the frames of that exercise, here one.
        assertEquals(1, details.getIntArrayExtra("framesIdArray").length);
        assertEquals("Day 2", details.getStringExtra("day"));
        assertEquals("beginner", details.getStringExtra("yoga_type"));
    }

    @Test
    public void changedRepsAreSavedForThatDayAndShownByTheDayAndThePlan() throws Exception {
        TrainingFragment plan = Robolectric.buildActivity(TrainingFragment.class,
                new Intent(app, TrainingFragment.class).putExtra("excercise_type", "beginner")).setup().get();
        RecyclerView planList = plan.findViewById(R.id.recycler);
        // Row 1 of the plan list is the Day 2 line whose calorie text is compared afterwards.
        String before = text(planList.findViewHolderForAdapterPosition(1).itemView, R.id.calorie);

        ActivityController<DayActivity> controller = day2();
        DayActivity day = controller.get();
        int reps = new JSONObject(db.getDayExcCycles("Day 2")).getInt("0");
        row(day, 0).findViewById(R.id.cardViewInRecycler).performClick();
        // The details screen is built from the very intent the day started, so it gets the same
        // extras.
        ExcDetailsActivity details = Robolectric.buildActivity(ExcDetailsActivity.class,
                shadowOf(day).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.cycles), text(details.getWindow().getDecorView(), R.id.numberpicker_cycles));
        // Two taps raise the count by two before leaving.
        details.findViewById(R.id.increment).performClick();
        details.findViewById(R.id.increment).performClick();
        // Leaving the screen saves the new count and shows the toast checked below.
        details.onBackPressed();

        assertEquals("Updated cycles", ShadowToast.getTextOfLatestToast());
        JSONObject saved = new JSONObject(db.getDayExcCycles("Day 2"));
        assertEquals(reps + 2, saved.getInt("0"));
        // Only exercise 0 changes; exercise 1 keeps its default from day2_cycles, and Day 3 keeps
        // its own.
        assertEquals(app.getResources().getIntArray(R.array.day2_cycles)[1], saved.getInt("1"));
        assertEquals(app.getResources().getIntArray(R.array.day3_cycles)[0],
                new JSONObject(db.getDayExcCycles("Day 3")).getInt("0"));

        // Pause and resume reload the counts, so the row shows reps + 2.
        controller.pause().resume();
        assertEquals("x" + (reps + 2), text(row(day, 0), R.id.rotation));
        // Two more reps of a two-frame exercise: 2 x 2 x 0.52 / number of exercises more calories.
        TrainingFragment reopened = Robolectric.buildActivity(TrainingFragment.class,
                new Intent(app, TrainingFragment.class).putExtra("excercise_type", "beginner")).setup().get();
        String after = text(((RecyclerView) reopened.findViewById(R.id.recycler))
                .findViewHolderForAdapterPosition(1).itemView, R.id.calorie);
        int exercises = app.getResources().getStringArray(R.array.day2).length;
        // With 8 exercises the rise is 2 × 2 × 0.52 / 8 = 0.26; the 1e-9 tolerance absorbs double
        // rounding.
        assertEquals(calories(before) + 2 * 2 * 0.52 / exercises, calories(after), 1e-9);
    }

    private static double calories(String line) {
        // The regex splits on "| " or " cal", so for a line such as "Day 2| 12.5 cal" the second
        // piece is the number.
        return Double.parseDouble(line.split("\\| | cal")[1]);
    }
}
