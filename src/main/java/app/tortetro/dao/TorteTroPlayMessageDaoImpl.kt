/*
 * Stores and reads the chat messages of a book in the ending_book_play_messages table through
 * Room. insert writes each TorteTroPlayMessageEntity through a reusable adapter, and deleteMessage
 * clears all messages of one book. The two getMessages overloads return Flows that query again
 * when the table changes: one covers the whole book and the other narrows it to one room. Reads
 * and writes share one twelve-column layout, with the failed flag stored as the integer 1 or 0 and
 * turned back into a Boolean on read. Both reads sort by timestamp ascending, so the oldest
 * message comes first.
 */
package app.tortetro.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayMessageDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayMessageEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TorteTroPlayMessageDaoImpl(
    __db: RoomDatabase,
) : TorteTroPlayMessageDao {
    private val __db: RoomDatabase

    /**
     * Created once in init and shared by every insert call; it holds the INSERT text and copies
     * one entity's twelve fields into the statement per row.
     */
    private val __insertAdapterOfTorteTroPlayMessageEntity: EntityInsertAdapter<TorteTroPlayMessageEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfTorteTroPlayMessageEntity = object :
                EntityInsertAdapter<TorteTroPlayMessageEntity>() {
            // OR IGNORE drops a row that would break a constraint, such as a repeated key, and
            // keeps the stored row, so inserting a message that is already saved changes nothing
            // and raises no error.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `ending_book_play_messages` (`id`,`ack_id`,`scenario_id`,`stage_id`,`type`,`room_id`,`who`,`body_type`,`body`,`timestamp`,`book_id`,`failed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind positions are 1-based and must follow the column order of createQuery exactly;
            // a column added to the query needs a bind call at the matching position.
            protected override fun bind(statement: SQLiteStatement, entity: TorteTroPlayMessageEntity) {
                val _tmpId: Int? = entity.id
                // A null id is bound as SQL NULL rather than as a number.
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId.toLong())
                }
                statement.bindText(2, entity.ackId)
                statement.bindLong(3, entity.scenarioId.toLong())
                statement.bindText(4, entity.stageId)
                statement.bindLong(5, entity.type.toLong())
                statement.bindLong(6, entity.roomId.toLong())
                statement.bindText(7, entity.who)
                statement.bindLong(8, entity.bodyType.toLong())
                statement.bindText(9, entity.body)
                // timestamp is already a Long and is bound as is; the Int fields are widened with
                // toLong first.
                statement.bindLong(10, entity.timestamp)
                statement.bindLong(11, entity.bookId.toLong())
                // SQLite has no Boolean type, so failed is written as 1 for true and 0 for false.
                val _tmp: Int = if (entity.failed) 1 else 0
                statement.bindLong(12, _tmp.toLong())
            }
        }
    }

    /**
     * Runs on a writable connection in a transaction. An empty list writes nothing, and rows
     * skipped by OR IGNORE raise no exception.
     */
    public override suspend fun insert(entities: List<TorteTroPlayMessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTorteTroPlayMessageEntity.insert(_connection, entities)
    }

    /**
     * The argument is compared with book_id, not with a message id, so one call deletes every
     * message of that book across all of its rooms. If nothing matches, no rows change and no
     * error is raised.
     */
    public override suspend fun deleteMessage(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM ending_book_play_messages WHERE book_id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            _stmt.step()
        }
    }

    /**
     * The Flow runs the query on collection and again each time Room sees
     * ending_book_play_messages change, emitting the whole list again. A book without messages
     * emits an empty list. Messages with equal timestamps have no defined order relative to each
     * other.
     */
    public override fun getMessages(book_id: Int): Flow<List<TorteTroPlayMessageEntity>> {
        val _sql: String = "SELECT * FROM ending_book_play_messages WHERE book_id = ? ORDER BY timestamp ASC"
        return createFlow(__db, true, arrayOf("ending_book_play_messages")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, book_id.toLong())
                // Indices are resolved by column name on every run, so the later reads do not
                // depend on the column order of SELECT *. A missing column throws before any row
                // is decoded.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
                val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
                val _columnIndexOfBodyType: Int = getColumnIndexOrThrow(_stmt, "body_type")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
                val _columnIndexOfFailed: Int = getColumnIndexOrThrow(_stmt, "failed")
                val _result: MutableList<TorteTroPlayMessageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TorteTroPlayMessageEntity
                    val _tmpId: Int?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    val _tmpAckId: String
                    _tmpAckId = _stmt.getText(_columnIndexOfAckId)
                    val _tmpScenarioId: Int
                    // getLong(...).toInt() keeps only the low 32 bits, so a stored 2147483648
                    // comes back as -2147483648.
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
                    _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
                    val _tmpFailed: Boolean
                    val _tmp: Int
                    // Any nonzero stored value reads as true, so a stored 2 gives failed = true.
                    // The 1 and 0 written by bind round-trip exactly.
                    _tmp = _stmt.getLong(_columnIndexOfFailed).toInt()
                    _tmpFailed = _tmp != 0
                    // Constructor arguments are positional, so this order must match the entity's
                    // parameter list.
                    _item = TorteTroPlayMessageEntity(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp,_tmpBookId,_tmpFailed)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Uses the same mapping as the one-argument overload, with room_id as a second filter. A room
     * with no messages in that book emits an empty list, and the Flow still refreshes on any
     * change to the table, not only on changes to that room.
     */
    public override fun getMessages(book_id: Int, room_id: Int): Flow<List<TorteTroPlayMessageEntity>> {
        val _sql: String = "SELECT * FROM ending_book_play_messages WHERE book_id = ? AND room_id = ? ORDER BY timestamp ASC"
        return createFlow(__db, true, arrayOf("ending_book_play_messages")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, book_id.toLong())
                // Placeholders are numbered in the order they appear in the SQL: book_id at 1 and
                // room_id at 2. Swapping the two bindings would filter each column by the other's
                // value.
                _argIndex = 2
                _stmt.bindLong(_argIndex, room_id.toLong())
                // Rows are decoded exactly as in the other overload, so a change to the entity's
                // fields has to be made in both bodies.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
                val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
                val _columnIndexOfBodyType: Int = getColumnIndexOrThrow(_stmt, "body_type")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
                val _columnIndexOfFailed: Int = getColumnIndexOrThrow(_stmt, "failed")
                val _result: MutableList<TorteTroPlayMessageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TorteTroPlayMessageEntity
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
                    _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
                    val _tmpFailed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFailed).toInt()
                    _tmpFailed = _tmp != 0
                    _item = TorteTroPlayMessageEntity(_tmpId,_tmpAckId,_tmpScenarioId,_tmpStageId,_tmpType,_tmpRoomId,_tmpWho,_tmpBodyType,_tmpBody,_tmpTimestamp,_tmpBookId,_tmpFailed)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list since every column maps straight to Int, Long, String or a 1/0
         * Boolean, leaving nothing for a converter to do.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
