/*
 * Stores and reads rows of the `ending_book` table through Room, and loads each book's rows from
 * `ending_book_play_messages`. Inserts go through an insert adapter; the two updates run as plain
 * UPDATE statements, each inside a write transaction from performSuspending. getById returns bare
 * book rows. getAll returns a Flowable that runs again when either table changes. It first reads
 * the book ids into a map, fills the map's lists with one batched IN query in
 * __fetchRelationshipTorteTroPlayMessages, then reads the same rows again to pair each book with
 * its messages.
 */
package app.tortetro.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import io.reactivex.rxjava3.core.Flowable
import com.jalnelia.picka.database.dao.tortetro.TorteTroDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroEntity
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayMessageEntity
import com.jalnelia.picka.database.entity.tortetro.TorteTroWithMessageEntity

/**
 * Holds one RoomDatabase. Every query here runs on a connection that performSuspending or
 * RxRoom.createFlowable takes from that database.
 */
public class TorteTroDaoImpl(
    __db: RoomDatabase,
) : TorteTroDao {
    /**
     * Because of INSERT OR IGNORE, a row that breaks a table constraint is skipped without an
     * error, and any existing row is left as it was.
     */
    private val __insertAdapterOfTorteTroEntity: EntityInsertAdapter<TorteTroEntity> = object :
        EntityInsertAdapter<TorteTroEntity>() {
        override fun createQuery(): String = "INSERT OR IGNORE INTO `ending_book` (`id`,`title`,`empty`,`scenario_id`,`scenario_title`,`image`,`role_name`) VALUES (?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column list in createQuery. id and title are
        // bound directly; each nullable field binds SQL NULL when null.
        override fun bind(statement: SQLiteStatement, entity: TorteTroEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.title)
            // The nullable Boolean is stored as an integer: true is 1, false is 0 and null is
            // NULL. The readers below turn any nonzero value back into true.
            val _tmpEmpty: Boolean? = entity.isEmpty
            if (_tmpEmpty == null) {
                statement.bindNull(3)
            } else {
                val _tmp: Int = if (_tmpEmpty) 1 else 0
                statement.bindLong(3, _tmp.toLong())
            }
            val _tmpScenarioId: Int? = entity.scenarioId
            if (_tmpScenarioId == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpScenarioId.toLong())
            }
            val _tmpScenarioTitle: String? = entity.scenarioTitle
            if (_tmpScenarioTitle == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpScenarioTitle)
            }
            val _tmpImage: String? = entity.image
            if (_tmpImage == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpImage)
            }
            val _tmpRoleName: String? = entity.roleName
            if (_tmpRoleName == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpRoleName)
            }
        }
    }

    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * Runs as a write inside a transaction. Nothing is returned, so a caller can't tell whether
     * the row was inserted or ignored.
     */
    override suspend fun insert(entity: TorteTroEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfTorteTroEntity.insert(_connection, entity)
        }
    }

    /**
     * Emits every book ordered by ascending id, each paired with its message list. The Flowable
     * queries again whenever `ending_book` or `ending_book_play_messages` is invalidated. Running
     * inside a transaction keeps the two passes and the message query on the same data.
     */
    override fun getAll(): Flowable<List<TorteTroWithMessageEntity>> {
        val _sql: String =
            "SELECT * FROM ending_book ORDER BY id ASC"
        return RxRoom.createFlowable(__db, true, arrayOf("ending_book_play_messages","ending_book")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEmpty: Int = getColumnIndexOrThrow(_stmt, "empty")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfScenarioTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_title")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
                // Maps each book id to its message list. The first pass fills it with empty lists,
                // and the relation fetch then adds the messages.
                val _collectionPlay: LongSparseArray<MutableList<TorteTroPlayMessageEntity>> = LongSparseArray<MutableList<TorteTroPlayMessageEntity>>()
                // The first pass only collects ids. Rows with a NULL id get no entry.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_tmpKey != null) {
                        // The guard keeps one list per id, so a repeated id does not replace a
                        // list with a new one.
                        if (!_collectionPlay.containsKey(_tmpKey)) {
                            _collectionPlay.put(_tmpKey, mutableListOf())
                        }
                    }
                }
                // reset rewinds the statement so the second pass can step through the same result
                // rows again.
                _stmt.reset()
                // This call must come after every key has been collected and before the second
                // pass, because the second pass reads the finished lists from the map.
                __fetchRelationshipTorteTroPlayMessages(_connection, _collectionPlay)
                val _result: MutableList<TorteTroWithMessageEntity> = mutableListOf<TorteTroWithMessageEntity>()
                while (_stmt.step()) {
                    // The book becomes null only when all seven columns are NULL. Otherwise a
                    // TorteTroEntity is built, and id and title are read without a NULL check.
                    val _tmpKey_1: TorteTroEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfTitle) &&
                        _stmt.isNull(_columnIndexOfEmpty) && _stmt.isNull(_columnIndexOfScenarioId) &&
                        _stmt.isNull(_columnIndexOfScenarioTitle) && _stmt.isNull(_columnIndexOfImage)
                        && _stmt.isNull(_columnIndexOfRoleName)
                    ) {
                        _tmpKey_1 = null
                    } else {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpEmpty: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfEmpty)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfEmpty).toInt()
                        }
                        // Any nonzero value maps to true, so both 1 and 2 give true and 0 gives
                        // false. NULL stays null.
                        _tmpEmpty = _tmp?.let { it != 0 }
                        val _tmpScenarioId: Int?
                        if (_stmt.isNull(_columnIndexOfScenarioId)) {
                            _tmpScenarioId = null
                        } else {
                            _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                        }
                        val _tmpScenarioTitle: String?
                        if (_stmt.isNull(_columnIndexOfScenarioTitle)) {
                            _tmpScenarioTitle = null
                        } else {
                            _tmpScenarioTitle = _stmt.getText(_columnIndexOfScenarioTitle)
                        }
                        val _tmpImage: String?
                        if (_stmt.isNull(_columnIndexOfImage)) {
                            _tmpImage = null
                        } else {
                            _tmpImage = _stmt.getText(_columnIndexOfImage)
                        }
                        val _tmpRoleName: String?
                        if (_stmt.isNull(_columnIndexOfRoleName)) {
                            _tmpRoleName = null
                        } else {
                            _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
                        }
                        _tmpKey_1 = TorteTroEntity(_tmpId,_tmpTitle,_tmpEmpty,_tmpScenarioId,_tmpScenarioTitle,_tmpImage,_tmpRoleName)
                    }
                    // The id is read again as a Long so it can be used as the map key from the
                    // first pass.
                    val _tmpKey_2: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpPlayCollection: MutableList<TorteTroPlayMessageEntity>
                    if (_tmpKey_2 != null) {
                        // Every non-null id got a list in the first pass, so this lookup is
                        // expected to succeed. If the list is missing, checkNotNull throws
                        // IllegalStateException.
                        _tmpPlayCollection = checkNotNull(_collectionPlay.get(_tmpKey_2))
                    } else {
                        // A row with a NULL id could not be matched to any message, so it gets a
                        // fresh empty list.
                        _tmpPlayCollection = mutableListOf<TorteTroPlayMessageEntity>()
                    }
                    _result.add(TorteTroWithMessageEntity(_tmpKey_1,_tmpPlayCollection))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A read-only query with no transaction. It returns matching book rows without their messages,
     * or an empty list when no row has this id.
     */
    public override suspend fun getById(id: Int): List<TorteTroEntity> {
        val _sql: String =
            "SELECT * FROM ending_book WHERE id= ? ORDER BY id ASC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                // The single placeholder gets the id, widened to Long.
                _stmt.bindLong(_argIndex, id.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfEmpty: Int = getColumnIndexOrThrow(_stmt, "empty")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfScenarioTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_title")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
                val _result: MutableList<TorteTroEntity> = mutableListOf<TorteTroEntity>()
                while (_stmt.step()) {
                    val _item: TorteTroEntity
                    val _tmpId: Int
                    // Unlike getAll, no row here is treated as all-NULL. id and title are read
                    // without NULL checks.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpEmpty: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfEmpty)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfEmpty).toInt()
                    }
                    _tmpEmpty = _tmp?.let { it != 0 }
                    val _tmpScenarioId: Int?
                    if (_stmt.isNull(_columnIndexOfScenarioId)) {
                        _tmpScenarioId = null
                    } else {
                        _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    }
                    val _tmpScenarioTitle: String?
                    if (_stmt.isNull(_columnIndexOfScenarioTitle)) {
                        _tmpScenarioTitle = null
                    } else {
                        _tmpScenarioTitle = _stmt.getText(_columnIndexOfScenarioTitle)
                    }
                    val _tmpImage: String?
                    if (_stmt.isNull(_columnIndexOfImage)) {
                        _tmpImage = null
                    } else {
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                    }
                    val _tmpRoleName: String?
                    if (_stmt.isNull(_columnIndexOfRoleName)) {
                        _tmpRoleName = null
                    } else {
                        _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
                    }
                    _item = TorteTroEntity(_tmpId,_tmpTitle,_tmpEmpty,_tmpScenarioId,_tmpScenarioTitle,_tmpImage,_tmpRoleName)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets the title of rows with this id. If no row matches, nothing changes and no error is
     * raised, because the result of step is not checked.
     */
    public override suspend fun updateTitle(id: Int, title: String) {
        val _sql: String = "UPDATE ending_book SET title = ? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, title)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id.toLong())
                // step executes the UPDATE, and its Boolean result is discarded.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overwrites every column except id for rows matching the id. A null argument writes NULL.
     */
    public override suspend fun updateData(
        id: Int,
        title: String,
        isEmpty: Boolean,
        scenarioId: Int?,
        scenarioTitle: String?,
        image: String?,
        roleName: String?,
    ) {
        val _sql: String =
            "UPDATE ending_book SET title = ?, empty = ?, scenario_id = ?, scenario_title = ?, image = ?, role_name=? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, title)
                _argIndex = 2
                // isEmpty is non-null here, so this update always stores 0 or 1. insert, by
                // contrast, can store NULL.
                val _tmp: Int = if (isEmpty) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 3
                if (scenarioId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, scenarioId.toLong())
                }
                _argIndex = 4
                if (scenarioTitle == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, scenarioTitle)
                }
                _argIndex = 5
                if (image == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, image)
                }
                _argIndex = 6
                if (roleName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roleName)
                }
                _argIndex = 7
                // The id goes last, to match the seventh placeholder in the WHERE clause.
                _stmt.bindLong(_argIndex, id.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Appends to each list in _map the messages whose book_id equals that list's key. An empty map
     * returns before any query is built.
     */
    private fun __fetchRelationshipTorteTroPlayMessages(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<TorteTroPlayMessageEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        // With more than 999 keys, recursiveFetchLongSparseArray splits the map into smaller maps
        // and calls this function on each one. This keeps every IN list at 999 bound parameters or
        // fewer.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                __fetchRelationshipTorteTroPlayMessages(_connection, _tmpMap)
            }
            return
        }
        // The SQL gets one placeholder per key. For example, three keys give `IN (?,?,?)`.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`ack_id`,`scenario_id`,`stage_id`,`type`,`room_id`,`who`,`body_type`,`body`,`timestamp`,`book_id`,`failed` FROM `ending_book_play_messages` WHERE `book_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Placeholder i+1 gets keyAt(i). The keys are bound in the map's index order, before the
        // try block opens.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // book_id is looked up by name. If the column is absent, the function returns and
            // every list stays as it was.
            val _columnIndexOfBookId: Int = getColumnIndex(_stmt, "book_id")
            if (_columnIndexOfBookId == -1) {
                return
            }
            // These fixed positions follow the explicit column order of the SELECT built above.
            // Changing that column list means updating these indexes.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfAckId: Int = 1
            val _columnIndexOfScenarioId: Int = 2
            val _columnIndexOfStageId: Int = 3
            val _columnIndexOfType: Int = 4
            val _columnIndexOfRoomId: Int = 5
            val _columnIndexOfWho: Int = 6
            val _columnIndexOfBodyType: Int = 7
            val _columnIndexOfBody: Int = 8
            val _columnIndexOfTimestamp: Int = 9
            // This is the same column as _columnIndexOfBookId. It is read once as a Long for the
            // map lookup and again as an Int for the entity.
            val _columnIndexOfBookId_1: Int = 10
            val _columnIndexOfFailed: Int = 11
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_columnIndexOfBookId)
                // A row whose book_id has no list in the map is skipped.
                val _tmpPlayCollection: MutableList<TorteTroPlayMessageEntity>? = _map.get(_tmpKey)
                if (_tmpPlayCollection != null) {
                    val _item_1: TorteTroPlayMessageEntity
                    // Only the message id is checked for NULL. Every other column is read as
                    // non-null.
                    val _tmpId: Int?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    val _tmpAckId: String
                    _tmpAckId = _stmt.getText(_columnIndexOfAckId)
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpStageId: String
                    _tmpStageId = _stmt.getText(_columnIndexOfStageId)
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpRoomId: Int
                    _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
                    val _tmpWho: String
                    _tmpWho = _stmt.getText(_columnIndexOfWho)
                    val _tmpBodyType: Int
                    _tmpBodyType = _stmt.getLong(_columnIndexOfBodyType).toInt()
                    val _tmpBody: String
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpBookId: Int
                    _tmpBookId = _stmt.getLong(_columnIndexOfBookId_1).toInt()
                    val _tmpFailed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFailed).toInt()
                    // Any nonzero value counts as failed. For example, 1 gives true and 0 gives
                    // false.
                    _tmpFailed = _tmp != 0
                    _item_1 = TorteTroPlayMessageEntity(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp,_tmpBookId,_tmpFailed)
                    // Messages are added in the order SQLite returns them. The query has no ORDER
                    // BY.
                    _tmpPlayCollection.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * empty() returns Kotlin's empty list, typed as List<T> for any non-null T.
     */
    public companion object {
        public fun <T : Any> empty(): List<T> = emptyList<T>()
    }
}
