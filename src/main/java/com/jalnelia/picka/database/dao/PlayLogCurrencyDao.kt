/*
 * Empties the whole play_currency table; the Completable runs only once it is subscribed.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Completable
import androidx.room.Dao
import androidx.room.Query

@Dao
interface PlayLogCurrencyDao {
    @Query("DELETE FROM play_currency")
    fun deleteAll(): Completable
}
