/*
 * Appends currency log rows to play_log_currency, using REPLACE on key conflicts. It reads the
 * whole table through f_2 and empties it with deleteAll, with no per-row filters.
 */
package com.jalnelia.picka_english.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cf.b_2
import cf.f_2
import com.jalnelia.picka_english.data.db.room.entity.PlayLogCurrency

@Dao
interface PlayLogCurrencyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(logCurrency: PlayLogCurrency)

    @Query("SELECT * FROM play_log_currency")
    fun getLogCurrencyList(): f_2<List<PlayLogCurrency>>

    @Query("DELETE FROM play_log_currency")
    fun deleteAll(): b_2
}
