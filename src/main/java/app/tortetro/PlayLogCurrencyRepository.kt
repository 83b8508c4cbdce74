/*
 * Exposes only delete-all for play log currency, handing the DAO's Completable to the caller
 * unchanged.
 */
package app.tortetro

import io.reactivex.rxjava3.core.Completable
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao

class PlayLogCurrencyRepository(private val currencyDao: PlayLogCurrencyDao) {

    fun deleteAll(): Completable {
        return currencyDao.deleteAll()
    }

}
