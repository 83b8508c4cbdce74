/*
 * Stores currency log entries in play_log_currency, inserting with REPLACE and clearing the whole
 * table through a Completable that runs only when subscribed.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Flowable

import com.jalnelia.picka.data.db.room.entity.PlayLogCurrency

@Dao
interface PlayLogCurrencyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playLogCurrency: PlayLogCurrency)

    @Query("DELETE FROM play_log_currency")
    fun deleteAll(): Completable

    /**
     * Highest id first; re-emits on every table change.
     */
    @Query("SELECT * FROM play_log_currency ORDER BY id DESC")
    fun getLogCurrencyList(): Flowable<List<PlayLogCurrency>>
}
