/*
 * Turns Reminders fields into values Room can store. A Date becomes epoch milliseconds and back
 * again. A list of ints becomes a comma-joined string and is parsed back again.
 */
package com.evnonex.onboardingnew.remiders.util

import android.util.Log
import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {
    @TypeConverter
    fun DatetoLongConverter(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun LongToDateConverter(date: Long?): Date {
        return Date(date!!)
    }

    @TypeConverter
    fun fromList(integers: List<Int?>): String {
        // Each value is followed by a comma. So [1, 3] becomes "1,3," and an empty list becomes
        // "".
        val builder = StringBuilder()
        for (i in integers) {
            builder.append(i).append(",")
        }
        Log.d("timePicker", "fromList: $builder")
        return builder.toString()
    }

    @TypeConverter
    fun toList(data: String): List<Int> {
        // An empty stored string gives an empty list without splitting.
        if (data.length == 0) {
            return ArrayList()
        }
        val weekdays = data.split(",").toTypedArray()
        val getInts = ArrayList<Int>()
        for (days in weekdays) {
            // This skips the empty piece that the trailing comma leaves behind. For example,
            // "1,3," splits into "1", "3" and "".
            if (days != "") {
                Log.d("timePicker", "toList11 :$days")

                getInts.add(days.toInt())

            }
        }
        return getInts
    }
}
