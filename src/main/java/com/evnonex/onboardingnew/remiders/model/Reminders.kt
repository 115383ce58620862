/*
 * A reminder row: its integer key, the reminder time, and the repeat day numbers.
 */
package com.evnonex.onboardingnew.remiders.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "reminder")
class Reminders {

    @PrimaryKey
    var id=0

    var remindDate: Date? = null

    var repeatDaysList: List<Int>? = null

}
