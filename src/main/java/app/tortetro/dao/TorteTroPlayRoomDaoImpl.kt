/*
 * Persists the chat rooms of a book in the ending_book_play_rooms table through Room and reads
 * them back. insert writes TorteTroPlayRoomEntity rows through an adapter built once in init, and
 * deleteRooms clears every room of one book. getRooms returns a Flow that reruns its query
 * whenever the table changes. Writes and reads share one twenty-column layout, with the title_lock
 * flag stored as 1 or 0. getRooms sorts by timestamp descending, so the most recent room comes
 * first.
 */
package app.tortetro.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayRoomEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TorteTroPlayRoomDaoImpl(
    __db: RoomDatabase,
) : TorteTroPlayRoomDao {
    private val __db: RoomDatabase

    /**
     * Shared by every insert call; it supplies the INSERT text and binds the twenty fields of one
     * entity per row.
     */
    private val __insertAdapterOfTorteTroPlayRoomEntity: EntityInsertAdapter<TorteTroPlayRoomEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfTorteTroPlayRoomEntity = object :
                EntityInsertAdapter<TorteTroPlayRoomEntity>() {
            // OR IGNORE skips a row that would break a constraint, such as a repeated key, and
            // keeps the stored row rather than failing the batch. `group` is quoted because GROUP
            // is an SQL keyword. The twenty listed columns match the twenty placeholders.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `ending_book_play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`timestamp`,`theme`,`group`,`book_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind positions are 1-based and follow the column list above one for one; the four
            // image slots sit at 10 to 13, after image at 9.
            protected override fun bind(statement: SQLiteStatement, entity: TorteTroPlayRoomEntity) {
                val _tmpId: Int? = entity.id
                // A null id is bound as SQL NULL instead of a number.
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId.toLong())
                }
                statement.bindLong(2, entity.scenarioId.toLong())
                statement.bindLong(3, entity.roomId.toLong())
                statement.bindLong(4, entity.type.toLong())
                statement.bindText(5, entity.actorList)
                statement.bindLong(6, entity.actorNum.toLong())
                statement.bindText(7, entity.title)
                // With no Boolean type in SQLite, titleLock is written as 1 when true and 0 when
                // false.
                val _tmp: Int = if (entity.titleLock) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                statement.bindText(9, entity.image)
                statement.bindText(10, entity.image1)
                statement.bindText(11, entity.image2)
                statement.bindText(12, entity.image3)
                statement.bindText(13, entity.image4)
                statement.bindText(14, entity.background)
                statement.bindLong(15, entity.status.toLong())
                statement.bindText(16, entity.recentChat)
                // timestamp is a Long and is bound directly; the Int fields go through toLong.
                statement.bindLong(17, entity.timestamp)
                statement.bindText(18, entity.theme)
                statement.bindText(19, entity.group)
                statement.bindLong(20, entity.bookId.toLong())
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction. An empty list inserts nothing, and rows
     * skipped by OR IGNORE raise no exception.
     */
    public override suspend fun insert(entities: List<TorteTroPlayRoomEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTorteTroPlayRoomEntity.insert(_connection, entities)
    }

    /**
     * Removes every room whose book_id equals the argument; a book with no rooms leaves the table
     * unchanged and raises no error.
     */
    public override suspend fun deleteRooms(bookId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM ending_book_play_rooms WHERE book_id =?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, bookId.toLong())
            _stmt.step()
        }
    }

    /**
     * The Flow queries on collection and again on every change Room reports for
     * ending_book_play_rooms, emitting the full list each time. A book without rooms yields an
     * empty list. Rooms with equal timestamps come out in no defined order.
     */
    public override fun getRooms(book_id: Int): Flow<List<TorteTroPlayRoomEntity>> {
        val _sql: String = "SELECT * FROM ending_book_play_rooms WHERE book_id = ? ORDER BY timestamp DESC"
        return createFlow(__db, true, arrayOf("ending_book_play_rooms")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, book_id.toLong())
                // Each column is found by name once per run, so the reads below do not depend on
                // the column order of SELECT *. A missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
                val _columnIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
                val _columnIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
                val _columnIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
                val _columnIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
                val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
                val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
                val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
                val _result: MutableList<TorteTroPlayRoomEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TorteTroPlayRoomEntity
                    val _tmpId: Int?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpRoomId: Int
                    // Stored integers are narrowed from Long with toInt, which keeps the low 32
                    // bits: a stored 4294967296 becomes 0.
                    _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpActorList: String
                    _tmpActorList = _stmt.getText(_columnIndexOfActorList)
                    val _tmpActorNum: Int
                    _tmpActorNum = _stmt.getLong(_columnIndexOfActorNum).toInt()
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpTitleLock: Boolean
                    val _tmp: Int
                    // Any nonzero value reads as true, so a stored 5 gives titleLock = true, while
                    // the 1 and 0 written by bind round-trip unchanged.
                    _tmp = _stmt.getLong(_columnIndexOfTitleLock).toInt()
                    _tmpTitleLock = _tmp != 0
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpImage1: String
                    _tmpImage1 = _stmt.getText(_columnIndexOfImage1)
                    val _tmpImage2: String
                    _tmpImage2 = _stmt.getText(_columnIndexOfImage2)
                    val _tmpImage3: String
                    _tmpImage3 = _stmt.getText(_columnIndexOfImage3)
                    val _tmpImage4: String
                    _tmpImage4 = _stmt.getText(_columnIndexOfImage4)
                    val _tmpBackground: String
                    _tmpBackground = _stmt.getText(_columnIndexOfBackground)
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpRecentChat: String
                    _tmpRecentChat = _stmt.getText(_columnIndexOfRecentChat)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpTheme: String
                    _tmpTheme = _stmt.getText(_columnIndexOfTheme)
                    val _tmpGroup: String
                    _tmpGroup = _stmt.getText(_columnIndexOfGroup)
                    val _tmpBookId: Int
                    _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
                    // The twenty arguments are positional and must follow the entity constructor's
                    // parameter order; a swap between two String fields, such as image1 and
                    // image2, would compile and silently mix them up.
                    _item = TorteTroPlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpTimestamp,_tmpTheme,_tmpGroup,_tmpBookId)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because all columns map to Int, Long, String or a 1/0 Boolean
         * without any converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
