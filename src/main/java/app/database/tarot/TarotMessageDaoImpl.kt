/*
 * Persists the message history of tarot conversations in the tarot_messages table, grouped by
 * master. upsert writes one message through the insert adapter, getByMasterId returns a master's
 * messages oldest first, deleteByMasterId clears one master's history and deleteAll clears every
 * master's. Reads use read-only connections without a transaction, writes are transactional, and
 * each prepared statement is closed in a finally block whether it succeeds or throws.
 */
package app.database.tarot

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao
import com.jalnelia.picka.database.entity.tarot.TarotMessageEntity
import kotlin.reflect.KClass

/**
 * Room DAO over the given database; it holds no state beyond the database and the reusable insert
 * adapter.
 */
@Suppress("UNCHECKED_CAST", "RemoveRedundantSpreadOperator", "PrivateMemberName")
class TarotMessageDaoImpl(
    private val __db: RoomDatabase
) : TarotMessageDao {
    private val __insertAdapterOfTarotMessageEntity: EntityInsertAdapter<TarotMessageEntity> = object : EntityInsertAdapter<TarotMessageEntity>() {
        // nullif(?, 0) turns an id of 0 into NULL, so a message built with id 0 gets an id
        // assigned by SQLite when id is an integer primary key, while an entity carrying, say, id
        // 42 replaces stored row 42 through OR REPLACE.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tarot_messages` (`id`,`master_id`,`script_id`,`who`,`type`,`value`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: TarotMessageEntity) {
            // Binding 0 here is what triggers the nullif in the query; the other six placeholders
            // map one-to-one onto the column list.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.masterId.toLong())
            statement.bindLong(3, entity.scriptId.toLong())
            statement.bindText(4, entity.who)
            statement.bindText(5, entity.type)
            statement.bindText(6, entity.value)
            // timestamp is already a Long, so it is bound without widening, unlike the Int fields.
            statement.bindLong(7, entity.timestamp)
        }
    }

    override suspend fun upsert(entity: TarotMessageEntity) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfTarotMessageEntity.insert(_connection, entity)
        }
    }

    override suspend fun getByMasterId(masterId: Int): List<TarotMessageEntity> {
        // Rows come back sorted by timestamp ascending; SQLite gives no fixed order among rows
        // with equal timestamps.
        val _sql: String = "SELECT * FROM tarot_messages WHERE master_id = ? ORDER BY timestamp ASC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, masterId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMasterId: Int = getColumnIndexOrThrow(_stmt, "master_id")
                val _columnIndexOfScriptId: Int = getColumnIndexOrThrow(_stmt, "script_id")
                val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                // Starts empty and is returned as is when the master has no messages, so callers
                // get an empty list rather than null.
                val _result: MutableList<TarotMessageEntity> = mutableListOf()
                // Each step advances to the next row; all seven columns are read per row and
                // passed in the entity's constructor order.
                while (_stmt.step()) {
                    val _item: TarotMessageEntity
                    val _tmpId: Int
                    // Int fields are narrowed from 64-bit storage with toInt, so out-of-range
                    // values wrap rather than fail.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpMasterId: Int
                    _tmpMasterId = _stmt.getLong(_columnIndexOfMasterId).toInt()
                    val _tmpScriptId: Int
                    _tmpScriptId = _stmt.getLong(_columnIndexOfScriptId).toInt()
                    val _tmpWho: String
                    _tmpWho = _stmt.getText(_columnIndexOfWho)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = TarotMessageEntity(_tmpId,_tmpMasterId,_tmpScriptId,_tmpWho,_tmpType,_tmpValue,_tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteByMasterId(masterId: Int) {
        val _sql: String = "DELETE FROM tarot_messages WHERE master_id = ?"
        // Runs as a write in a transaction; deleting for a master with no messages changes nothing
        // and does not throw.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, masterId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs synchronously on the calling thread and removes the messages of every master.
     */
    override fun deleteAll() {
        val _sql: String = "DELETE FROM tarot_messages"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because all columns map to Int, Long or String without converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
