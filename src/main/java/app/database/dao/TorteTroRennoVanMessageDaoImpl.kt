/*
 * Maps TorteTroRennoVanMessageEntity to ending_book_ai_bubble_messages. Batches are written
 * through one replace-on-conflict adapter. Rows are read by room as an observed Flow or by
 * scenario as a one-shot Maybe, and they can be deleted per ending_book_id or all at once. Each
 * query prepares its statement on the connection Room passes in, finds its columns by name and
 * closes the statement in finally.
 */
package app.database.dao

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity

/**
 * Stores and reads rows of ending_book_ai_bubble_messages as TorteTroRennoVanMessageEntity. Both
 * list queries return messages oldest first by timestamp.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TorteTroRennoVanMessageDaoImpl(
  private val __db: RoomDatabase
): TorteTroRennoVanMessageDao {
  /**
   * Created once in init; on a key conflict the old row is replaced, and an id of 0 becomes NULL
   * through nullif so that SQLite assigns the key.
   */
  private val __insertAdapterOfTorteTroRennoVanMessageEntity: EntityInsertAdapter<TorteTroRennoVanMessageEntity>

  init {
    this.__insertAdapterOfTorteTroRennoVanMessageEntity = object : EntityInsertAdapter<TorteTroRennoVanMessageEntity>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `ending_book_ai_bubble_messages` (`id`,`ending_book_id`,`scenario_id`,`room_id`,`who`,`message`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: TorteTroRennoVanMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        // torteTroId is written to the ending_book_id column and read back from it, so
        // removeByBookId matches on the same value.
        statement.bindLong(2, entity.torteTroId.toLong())
        statement.bindLong(3, entity.scenarioId.toLong())
        statement.bindLong(4, entity.roomId.toLong())
        statement.bindText(5, entity.who)
        statement.bindText(6, entity.message)
        statement.bindLong(7, entity.timestamp)
      }
    }
  }

  /**
   * The whole list is written in one transaction, so a failure part way through leaves none of the
   * batch stored; an empty list writes nothing.
   */
  override suspend fun insert(messages: List<TorteTroRennoVanMessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTorteTroRennoVanMessageEntity.insert(_connection, messages)
  }

  override fun getMessages(roomId: Int): Flow<List<TorteTroRennoVanMessageEntity>> {
    // Rows with equal timestamps have no set order among themselves, since the query sorts by
    // timestamp only.
    val _sql: String = "SELECT * FROM ending_book_ai_bubble_messages WHERE room_id = ? ORDER BY timestamp ASC"
    // A write to this table for any room reruns the query, and the Flow emits the full list for
    // this room again.
    return createFlow(__db, false, arrayOf("ending_book_ai_bubble_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = getColumnIndexOrThrow(_stmt, "ending_book_id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
        val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<TorteTroRennoVanMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TorteTroRennoVanMessageEntity
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt; timestamp alone stays a
          // Long.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTorteTroId: Int
          _tmpTorteTroId = _stmt.getLong(_columnIndexOfTorteTroId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpWho: String
          _tmpWho = _stmt.getText(_columnIndexOfWho)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = TorteTroRennoVanMessageEntity(_tmpId,_tmpTorteTroId,_tmpScenarioId,_tmpRoomId,_tmpWho,_tmpMessage,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns how many messages were removed, or 0 when the book has none.
   */
  override suspend fun removeByBookId(torteTroId: Int): Int {
    val _sql: String = "DELETE FROM ending_book_ai_bubble_messages WHERE ending_book_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, torteTroId.toLong())
        _stmt.step()
        // Reads the change count of the DELETE just stepped on this same connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read that runs on subscribe; the Maybe carries a list, which is empty when the
   * scenario has no messages.
   */
  override fun getMessageList(scenarioId: Int): Maybe<List<TorteTroRennoVanMessageEntity>> {
    val _sql: String = "SELECT * FROM ending_book_ai_bubble_messages WHERE scenario_id = ? ORDER BY timestamp ASC"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenarioId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = getColumnIndexOrThrow(_stmt, "ending_book_id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
        val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<TorteTroRennoVanMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TorteTroRennoVanMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTorteTroId: Int
          _tmpTorteTroId = _stmt.getLong(_columnIndexOfTorteTroId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpWho: String
          _tmpWho = _stmt.getText(_columnIndexOfWho)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = TorteTroRennoVanMessageEntity(_tmpId,_tmpTorteTroId,_tmpScenarioId,_tmpRoomId,_tmpWho,_tmpMessage,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every message of every book and scenario; nothing happens until the Completable is
   * subscribed, and the count is not reported.
   */
  override fun deleteAll(): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ending_book_ai_bubble_messages"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps to a built-in type and needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
