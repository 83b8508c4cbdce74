/*
 * Deletes every row of play_log_currency as an RxJava Completable, running one prepared statement
 * on the Room connection and closing it in finally even if stepping throws.
 */
package app.database

import androidx.room.rxjava3.RxRoom
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao

class PlayLogCurrencyDaoImpl(private val database: RoomDatabase) : PlayLogCurrencyDao {
    override fun deleteAll(): Completable {
        return RxRoom.createCompletable(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM play_log_currency"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Returns an empty list, so this DAO asks for no type converters.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> {
            return emptyList()
        }
    }

}
