package app.database

import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao
import f2.d_2

class PlayLogCurrencyDaoImpl(private val database: RoomDatabase) : PlayLogCurrencyDao {
    /**
     * Deletes every row of play_log_currency. The statement is closed in finally, so it is
     * released even when execution throws.
     */
    override fun deleteAll(): ks.b_2 {
        return x1.b_2.a(database, false, true) { _connection ->
            val _sql: String = "DELETE FROM play_log_currency"
            val _stmt: d_2 = _connection.y1(_sql)
            try {
                _stmt.v1()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<Class<*>> {
            return emptyList()
        }
    }

}
