/*
 * Stores and reads save-slot rows of the ending_book_save_data table, grouped by book_id. An
 * insert adapter built once in init binds each entity's nine fields to positional parameters and
 * runs INSERT OR IGNORE, so a row that hits a constraint conflict is skipped instead of replacing
 * the stored one. Deletes and inserts run as suspending write operations inside a transaction
 * through performSuspending. Reads return an RxJava Maybe whose block maps each result row back
 * into an entity, ordered by index. All operations share the database passed to the constructor.
 */
package app.tortetro.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.tortetro.TorteTroSaveDataDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroSaveDataEntity
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ArrayInDataClass", "CanBeVal",
        "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments",
        "SimplifiableCallChain", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER",
        "UNUSED_VARIABLE", "USELESS_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class TorteTroSaveDataDaoImpl(
        __db: RoomDatabase,
) : TorteTroSaveDataDao {
    private val __db: RoomDatabase

    /**
     * Built once and reused by every insert call; it pairs the SQL from createQuery with the bind
     * logic below.
     */
    private val __insertAdapterOfTorteTroSaveDataEntity: EntityInsertAdapter<TorteTroSaveDataEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfTorteTroSaveDataEntity = object :
                EntityInsertAdapter<TorteTroSaveDataEntity>() {
            // Parameter positions 1 to 9 must follow the column order listed in createQuery, or
            // values land in the wrong columns.
            protected override fun bind(statement: SQLiteStatement,
                    entity: TorteTroSaveDataEntity) {
                // A null id is bound as SQL NULL rather than a number, leaving the stored value to
                // the column's own rules.
                val _tmpId: Int? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId.toLong())
                }
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.description)
                statement.bindText(4, entity.saveKey)
                // The Int index is widened to Long because SQLite binds integers as 64-bit values.
                statement.bindLong(5, entity.index.toLong())
                statement.bindLong(6, entity.timestamp)
                // Booleans are stored as 0/1 integers.
                val _tmp: Int = if (entity.isCurrentPlaying) {
                    1
                } else {
                    0
                }
                statement.bindLong(7, _tmp.toLong())
                val _tmp_1: Int = if (entity.isExperienced) {
                    1
                } else {
                    0
                }
                statement.bindLong(8, _tmp_1.toLong())
                // bookId is nullable, so a missing book is stored as NULL rather than 0.
                val _tmpBookId: Int? = entity.bookId
                if (_tmpBookId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpBookId.toLong())
                }
            }

            // `index` is quoted because INDEX is an SQL keyword; the nine placeholders match the
            // nine bind positions above.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `ending_book_save_data` (`id`,`title`,`description`,`save_key`,`index`,`timestamp`,`is_current_playing`,`is_experienced`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Removes every row with the given book_id inside a write transaction; if no row matches,
     * nothing changes and no error is raised.
     */
    public override suspend fun deleteSaveData(book_id: Int) {
        val _sql: String = "DELETE FROM ending_book_save_data WHERE book_id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameter positions start at 1.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, book_id.toLong())
                // A single step executes the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                _stmt.close()
            }
        }
    }

    /**
     * The block runs read-only and outside a transaction; it returns an empty list when the book
     * has no rows.
     */
    public override fun getSaveData(book_id: Int): Maybe<List<TorteTroSaveDataEntity>> {
        // Rows come back sorted by slot index, for example 0, 1, 2, whatever order they were
        // inserted in.
        val _sql: String = "SELECT * FROM ending_book_save_data WHERE book_id = ? ORDER BY `index` ASC"
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, book_id.toLong())
                // Columns are looked up by name once before the loop, so the column order of
                // SELECT * does not matter; a missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfSaveKey: Int = getColumnIndexOrThrow(_stmt, "save_key")
                val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsCurrentPlaying: Int = getColumnIndexOrThrow(_stmt,
                        "is_current_playing")
                val _columnIndexOfIsExperienced: Int = getColumnIndexOrThrow(_stmt,
                        "is_experienced")
                val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
                val _result: MutableList<TorteTroSaveDataEntity> = mutableListOf<TorteTroSaveDataEntity>()
                // Each step moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: TorteTroSaveDataEntity
                    val _tmpId: Int?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpSaveKey: String
                    _tmpSaveKey = _stmt.getText(_columnIndexOfSaveKey)
                    val _tmpIndex: Int
                    // The stored 64-bit value is narrowed back to the entity's Int field.
                    _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsCurrentPlaying: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsCurrentPlaying).toInt()
                    // Any non-zero value reads as true: 1 gives true, 0 gives false.
                    _tmpIsCurrentPlaying = _tmp != 0
                    val _tmpIsExperienced: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsExperienced).toInt()
                    _tmpIsExperienced = _tmp_1 != 0
                    val _tmpBookId: Int?
                    if (_stmt.isNull(_columnIndexOfBookId)) {
                        _tmpBookId = null
                    } else {
                        _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
                    }
                    // Arguments are passed by position in the entity's constructor order.
                    _item =
                            TorteTroSaveDataEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpSaveKey,_tmpIndex,_tmpTimestamp,_tmpIsCurrentPlaying,_tmpIsExperienced,_tmpBookId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The whole list is written in one write transaction; each conflicting row is ignored on its
     * own, and an empty list inserts nothing.
     */
    public override suspend fun insert(data_list: List<TorteTroSaveDataEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTorteTroSaveDataEntity.insert(_connection, data_list)
    }

    public companion object {
        /**
         * No type converters are needed, since every column is a number, text or a boolean stored
         * as 0 or 1.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
