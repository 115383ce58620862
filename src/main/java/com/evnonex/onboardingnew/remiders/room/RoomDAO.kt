/*
 * Declares the reminder table operations. Room generates their implementation.
 */
package com.evnonex.onboardingnew.remiders.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evnonex.onboardingnew.remiders.model.Reminders

@Dao
interface RoomDAO {

    /**
     * If a row with the same id already exists, it is overwritten instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg remiders: Reminders)

    @Update
    fun Update(vararg remiders: Reminders)

    @Delete
    fun Delete(reminders: Reminders)

    /**
     * Returns every row, with no ordering guaranteed.
     */
    @Query("Select *from reminder")
    fun getAll(): List<Reminders>?

    @Query("Select *from reminder order by remindDate")
    fun orderThetable(): List<Reminders>?

    @Query("Select *from reminder Limit 1")
    fun getRecentEnteredData(): Reminders?
}
