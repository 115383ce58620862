/*
 * Shows the exercises of one workout day, chosen by the launching intent, and can play them in a
 * timer view laid over the list. onCreate reads the intent, sets the title and builds two lookups
 * keyed by exercise name from three parallel resource arrays. Each onResume then rebuilds the rows
 * through prepareAdapterData, joining every name with its frames, its description and the cycles
 * stored as JSON by position. Start hands that list to the player. The player steps through ready,
 * exercise and rest phases on a main-thread handler, saves progress after each exercise and opens
 * the completion screen after the last one.
 */
package com.zalvedor.flatstomachworkout.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.IndividualDayAdapter;
import com.zalvedor.flatstomachworkout.adapters.WorkoutData;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;
import com.zalvedor.flatstomachworkout.fragments.TrainingFragment;
import com.zalvedor.flatstomachworkout.utils.AbsWomenApplication;
import com.zalvedor.flatstomachworkout.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import kr.pe.burt.android.lib.faimageview.FAImageView;

/**
 * One day's exercise list: a plan day ("beginner", day_num 0-based), the challenge (day_num 30)
 * or an advanced workout (day_num 1..9). The rows are built as in TrainingFragment: names from
 * the day's array, frames and descriptions by name, cycles from the database.
 */
public class DayActivity extends AppCompatActivity {

    /**
     * Exercise names of advanced workout day_num 1..9, in the order of ExcDetailsActivity's
     * inapp_cycles.
     */
    private final int[] advancedDays = {R.array.spineworkout, R.array.legworkout,
            R.array.upperbodyworkout, R.array.splits, R.array.hipworkout,
            R.array.bellyworkout, R.array.chestfat, R.array.backfat, R.array.arm_intermediate};

    /**
     * excNames, excAnims and excDescs are parallel: index i of each belongs to the same exercise.
     * An entry added to one must go in at the same index in the other two.
     */
    private final int[] excNames = {R.string.trunk_rotation, R.string.mountain_climber,
            R.string.clapping_crunches, R.string.swimming_and_superman, R.string.butt_bridge,
            R.string.flutter_kicks, R.string.plank, R.string.reverse_crunches,
            R.string.bent_leg_twist, R.string.bicycle_crunches, R.string.russian_twist,
            R.string.reclined_oblique_twist, R.string.cross_arm_crunches,
            R.string.standing_bicycle, R.string.leg_drops, R.string.side_leg_rise_left,
            R.string.side_leg_rise_right, R.string.long_arm_crunches, R.string.dead_bug,
            R.string.reverse_crunch_advance, R.string.cross_body_mountain_climber,
            R.string.roll_up, R.string.Side_plank_hip_left, R.string.Side_plank_hip_right,
            R.string.V_sits, R.string.Windshield_wipers};

    /**
     * Each entry is an array resource listing the frame drawables of one exercise.
     * prepareAdapterData reads it as a TypedArray.
     */
    private final int[] excAnims = {R.array.trunk_rotation, R.array.mountain_climber,
            R.array.clapping_crunches, R.array.swimming_and_superman, R.array.butt_bridge,
            R.array.flutter_kicks, R.array.plank, R.array.reverse_crunches,
            R.array.bent_leg_twist, R.array.bicycle_crunches, R.array.russian_twist,
            R.array.reclined_oblique_twist, R.array.cross_arm_crunches,
            R.array.standing_bicycle, R.array.leg_drops, R.array.side_leg_rise_left,
            R.array.side_leg_rise_right, R.array.long_arm_crunches, R.array.dead_bug,
            R.array.reverse_crunch_advance, R.array.cross_body_mountain_climber,
            R.array.roll_up, R.array.Side_plank_hip_left, R.array.Side_plank_hip_right,
            R.array.V_sits, R.array.Windshield_wipers};

    private final int[] excDescs = {R.string.trunk_rotation_desc, R.string.mountain_climber_desc,
            R.string.clapping_crunches_desc, R.string.swimming_and_superman_desc,
            R.string.butt_bridge_desc, R.string.flutter_kicks_desc, R.string.plank_desc,
            R.string.reverse_crunches_desc, R.string.bent_leg_twist_desc,
            R.string.bicycle_crunches_desc, R.string.russian_twist_desc,
            R.string.reclined_oblique_twist_desc, R.string.cross_arm_crunches_desc,
            R.string.standing_bicycle_desc, R.string.leg_drops_desc,
            R.string.side_leg_rise_left_desc, R.string.side_leg_rise_right_desc,
            R.string.long_arm_crunches_desc, R.string.dead_bug_desc,
            R.string.reverse_crunch_advance_desc, R.string.cross_body_mountain_climber_desc,
            R.string.roll_up_desc, R.string.Side_plank_hip_left_desc,
            R.string.Side_plank_hip_right_desc, R.string.V_sits_desc,
            R.string.Windshield_wipers_desc};

    /**
     * Keyed by the exercise name as text, which is how the day arrays name exercises. A lookup
     * finds an entry only when the array text equals the string resource.
     */
    HashMap<String, Integer> hashMapExcAnimResIds;
    HashMap<String, Integer> hashMapExcDescription;

    /**
     * day is the key passed to the database and to the adapter. exercise_type is "beginner",
     * "challenge" or "advanced".
     */
    protected String day, exercise_type, name;
    protected int day_num;
    /**
     * The percentage of the day already done, from 0 to 100. startWorkout turns it into the index
     * to resume at.
     */
    protected float progress;
    protected ArrayList<WorkoutData> workoutDataList;
    protected DatabaseOperations databaseOperations;
    private RecyclerView recyclerView;
    private Library library;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        library = new Library(this);
        // Done before setContentView, so the layout is inflated after the language update.
        library.updateLocale(this, prefs.getString("languageToLoad", "en"));
        setContentView(R.layout.activity_day);

        day = getIntent().getStringExtra("day");
        day_num = getIntent().getIntExtra("day_num", 0);
        progress = getIntent().getFloatExtra("progress", 0);
        exercise_type = getIntent().getStringExtra("excercise_type");
        name = getIntent().getStringExtra("name");
        // An intent without a type is treated as a plan day.
        if (exercise_type == null) {
            exercise_type = "beginner";
        }

        TextView title = findViewById(R.id.day_toolbar_title);
        switch (exercise_type) {
            case "advanced":
                title.setText(name);
                break;
            case "challenge":
                // The challenge arrives as "Challenge" with day_num 30; its row and its
                // default cycles are the 31st, so it goes on as "Day 31", whose digits
                // ExcDetailsActivity reads.
                day = "Day " + (day_num + 1);
                title.setText(R.string.challenge);
                break;
            default:
                // day_num is 0-based, so day_num 4 gets the title "Day 5".
                title.setText(getString(R.string.day) + " " + (day_num + 1));
                break;
        }

        Toolbar toolbar = findViewById(R.id.day_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon does the same as the back key.
                onBackPressed();
            }
        });

        hashMapExcAnimResIds = new HashMap<>();
        hashMapExcDescription = new HashMap<>();
        // The names are resolved here with getString, after the language update, the same way the
        // day arrays are read later.
        for (int i = 0; i < excNames.length; i++) {
            hashMapExcAnimResIds.put(getString(excNames[i]), excAnims[i]);
            hashMapExcDescription.put(getString(excNames[i]), excDescs[i]);
        }

        // Stays open for the activity's lifetime and is closed in onDestroy.
        databaseOperations = new DatabaseOperations(this);
        recyclerView = findViewById(R.id.day_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only sets up the Start button; the player views are built on the first start.
        initPlayer();
    }

    /**
     * The list is rebuilt on every resume, so cycles edited in ExcDetailsActivity show at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        workoutDataList = prepareAdapterData();
        recyclerView.setAdapter(new IndividualDayAdapter(this, workoutDataList, day, exercise_type));
    }

    /**
     * Picks the day's name array and its stored cycles by exercise_type. It then builds one row
     * per name, in array order, with that name's frames and description and the cycles stored
     * under the row's position.
     */
    public ArrayList<WorkoutData> prepareAdapterData() {
        ArrayList<WorkoutData> arrayList = new ArrayList<>();
        String[] exercises;
        String cycles;
        if (exercise_type.equals("advanced")) {
            // day_num runs from 1 to 9 here, so day_num 3 picks advancedDays[2], which is
            // upperbodyworkout. Advanced cycles come from the separate in-app table.
            exercises = getResources().getStringArray(advancedDays[day_num - 1]);
            cycles = databaseOperations.getDayExcCyclesInapp(day);
        } else if (exercise_type.equals("challenge")) {
            exercises = getResources().getStringArray(R.array.challengearray);
            cycles = databaseOperations.getDayExcCycles(day);
        } else {
            // Plan days use the 0-based day_num directly as the index into
            // TrainingFragment.allDays.
            exercises = getResources().getStringArray(TrainingFragment.allDays[day_num]);
            cycles = databaseOperations.getDayExcCycles(day);
        }
        JSONObject jsonObject = null;
        try {
            // With no stored cycles, or with JSON that fails to parse, jsonObject stays null and
            // every row gets 0 cycles.
            if (cycles != null) {
                jsonObject = new JSONObject(cycles);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < exercises.length; i++) {
            TypedArray typedArray = getResources().obtainTypedArray(hashMapExcAnimResIds.get(exercises[i]));
            int[] imgIdList = new int[typedArray.length()];
            for (int index = 0; index < imgIdList.length; index++) {
                // Gives -1 for any entry that is not a resource reference.
                imgIdList[index] = typedArray.getResourceId(index, -1);
            }
            // Recycled once all ids are copied out; the TypedArray must not be read after this.
            typedArray.recycle();
            WorkoutData workoutData = new WorkoutData();
            workoutData.setExcName(exercises[i]);
            workoutData.setExcDescResId(hashMapExcDescription.get(exercises[i]));
            // Cycles are keyed by the row position as a string, so row 2 reads key "2". optInt
            // returns 0 when the key is absent.
            workoutData.setExcCycles(jsonObject != null ? jsonObject.optInt(String.valueOf(i)) : 0);
            workoutData.setPosition(i);
            workoutData.setImageIdList(imgIdList);
            arrayList.add(workoutData);
        }
        return arrayList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the player has been torn down with the activity, so no tick is left to reach
        // its views.
        stopPlayer();
        if (databaseOperations != null) {
            databaseOperations.closeDatabase();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Workout player: Start runs the day's exercises in a view laid over the list.
    // ---------------------------------------------------------------------------------------

    private static final int PHASE_READY = 0;
    /**
     * The phase order is ready, then exercise, then a rest between each exercise and the next.
     */
    private static final int PHASE_EXERCISE = 1;
    private static final int PHASE_REST = 2;

    /**
     * Bound to the main looper, so ticks run on the UI thread and may update the views directly.
     */
    private final Handler playerHandler = new Handler(Looper.getMainLooper());
    private AbsWomenApplication playerApp;
    /**
     * The list the player runs; onResume may replace workoutDataList in the meantime.
     */
    private ArrayList<WorkoutData> playerList;
    /**
     * Null until startWorkout inflates the player.
     */
    private TextView playerCount, playerLabel, playerName, playerTimer;
    private FAImageView playerFrames;
    /**
     * playerIndex points into playerList; playerSeconds counts what is left of the current phase.
     */
    private int playerPhase, playerIndex, playerSeconds;
    /**
     * Filled from the timer preferences each time a workout starts.
     */
    private int sound, restTime, readyTime;
    /**
     * playerStartTime is wall-clock time at Start, passed on as startTime. playerMainSeconds is
     * the exercise time of the rows skipped on resume.
     */
    private long playerStartTime, playerMainSeconds;
    /**
     * Uptime of the next tick. Ticks keep one 1 s beat from Start on, so late ticks and phase
     * changes do not stretch the workout.
     */
    private long playerNextTick;

    /**
     * Each tick takes one second off the count. A 10-second phase shows 10 down to 1 and moves on
     * at the tenth tick.
     */
    private final Runnable playerTick = new Runnable() {
        @Override
        public void run() {
            playerSeconds--;
            if (playerSeconds > 0) {
                playerTimer.setText(String.valueOf(playerSeconds));
                // playEarCorn flushes the speech queue, so a tick waits until the name is spoken.
                if (sound == 1 && !playerApp.isSpeaking()) {
                    // The tick sound plays only when the sound setting is 1.
                    playerApp.playEarCorn(sound);
                }
                scheduleTick();
            } else {
                nextPhase();
            }
        }
    };

    private void initPlayer() {
        findViewById(R.id.start_workout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWorkout();
            }
        });
    }

    /**
     * Timer settings are read as the profile writes them, with its defaults. A day left part-way
     * goes on after the exercises its progress counts as done; their time is handed to the
     * completion screen as minutesMain/secondsMain.
     */
    private void startWorkout() {
        // A second tap while a workout runs does nothing, and so does a day with no rows.
        if (playerList != null || workoutDataList == null || workoutDataList.isEmpty()) {
            return;
        }
        playerList = workoutDataList;
        SharedPreferences timerPrefs = getSharedPreferences(getString(R.string.timer_fref_file_name), Context.MODE_PRIVATE);
        // Defaults when unset: sound 1, 15 s of rest and 10 s to get ready.
        sound = timerPrefs.getInt("sound", 1);
        restTime = timerPrefs.getInt("resttime", 15);
        readyTime = timerPrefs.getInt("readytimer", 10);

        playerApp = (AbsWomenApplication) getApplication();
        // Called before the first tick can call playEarCorn.
        playerApp.addEarCorn(sound);

        // Inflated with no parent, then laid over all the content at full size, so the list stays
        // underneath.
        View playerView = getLayoutInflater().inflate(R.layout.workout_player, null);
        addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerCount = playerView.findViewById(R.id.player_count);
        playerLabel = playerView.findViewById(R.id.player_label);
        playerName = playerView.findViewById(R.id.player_name);
        playerTimer = playerView.findViewById(R.id.player_timer);
        playerFrames = playerView.findViewById(R.id.player_frames);
        // One frame per second, the same rate exerciseSeconds assumes.
        playerFrames.setInterval(1000);
        playerFrames.setLoop(true);

        // With progress 40 and 12 exercises, round(4.8) is 5, so play starts at the sixth
        // exercise. At 100 the index equals the size and play starts over at 0.
        playerIndex = Math.round(progress * playerList.size() / 100f);
        if (playerIndex >= playerList.size()) {
            playerIndex = 0;
        }
        playerMainSeconds = 0;
        for (int i = 0; i < playerIndex; i++) {
            playerMainSeconds += exerciseSeconds(playerList.get(i));
        }
        playerStartTime = System.currentTimeMillis();
        // The beat is anchored to now, so the first tick comes one second later.
        playerNextTick = SystemClock.uptimeMillis();
        showPhase(PHASE_READY, readyTime);
    }

    /**
     * Cycles are seconds for a one-frame hold, else reps of all frames at 1 s each.
     */
    private int exerciseSeconds(WorkoutData workoutData) {
        // For example, 20 cycles of a 2-frame exercise give 40 s, and 30 cycles of a 1-frame
        // exercise give 30 s.
        return workoutData.getExcCycles() * workoutData.getImageIdList().length;
    }

    /**
     * Ready and rest show the exercise that comes next; the exercise itself has its name spoken.
     */
    private void showPhase(int phase, int seconds) {
        playerPhase = phase;
        playerSeconds = seconds;
        WorkoutData workoutData = playerList.get(playerIndex);
        String excName = workoutData.getExcName().replace("_", " ");
        // The count is 1-based, as in "3/12".
        playerCount.setText((playerIndex + 1) + "/" + playerList.size());
        playerName.setText(excName);
        if (phase == PHASE_READY) {
            playerLabel.setText(R.string.player_ready);
        } else if (phase == PHASE_REST) {
            playerLabel.setText(R.string.player_rest);
        } else {
            playerLabel.setText("");
            playerApp.speak(excName);
        }
        // Clears the previous phase's frames before this exercise's frames are added.
        playerFrames.reset();
        for (int frame : workoutData.getImageIdList()) {
            playerFrames.addImageFrame(frame);
        }
        playerFrames.startAnimation();
        // A phase of 0 seconds, such as a ready time of 0 or an exercise with 0 cycles, moves
        // straight on with no tick. Several such phases can pass in one call.
        if (seconds > 0) {
            playerTimer.setText(String.valueOf(seconds));
            scheduleTick();
        } else {
            nextPhase();
        }
    }

    private void scheduleTick() {
        // Counted from the previous scheduled tick, not from now.
        playerNextTick += 1000;
        playerHandler.postAtTime(playerTick, playerNextTick);
    }

    private void nextPhase() {
        if (playerPhase == PHASE_EXERCISE) {
            // The exercise counts as done before the rest starts, so leaving during the rest keeps
            // it saved.
            playerIndex++;
            saveProgress(playerIndex);
            if (playerIndex < playerList.size()) {
                // The rest already shows the exercise that comes next.
                showPhase(PHASE_REST, restTime);
            } else {
                finishWorkout();
            }
        } else {
            // After a ready or rest phase, the exercise at the current index starts with its full
            // time.
            showPhase(PHASE_EXERCISE, exerciseSeconds(playerList.get(playerIndex)));
        }
    }

    /**
     * Plan days and the challenge ("Day 31") keep their progress in the day table; the advanced
     * workouts' table has none. Only a plan day is broadcast: the 30-day screen applies the value
     * to the day it started.
     */
    private void saveProgress(int done) {
        // For example, 3 done out of 12 gives 25.0.
        float dayProgress = done * 100f / playerList.size();
        if (!exercise_type.equals("advanced")) {
            databaseOperations.insertExcDayData(day, dayProgress);
            // Stores the count done beside the percentage.
            databaseOperations.insertExcCounter(day, done);
        }
        if (exercise_type.equals("beginner")) {
            Intent intent = new Intent(AppUtils.WORKOUT_BROADCAST_FILTER);
            intent.putExtra(AppUtils.KEY_PROGRESS, (double) dayProgress);
            // Sent the way TrainingFragment registers its receiver on each API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    private void finishWorkout() {
        Intent intent = new Intent(this, CompletionExcActivity.class);
        // totalExc is the full list size, including any rows skipped on resume.
        intent.putExtra("totalExc", playerList.size());
        intent.putExtra("startTime", playerStartTime);
        // For example, 95 s gives minutesMain 1 and secondsMain 35; both are longs.
        intent.putExtra("minutesMain", playerMainSeconds / 60);
        intent.putExtra("secondsMain", playerMainSeconds % 60);
        intent.putExtra("yoga_type", exercise_type);
        startActivity(intent);
        // The player's activity finishes, so back does not return to a completed run, and
        // onDestroy then stops the player.
        finish();
    }

    private void stopPlayer() {
        // Drops the pending tick so no callback runs once the activity is gone.
        playerHandler.removeCallbacks(playerTick);
        if (playerFrames != null) {
            playerFrames.reset();
        }
        if (playerApp != null) {
            playerApp.stop();
        }
    }
}
