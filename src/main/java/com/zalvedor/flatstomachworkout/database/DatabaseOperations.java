/*
 * Every method opens the database through one DatabaseHelper and works on one of two tables with
 * identical columns, keyed by a "Day N" label. Seeding turns integer array resources into per-day
 * cycles JSON and inserts all rows in one transaction, skipping labels that already exist. Later
 * writes go through upsert, which updates only the given column and inserts a row when the day is
 * absent. The in-app table must be created with createInappTable before it is seeded or read.
 * Reads return null or an empty list when nothing matches.
 */
package com.zalvedor.flatstomachworkout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zalvedor.flatstomachworkout.activities.ExcDetailsActivity;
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

    /**
     * Kept to read the cycles array resources while seeding.
     */
    private final Context context;
    private final DatabaseHelper databaseHelper;

    public DatabaseOperations(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    /**
     * SQLiteOpenHelper keeps the opened database, so repeated calls reuse it; the first call runs
     * DatabaseHelper.onCreate and creates the day table.
     */
    private SQLiteDatabase db() {
        return databaseHelper.getWritableDatabase();
    }

    /**
     * Keys the JSON by array index: an array resource holding {12, 30} becomes {"0":12,"1":30}.
     */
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

    /**
     * Each element of cyclesArrays is an array resource id, and element i becomes the row "Day
     * i+1" with progress and counter at 0.
     */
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
                // CONFLICT_IGNORE leaves an existing day untouched, so seeding again never resets
                // saved progress or cycles.
                database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // Without this mark, endTransaction rolls back every inserted row.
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

    /**
     * Counts the rows of the given table; 0 means it has not been seeded.
     */
    public int CheckDBEmpty(String table) {
        return (int) DatabaseUtils.queryNumEntries(db(), table);
    }

    /**
     * Seeds the 30 plan days and the challenge row with zero progress and their default cycles.
     */
    public void insertExcALLDayData() {
        insertDays(DatabaseHelper.DAY_TABLE, ExcDetailsActivity.allDays_cycles);
    }

    /**
     * Looks the name up in sqlite_master; try-with-resources closes the cursor on return.
     */
    public boolean tableExists(String table) {
        try (Cursor cursor = db().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Uses CREATE TABLE IF NOT EXISTS, so calling it again keeps the existing rows.
     */
    public void createInappTable() {
        db().execSQL(DatabaseHelper.createTableSql(DatabaseHelper.INAPP_TABLE));
    }

    /**
     * Seeds the nine advanced workouts with their default cycles.
     */
    public void insertExcALLDayDataInapp() {
        insertDays(DatabaseHelper.INAPP_TABLE, ExcDetailsActivity.inapp_cycles);
    }

    /**
     * The update changes only the columns in values; when no row matched, the day key is added to
     * values and a new row is inserted. Columns left out of that row take their defaults (progress
     * 0, counter 0) or null for cycles.
     */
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
        // Sorts numerically on the text after "Day ": "Day 10" gives 10 and follows "Day 9", where
        // plain text order would put it after "Day 1".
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

    /**
     * Returns the first matching row's cycles text, or null when the day has no row.
     */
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

    /**
     * Closes the helper's database; a later call on this object opens it again through db().
     */
    public void closeDatabase() {
        databaseHelper.close();
    }
}
