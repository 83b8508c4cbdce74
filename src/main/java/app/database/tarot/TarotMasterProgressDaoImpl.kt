/*
 * Stores and reads one progress row per tarot master in the tarot_master_progress table through
 * Room's connection helpers. The insert adapter holds the upsert SQL and its column binding,
 * upsert runs it as a write in a transaction, getByMasterId reads a single row back into an
 * entity, and deleteAll clears the whole table synchronously. The column order is the same in the
 * insert statement, its bind calls and the entity constructor, so adding a field means changing
 * all three together.
 */
package app.database.tarot

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao
import com.jalnelia.picka.database.entity.tarot.TarotMasterProgressEntity
import kotlin.reflect.KClass

/**
 * Room DAO over the given database; each query opens its own connection through performSuspending
 * or performBlocking, so the class keeps no per-call state.
 */
@Suppress("UNCHECKED_CAST", "RemoveRedundantSpreadOperator", "PrivateMemberName")
class TarotMasterProgressDaoImpl(
    private val __db: RoomDatabase
) : TarotMasterProgressDao {
    private val __insertAdapterOfTarotMasterProgressEntity: EntityInsertAdapter<TarotMasterProgressEntity> = object : EntityInsertAdapter<TarotMasterProgressEntity>() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary-key
        // column before inserting, so two upserts with the same key leave only the second call's
        // values.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tarot_master_progress` (`master_id`,`current_script_index`,`current_max_turns`,`variables`) VALUES (?,?,?,?)"

        // Placeholders are 1-based and follow the column list above; Int fields are widened to
        // Long because SQLite stores integers as 64-bit values.
        protected override fun bind(statement: SQLiteStatement, entity: TarotMasterProgressEntity) {
            statement.bindLong(1, entity.masterId.toLong())
            statement.bindLong(2, entity.currentScriptIndex.toLong())
            statement.bindLong(3, entity.currentMaxTurns.toLong())
            statement.bindText(4, entity.variables)
        }
    }

    override suspend fun upsert(entity: TarotMasterProgressEntity) {
        // The flags are read-only false and in-transaction true, so the insert runs as a write
        // wrapped in a transaction.
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfTarotMasterProgressEntity.insert(_connection, entity)
        }
    }

    override suspend fun getByMasterId(masterId: Int): TarotMasterProgressEntity? {
        val _sql: String = "SELECT * FROM tarot_master_progress WHERE master_id = ?"
        // Read-only and outside a transaction; the statement is closed in finally even when a
        // column lookup throws.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, masterId.toLong())
                // Throws if the named column is absent from the SELECT * result, which happens
                // when the table schema and this mapping disagree.
                val _columnIndexOfMasterId: Int = getColumnIndexOrThrow(_stmt, "master_id")
                val _columnIndexOfCurrentScriptIndex: Int = getColumnIndexOrThrow(_stmt, "current_script_index")
                val _columnIndexOfCurrentMaxTurns: Int = getColumnIndexOrThrow(_stmt, "current_max_turns")
                val _columnIndexOfVariables: Int = getColumnIndexOrThrow(_stmt, "variables")
                val _result: TarotMasterProgressEntity?
                if (_stmt.step()) {
                    val _tmpMasterId: Int
                    // Stored 64-bit values are narrowed with toInt, so a value beyond the Int
                    // range wraps instead of failing.
                    _tmpMasterId = _stmt.getLong(_columnIndexOfMasterId).toInt()
                    val _tmpCurrentScriptIndex: Int
                    _tmpCurrentScriptIndex = _stmt.getLong(_columnIndexOfCurrentScriptIndex).toInt()
                    val _tmpCurrentMaxTurns: Int
                    _tmpCurrentMaxTurns = _stmt.getLong(_columnIndexOfCurrentMaxTurns).toInt()
                    val _tmpVariables: String
                    _tmpVariables = _stmt.getText(_columnIndexOfVariables)
                    _result = TarotMasterProgressEntity(_tmpMasterId,_tmpCurrentScriptIndex,_tmpCurrentMaxTurns,_tmpVariables)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Not suspending: performBlocking runs the delete on the calling thread and returns only after
     * it finishes.
     */
    override fun deleteAll() {
        val _sql: String = "DELETE FROM tarot_master_progress"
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
         * Empty because every column maps directly to Int or String, so no type converters are
         * needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
