package com.zalvedor.flatstomachworkout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.WorkoutData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the plan days ("Day 1".."Day 30", then the challenge as "Day 31") and the
 * nine advanced workouts ("Day 1".."Day 9" of DatabaseHelper.INAPP_TABLE).
 */
public class DatabaseOperations {

    private final Context context;
    private final DatabaseHelper databaseHelper;

    /**
     * Default cycles of the plan days; the 31st entry is the challenge.
     */
    private final int[] allDays_cycles = new int[]{
            R.array.day1_cycles, R.array.day2_cycles, R.array.day3_cycles,
            R.array.day4_cycles, R.array.day5_cycles, R.array.day6_cycles,
            R.array.day7_cycles, R.array.day8_cycles, R.array.day9_cycles,
            R.array.day10_cycles, R.array.day11_cycles, R.array.day12_cycles,
            R.array.day13_cycles, R.array.day14_cycles, R.array.day15_cycles,
            R.array.day16_cycles, R.array.day17_cycles, R.array.day18_cycles,
            R.array.day19_cycles, R.array.day20_cycles, R.array.day21_cycles,
            R.array.day22_cycles, R.array.day23_cycles, R.array.day24_cycles,
            R.array.day25_cycles, R.array.day26_cycles, R.array.day27_cycles,
            R.array.day28_cycles, R.array.day29_cycles, R.array.day30_cycles,
            R.array.challengearray_cycles};

    /**
     * Default cycles of the advanced workouts, in the order of their day numbers: spine, leg,
     * upper body, splits, hip, belly, chest, back, arm.
     */
    private final int[] inapp_cycles = new int[]{
            R.array.spineworkout_cycles,
            R.array.legworkout_cycles,
            R.array.upperbodyworkout_cycles,
            R.array.splits_cycles,
            R.array.hipworkout_cycles,
            R.array.bellyworkout_cycles,
            R.array.chestfat_cycles4,
            R.array.backfat_cycles3,
            R.array.arm_intermediate_cycles};

    public DatabaseOperations(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    private SQLiteDatabase db() {
        return databaseHelper.getWritableDatabase();
    }

    private String cyclesJson(int arrayResId) {
        JSONObject jsonObject = new JSONObject();
        int[] cycles = context.getResources().getIntArray(arrayResId);
        try {
            for (int i = 0; i < cycles.length; i++) {
                jsonObject.put(String.valueOf(i), cycles[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void insertDays(String table, int[] cyclesArrays) {
        SQLiteDatabase database = db();
        database.beginTransaction();
        try {
            for (int i = 0; i < cyclesArrays.length; i++) {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.KEY_DAY, "Day " + (i + 1));
                values.put(DatabaseHelper.KEY_PROGRESS, 0f);
                values.put(DatabaseHelper.KEY_COUNTER, 0);
                values.put(DatabaseHelper.KEY_CYCLES, cyclesJson(cyclesArrays[i]));
                database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Row count of the day table; 0 means it has not been seeded.
     */
    public int CheckDBEmpty() {
        return CheckDBEmpty(DatabaseHelper.DAY_TABLE);
    }

    public int CheckDBEmpty(String table) {
        return (int) DatabaseUtils.queryNumEntries(db(), table);
    }

    /**
     * Seeds the 30 plan days and the challenge row with zero progress and their default cycles.
     */
    public void insertExcALLDayData() {
        insertDays(DatabaseHelper.DAY_TABLE, allDays_cycles);
    }

    public boolean tableExists(String table) {
        try (Cursor cursor = db().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.getCount() > 0;
        }
    }

    public void createInappTable() {
        db().execSQL(DatabaseHelper.createTableSql(DatabaseHelper.INAPP_TABLE));
    }

    /**
     * Seeds the nine advanced workouts with their default cycles.
     */
    public void insertExcALLDayDataInapp() {
        insertDays(DatabaseHelper.INAPP_TABLE, inapp_cycles);
    }

    private void upsert(String table, String day, ContentValues values) {
        int rows = db().update(table, values, DatabaseHelper.KEY_DAY + " = ?", new String[]{day});
        if (rows == 0) {
            values.put(DatabaseHelper.KEY_DAY, day);
            db().insert(table, null, values);
        }
    }

    /**
     * Sets the progress (percent) of a plan day.
     */
    public void insertExcDayData(String day, float progress) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_PROGRESS, progress);
        upsert(DatabaseHelper.DAY_TABLE, day, values);
    }

    public void insertExcCounter(String day, int counter) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_COUNTER, counter);
        upsert(DatabaseHelper.DAY_TABLE, day, values);
    }

    /**
     * One entry per row of the day table, in day order: index i is "Day i+1", the last entry is
     * the challenge.
     */
    public List<WorkoutData> getAllDaysProgress() {
        List<WorkoutData> list = new ArrayList<>();
        try (Cursor cursor = db().query(DatabaseHelper.DAY_TABLE,
                new String[]{DatabaseHelper.KEY_PROGRESS}, null, null, null, null,
                "CAST(SUBSTR(" + DatabaseHelper.KEY_DAY + ", 5) AS INTEGER)")) {
            while (cursor.moveToNext()) {
                WorkoutData workoutData = new WorkoutData();
                workoutData.setProgress(cursor.getFloat(0));
                list.add(workoutData);
            }
        }
        return list;
    }

    private String getCycles(String table, String day) {
        try (Cursor cursor = db().query(table, new String[]{DatabaseHelper.KEY_CYCLES},
                DatabaseHelper.KEY_DAY + " = ?", new String[]{day}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    private void setCycles(String table, String day, String json) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_CYCLES, json);
        upsert(table, day, values);
    }

    /**
     * The day's cycles JSON, or null if the day has no row.
     */
    public String getDayExcCycles(String day) {
        return getCycles(DatabaseHelper.DAY_TABLE, day);
    }

    public void insertExcCycles(String day, String json) {
        setCycles(DatabaseHelper.DAY_TABLE, day, json);
    }

    public String getDayExcCyclesInapp(String day) {
        return getCycles(DatabaseHelper.INAPP_TABLE, day);
    }

    public void insertExcCyclesInapp(String day, String json) {
        setCycles(DatabaseHelper.INAPP_TABLE, day, json);
    }

    public void closeDatabase() {
        databaseHelper.close();
    }
}
