/*
 * Stores and reads messages in the ai_companion_play_messages table through Room. Writes go
 * through an insert adapter that uses INSERT OR REPLACE. Each read prepares its SQL, binds the
 * room id, resolves column indexes by name, maps each row to an entity, and closes the statement
 * in finally. Suspending methods run through performSuspending with a read-only flag and a
 * transaction flag; selects are read-only without a transaction, and writes run in a transaction.
 * deleteAll uses performBlocking and holds the calling thread until it finishes.
 */
package dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao
import com.jalnelia.picka.database.entity.companion.PriviZaPlayMessageEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class PriviZaPlayMessageDaoImpl(
  __db: RoomDatabase,
) : PriviZaPlayMessageDao {
  /**
   * This is the database handle that every method passes to performSuspending, performBlocking or
   * the insert adapter.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert.
   */
  private val __insertAdapterOfPriviZaPlayMessageEntity: EntityInsertAdapter<PriviZaPlayMessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPriviZaPlayMessageEntity = object : EntityInsertAdapter<PriviZaPlayMessageEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL, which lets SQLite assign a fresh id when id is the
      // integer primary key. A non-zero id replaces any row that has that id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ai_companion_play_messages` (`id`,`room_id`,`who`,`type`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PriviZaPlayMessageEntity) {
        // The bind positions 1 to 6 must follow the column order in createQuery.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.roomId.toLong())
        statement.bindText(3, entity.who)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.content)
        statement.bindLong(6, entity.timestamp)
      }
    }
  }

  /**
   * Returns the row id from insertAndReturnId: a newly assigned id when entity.id is 0, otherwise
   * the id that was written.
   */
  public override suspend fun upsert(entity: PriviZaPlayMessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPriviZaPlayMessageEntity.insertAndReturnId(_connection, entity)
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM ai_companion_play_messages"
    // Blocks until the delete finishes and reports no row count.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByRoomId(roomId: Int): Int {
    val _sql: String = "DELETE FROM ai_companion_play_messages WHERE room_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        _stmt.step()
        // getTotalChangedRows reads the connection's change count, so the result is the number of
        // deleted rows, or 0 when the room had none.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByRoomId(roomId: Int): List<PriviZaPlayMessageEntity> {
    val _sql: String = "SELECT * FROM ai_companion_play_messages WHERE room_id = ? ORDER BY timestamp ASC"
    // Read-only and outside a transaction, matching the other selects.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        // Indexes are looked up once before the loop; a missing column throws instead of producing
        // a partial entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
        val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<PriviZaPlayMessageEntity> = mutableListOf()
        // Each step moves to the next row, oldest timestamp first; a room with no rows gives an
        // empty list.
        while (_stmt.step()) {
          val _tmpId: Int
          // id is read as Long and narrowed to Int to fit the entity.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpWho: String
          _tmpWho = _stmt.getText(_columnIndexOfWho)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result.add(PriviZaPlayMessageEntity(_tmpId, _tmpRoomId, _tmpWho, _tmpType, _tmpContent, _tmpTimestamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLatestByRoomId(roomId: Int): PriviZaPlayMessageEntity? {
    // DESC LIMIT 1 yields only the newest message; which row comes back on a timestamp tie is left
    // to SQLite.
    val _sql: String = "SELECT * FROM ai_companion_play_messages WHERE room_id = ? ORDER BY timestamp DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
        val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: PriviZaPlayMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpWho: String
          _tmpWho = _stmt.getText(_columnIndexOfWho)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = PriviZaPlayMessageEntity(_tmpId, _tmpRoomId, _tmpWho, _tmpType, _tmpContent, _tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no type converters for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
