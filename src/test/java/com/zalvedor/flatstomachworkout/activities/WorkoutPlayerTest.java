/*
 * Robolectric tests of a workout's path through the app: from the plan screen through the day
 * player, then the completion screen and its rate dialog, then the restart after day 30, and
 * finally the rest day. The database is seeded in setUp. Tests build each next activity from the
 * Intent the previous one recorded, and move time forward with idle() on the paused main looper. A
 * TextToSpeech shadow registered through @Config records earcons into a static list that is
 * cleared before each test, while speech is read from the stock shadow's spoken text. setUp also
 * waits in real time for the Application's TextToSpeech, because it is created on another thread.
 */
package com.zalvedor.flatstomachworkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evnonex.subscription.Subscription.SubIDs;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.fragments.TrainingFragment;
import com.zalvedor.rateapp.RateThisApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkoutPlayerTest.EarconTts.class)
public class WorkoutPlayerTest {

    /** Records the earcons played, which the stock shadow does not. */
    @Implements(TextToSpeech.class)
    public static class EarconTts extends ShadowTextToSpeech {
        /**
         * Static because Robolectric creates shadow instances itself, so the tests read the list
         * without a handle on the shadow.
         */
        static final List<String> earcons = new ArrayList<>();

        @Implementation
        protected int playEarcon(String earcon, int queueMode, Bundle params, String utteranceId) {
            earcons.add(earcon);
            // Returning SUCCESS makes the caller treat every earcon as played.
            return TextToSpeech.SUCCESS;
        }
    }

    private Application app;
    private DatabaseOperations db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        EarconTts.earcons.clear();
        // Registers the subscription ids before any screen that reads them is built; HomeTabsTest
        // passes the same four strings.
        SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly", "com.zalvedor.flatstomachworkout.yearly",
                "com.zalvedor.flatstomachworkout.weekly", "com.flatstomachworkout.yearlyoffer");
        db = new DatabaseOperations(app);
        // Seeds the day rows whose progress the tests read back through getAllDaysProgress.
        db.insertExcALLDayData();
        // The Application builds its TextToSpeech on a worker thread.
        for (int i = 0; i < 100 && ShadowTextToSpeech.getLastTextToSpeechInstance() == null; i++) {
            Thread.sleep(20);
        }
    }

    private TrainingFragment plan() {
        return Robolectric.buildActivity(TrainingFragment.class,
                new Intent(app, TrainingFragment.class).putExtra("excercise_type", "beginner")).setup().get();
    }

    /**
     * Advances the main looper's clock and runs every task that falls due within that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void dayRunsItsExercisesWithCountdownSpeechTicksAndRestsAndReachesThePlan() throws Exception {
        String[] names = app.getResources().getStringArray(R.array.day1);
        JSONObject cycles = new JSONObject();
        // Every day-1 exercise gets 2 cycles, so the first timer starts at 2 × its frame count;
        // for example, 6 frames give 12.
        for (int i = 0; i < names.length; i++) {
            cycles.put(String.valueOf(i), 2);
        }
        db.insertExcCycles("Day 1", cycles.toString());
        // Sound on, a 3 s rest and a 4 s ready count; the label and timer checks below depend on
        // these numbers.
        app.getSharedPreferences(app.getString(R.string.timer_fref_file_name), Context.MODE_PRIVATE).edit()
                .putInt("sound", 1).putInt("resttime", 3).putInt("readytimer", 4).commit();

        TrainingFragment plan = plan();
        plan.startBtnClick(0);
        // The day screen is built from the Intent that startBtnClick(0) recorded, so it gets the
        // extras the plan set.
        DayActivity day = Robolectric.buildActivity(DayActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        day.findViewById(R.id.start_workout).performClick();
        TextView label = day.findViewById(R.id.player_label);
        TextView timer = day.findViewById(R.id.player_timer);
        assertEquals(app.getString(R.string.player_ready), label.getText().toString());
        assertEquals("4", timer.getText().toString());

        // Once the 4 s ready count has run out, the first exercise's name is spoken and its frames
        // are on screen.
        idle(4);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(names[0], tts.getLastSpokenText());
        assertNotNull(((ImageView) day.findViewById(R.id.player_frames)).getDrawable());
        int first = 2 * day.workoutDataList.get(0).getImageIdList().length;
        assertEquals(String.valueOf(first), timer.getText().toString());

        // Running out the first exercise enters the 3 s rest and stores progress for one exercise
        // out of names.length; for example, 100 / 10 = 10 for ten exercises.
        idle(first);
        assertEquals(app.getString(R.string.player_rest), label.getText().toString());
        assertEquals("3", timer.getText().toString());
        assertEquals(100f / names.length, db.getAllDaysProgress().get(0).getProgress(), 0.01f);
        assertTrue(EarconTts.earcons.contains("tick"));

        // 600 simulated seconds are meant to cover every remaining exercise and rest, and each
        // name must be spoken once, in order.
        idle(600);
        assertEquals(Arrays.asList(names), tts.getSpokenTextList());
        Intent done = shadowOf(day).getNextStartedActivity();
        assertEquals(CompletionExcActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(names.length, done.getIntExtra("totalExc", 0));
        assertEquals("beginner", done.getStringExtra("yoga_type"));
        assertTrue(day.isFinishing());
        assertEquals(100f, db.getAllDaysProgress().get(0).getProgress(), 0.01f);
        // The plan screen, built earlier, is expected to show 4% once day 1 is complete.
        assertEquals("4%", ((TextView) plan.findViewById(R.id.percentScore)).getText().toString());
    }

    private CompletionExcActivity completion(String type) {
        // 2 minutes and 75 seconds make 195 s, which is shown as 3:15 or more, since time passes
        // from startTime as well.
        Intent intent = new Intent(app, CompletionExcActivity.class).putExtra("totalExc", 7)
                .putExtra("startTime", System.currentTimeMillis())
                .putExtra("minutesMain", 2L).putExtra("secondsMain", 75L).putExtra("yoga_type", type);
        return Robolectric.buildActivity(CompletionExcActivity.class, intent).setup().get();
    }

    /** Share and close wait out one debounce flag, which a java.util.Timer sets back. */
    private static void debounced(CompletionExcActivity done) throws InterruptedException {
        for (int i = 0; i < 100 && !CompletionExcActivity.isClickEnabled(done); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void completionShowsTheSummarySharesAndClosesThroughTheRateDialogThenHome() throws Exception {
        CompletionExcActivity done = completion("beginner");
        Matcher time = Pattern.compile("(\\d+):(\\d\\d)")
                .matcher(((TextView) done.findViewById(R.id.congrts_duration)).getText());
        assertTrue(time.matches());
        // Calories are seconds × 0.05; for example, 195 s gives 9.75.
        int seconds = Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2));
        assertTrue(Integer.parseInt(time.group(1)) >= 3 && Integer.parseInt(time.group(2)) < 60);
        assertEquals("7", ((TextView) done.findViewById(R.id.congrts_ExNo)).getText().toString());
        assertEquals(new java.text.DecimalFormat("#.####").format(seconds * 0.05),
                ((TextView) done.findViewById(R.id.calories_count)).getText().toString());

        done.findViewById(R.id.shareimage_Congrats).performClick();
        Intent share = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's own store path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        debounced(done);

        done.findViewById(R.id.closeimage_Congrats).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rate_app_rating)).setRating(5);
        // A 5-star rating plus the positive button is expected to open the market URI and record
        // that feedback was given.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the tasks already posted without moving the clock.
        idle(0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(done).getNextStartedActivity().getDataString());
        assertTrue(RateThisApp.getFeedBackGivenPreference(app));

        debounced(done);
        // With feedback recorded, the second close goes straight to the home and finishes this
        // screen.
        done.findViewById(R.id.closeimage_Congrats).performClick();
        assertEquals(com.tortavio.common.WelcomeBanner.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void afterDayThirtyTheCongratulationRestartsThePlan() {
        // Marks days 1 to 30 done, except each fourth day (4, 8 … 28), which leaves seven rest
        // days out.
        for (int i = 1; i <= 30; i++) {
            if (i % 4 != 0) { // rest days are never stored as done
                db.insertExcDayData("Day " + i, 100f);
            }
        }
        CompletionExcActivity done = completion("beginner");
        done.findViewById(R.id.closeimage_Congrats).performClick();
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.congrats),
                ((TextView) congrats.findViewById(R.id.progressDialogHeadingText)).getText().toString());
        // Accepting the congratulation goes back to the launcher, and the plan's progress is
        // reset.
        congrats.findViewById(R.id.btnYes).performClick();
        assertEquals(CrossPromoMainActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        TrainingFragment plan = plan();
        // A new plan screen reads the reset database: day 30 is back to 0 and the overall figure
        // is 0%.
        assertEquals(0f, db.getAllDaysProgress().get(29).getProgress(), 0f);
        assertEquals("0%", ((TextView) plan.findViewById(R.id.percentScore)).getText().toString());
    }

    /**
     * Depth-first search that returns the first Button with exactly this text, or null if there is
     * none, in which case the caller's click throws a NullPointerException.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void restDayShowsATipAndItsButtonAndBackReturnToThePlan() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("interstitialrestscreen", "0").commit();
        TrainingFragment plan = plan();
        // Position 3 is day 4, one of the every-fourth-day rest days, so a rest screen opens
        // instead of the day screen.
        plan.startBtnClick(3);
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(RestDayActivity.class.getName(), intent.getComponent().getClassName());
        RestDayActivity rest = Robolectric.buildActivity(RestDayActivity.class, intent).setup().get();
        List<String> tips = new ArrayList<>();
        // Looks up tips 1 to 10 by resource name; any of them may be shown, so the check only asks
        // for membership.
        for (int i = 1; i <= 10; i++) {
            tips.add(app.getString(app.getResources().getIdentifier("rest_tip" + i, "string", app.getPackageName())));
        }
        assertTrue(tips.contains(((TextView) rest.findViewById(R.id.textView)).getText().toString()));

        // The continue button is found by its label text.
        findButton(rest.getWindow().getDecorView(), app.getString(R.string.continue_plan)).performClick();
        assertTrue(rest.isFinishing());

        // A second instance from the same Intent, because the first one is already finishing after
        // the button.
        RestDayActivity back = Robolectric.buildActivity(RestDayActivity.class, intent).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
