package com.jalnelia.picka.database.dao

import androidx.room.Dao
import androidx.room.Query
import ks.b_2

@Dao
interface PlayLogCurrencyDao {
    /**
     * Removes every row in play_currency, with no per-scenario filter.
     */
    @Query("DELETE FROM play_currency")
    fun deleteAll(): b_2
}
