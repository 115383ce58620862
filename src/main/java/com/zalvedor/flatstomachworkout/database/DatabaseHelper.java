package com.zalvedor.flatstomachworkout.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the workout database. The day table (the 30-day plan plus the challenge row) is created
 * with the database; the in-app table of the advanced workouts is created later, on demand, by
 * DatabaseOperations.createInappTable. Both tables have the same columns.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "flatstomach_workout.db";
    /**
     * Raising this makes onUpgrade run on databases created with a lower number.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String DAY_TABLE = "exercise_days";
    public static final String INAPP_TABLE = "inapp_exercise_days";

    /**
     * Day label, "Day 1", "Day 2", ...
     */
    public static final String KEY_DAY = "day";
    /**
     * Percent done, 0 to 100; 99 or more counts as a finished day.
     */
    public static final String KEY_PROGRESS = "progress";
    /**
     * Exercise counter of the day, 0 when the day is reset.
     */
    public static final String KEY_COUNTER = "counter";
    /**
     * Reps or seconds per exercise as JSON keyed by the exercise index: {"0":12,"1":30,...}.
     */
    public static final String KEY_CYCLES = "cycles";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Shared by both tables so their columns stay alike. The day label is the primary key, so each
     * label has one row and a second insert of it conflicts.
     */
    static String createTableSql(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " ("
                + KEY_DAY + " TEXT PRIMARY KEY, "
                + KEY_PROGRESS + " REAL DEFAULT 0, "
                + KEY_COUNTER + " INTEGER DEFAULT 0, "
                + KEY_CYCLES + " TEXT)";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql(DAY_TABLE));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Keeps all rows. The statement only creates the day table when it is missing and leaves
        // the in-app table alone.
        db.execSQL(createTableSql(DAY_TABLE));
    }
}
