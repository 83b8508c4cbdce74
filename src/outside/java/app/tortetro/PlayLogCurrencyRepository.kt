package app.tortetro

import com.jalnelia.picka.database.dao.PlayLogCurrencyDao

/**
 * Passes straight through to the DAO with no threading or caching.
 */
class PlayLogCurrencyRepository(private val currencyDao: PlayLogCurrencyDao) {

    fun deleteAll(): ks.b_2 {
        return currencyDao.deleteAll()
    }

}
