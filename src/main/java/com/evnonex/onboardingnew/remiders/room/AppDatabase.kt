/*
 * Builds the reminder Room database lazily on the first geAppdatabase call. The same instance is
 * returned until destroyInstance clears it, and the next call after that builds a new one. Because
 * the builder allows main-thread queries, DAO calls can run on the UI thread.
 */
package com.evnonex.onboardingnew.remiders.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evnonex.onboardingnew.remiders.model.Reminders
import com.evnonex.onboardingnew.remiders.util.DateTypeConverter

@Database(entities = [Reminders::class], version = 1)
@TypeConverters(
    DateTypeConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    abstract val roomDao: RoomDAO?


    companion object {
        private var INSTANCE: AppDatabase? = null
        fun geAppdatabase(context: Context): AppDatabase? {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder<AppDatabase>(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "Reminder_yoga_workout"
                ).allowMainThreadQueries().build()
            }
            return INSTANCE
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
