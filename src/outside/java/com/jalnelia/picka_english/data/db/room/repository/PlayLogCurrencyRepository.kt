/*
 * Gives access to currency log rows stored in the shared PlayDatabase. Inserts run on
 * BackgroundExecutor, while the list query and deleteAll return the DAO results directly.
 */
package com.jalnelia.picka_english.data.db.room.repository

import android.app.Application
import cf.b_2
import cf.f_2
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.PlayLogCurrencyDao
import com.jalnelia.picka_english.data.db.room.entity.PlayLogCurrency
import util.BackgroundExecutor

class PlayLogCurrencyRepository(application: Application) {
    private val currencyDao: PlayLogCurrencyDao

    init {
        val db = PlayDatabase.getInstance(application)
        this.currencyDao = db.playLogCurrencyDao()
    }

    /**
     * The call returns at once, and the row is written later on the background executor.
     */
    fun insert(logCurrency: PlayLogCurrency) {
        BackgroundExecutor.execute { this.currencyDao.insert(logCurrency) }
    }

    fun getLogCurrencyList(): f_2<List<PlayLogCurrency>> {
        return this.currencyDao.getLogCurrencyList()
    }

    fun deleteAll(): b_2 {
        return this.currencyDao.deleteAll()
    }
}
