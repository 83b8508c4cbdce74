/*
 * Maps rows of the ending_book_play_friends table to TorteTroPlayFriendEntity objects and back,
 * using Room's connection API. insert and deleteFriends each run inside performSuspending on a
 * writable connection, and getFriends returns a Flow that reads the table again. The insert
 * adapter built in init holds the SQL and the bind order, and getFriends reads the same thirteen
 * columns back by name, so both lists must stay in step with the entity and the table. Both the
 * delete and the read select rows by book_id.
 */
package app.tortetro.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayFriendEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TorteTroPlayFriendDaoImpl(
    __db: RoomDatabase,
) : TorteTroPlayFriendDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert call; it supplies the INSERT statement and
     * fills its thirteen placeholders from one entity at a time.
     */
    private val __insertAdapterOfTorteTroPlayFriendEntity: EntityInsertAdapter<TorteTroPlayFriendEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfTorteTroPlayFriendEntity = object :
                EntityInsertAdapter<TorteTroPlayFriendEntity>() {
            // OR IGNORE makes SQLite drop a row that would break a constraint, such as a repeated
            // key, instead of failing the call, so the row already stored keeps its old values.
            // `order` is quoted because ORDER is an SQL keyword.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `ending_book_play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background`,`type`,`status`,`order`,`description`,`timestamp`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder positions are 1-based and follow the column list in createQuery one for
            // one, so moving a column in the query means moving its bind call too.
            protected override fun bind(statement: SQLiteStatement, entity: TorteTroPlayFriendEntity) {
                val _tmpId: Int? = entity.id
                // A null id is bound as SQL NULL rather than as a number.
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId.toLong())
                }
                statement.bindLong(2, entity.scenarioId.toLong())
                statement.bindText(3, entity.actor)
                statement.bindText(4, entity.name)
                statement.bindText(5, entity.message)
                statement.bindText(6, entity.image)
                statement.bindText(7, entity.background)
                statement.bindLong(8, entity.type.toLong())
                statement.bindLong(9, entity.status.toLong())
                statement.bindLong(10, entity.order.toLong())
                statement.bindText(11, entity.description)
                // timestamp is already a Long, so it is bound without the toLong conversion the
                // Int fields need.
                statement.bindLong(12, entity.timestamp)
                statement.bindLong(13, entity.bookId.toLong())
            }
        }
    }

    /**
     * Runs the adapter on a writable connection inside a transaction. An empty list writes no
     * rows, and rows rejected by OR IGNORE are skipped without an exception.
     */
    public override suspend fun insert(entities: List<TorteTroPlayFriendEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTorteTroPlayFriendEntity.insert(_connection, entities)
    }

    /**
     * The argument is matched against book_id, not against a friend's own id, so one call removes
     * every friend row of that book. If no row matches, nothing is deleted and no error is raised.
     */
    public override suspend fun deleteFriends(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM ending_book_play_friends WHERE book_id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            _stmt.step()
        }
    }

    /**
     * The Flow runs the query when it is collected and again whenever Room sees
     * ending_book_play_friends change, emitting the full list each time. A book with no friends
     * emits an empty list.
     */
    public override fun getFriends(book_id: Int): Flow<List<TorteTroPlayFriendEntity>> {
        val _sql: String = "SELECT * FROM ending_book_play_friends WHERE book_id = ? ORDER BY name ASC"
        return createFlow(__db, true, arrayOf("ending_book_play_friends")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, book_id.toLong())
                // Column positions are looked up by name on each run instead of being assumed from
                // SELECT *, so a missing column throws here before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
                val _result: MutableList<TorteTroPlayFriendEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TorteTroPlayFriendEntity
                    val _tmpId: Int?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    val _tmpScenarioId: Int
                    // Integers come back as Long and are narrowed with toInt, which keeps only the
                    // low 32 bits: a stored 4294967297 becomes 1.
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpActor: String
                    _tmpActor = _stmt.getText(_columnIndexOfActor)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpMessage: String
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpBackground: String
                    _tmpBackground = _stmt.getText(_columnIndexOfBackground)
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpBookId: Int
                    _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
                    // Arguments are positional, so their order must match the entity constructor's
                    // parameters, whatever the column order of the table.
                    _item = TorteTroPlayFriendEntity(_tmpId,_tmpScenarioId,_tmpActor,_tmpName,_tmpMessage,_tmpImage,_tmpBackground,_tmpType,_tmpStatus,_tmpOrder,_tmpDescription,_tmpTimestamp,_tmpBookId)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because every column maps directly to Int, Long or String, so no
         * type converter is needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
