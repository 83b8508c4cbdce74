package app.database.dao

import androidx.room.RoomDatabase
import androidx.room.i_2
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity
import f2.d_2
import ks.j_2
import nw.f_2
import z1.k_2
import z1.l_2
import x1.b_2

/**
 * Stores and reads rows of ending_book_ai_bubble_messages as TorteTroRennoVanMessageEntity. Both
 * list queries return messages oldest first by timestamp.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TorteTroRennoVanMessageDaoImpl(
  private val __db: RoomDatabase
): TorteTroRennoVanMessageDao {
  private val __insertAdapterOfTorteTroRennoVanMessageEntity: i_2<TorteTroRennoVanMessageEntity>

  init {
    this.__insertAdapterOfTorteTroRennoVanMessageEntity = object : i_2<TorteTroRennoVanMessageEntity>() {
      // This statement replaces on conflict, so a message whose id is already stored overwrites
      // that row. An id of 0 is written as NULL so the database picks the key.
      override fun b(): String = "INSERT OR REPLACE INTO `ending_book_ai_bubble_messages` (`id`,`ending_book_id`,`scenario_id`,`room_id`,`who`,`message`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      override fun a(statement: d_2, entity: TorteTroRennoVanMessageEntity) {
        statement.e(1, entity.id.toLong())
        statement.e(2, entity.torteTroId.toLong())
        statement.e(3, entity.scenarioId.toLong())
        statement.e(4, entity.roomId.toLong())
        statement.d0(5, entity.who)
        statement.d0(6, entity.message)
        statement.e(7, entity.timestamp)
      }
    }
  }

  override suspend fun insert(messages: List<TorteTroRennoVanMessageEntity>): Unit = z1.b_2.f(__db, false, true) { _connection ->
    __insertAdapterOfTorteTroRennoVanMessageEntity.c(_connection, messages)
  }

  override fun getMessages(roomId: Int): f_2<List<TorteTroRennoVanMessageEntity>> {
    // timestamp is the only sort key, so messages with equal timestamps have no fixed order among
    // themselves.
    val _sql: String = "SELECT * FROM ending_book_ai_bubble_messages WHERE room_id = ? ORDER BY timestamp ASC"
    return v1.k_2.a(__db, false, arrayOf("ending_book_ai_bubble_messages")) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, roomId.toLong())
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = l_2.d(_stmt, "ending_book_id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = l_2.d(_stmt, "room_id")
        val _columnIndexOfWho: Int = l_2.d(_stmt, "who")
        val _columnIndexOfMessage: Int = l_2.d(_stmt, "message")
        val _columnIndexOfTimestamp: Int = l_2.d(_stmt, "timestamp")
        val _result: MutableList<TorteTroRennoVanMessageEntity> = mutableListOf()
        while (_stmt.v1()) {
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
          _tmpWho = _stmt.e1(_columnIndexOfWho)
          val _tmpMessage: String
          _tmpMessage = _stmt.e1(_columnIndexOfMessage)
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
   * Removes every message of the book across all rooms and scenarios.
   */
  override suspend fun removeByBookId(torteTroId: Int): Int {
    val _sql: String = "DELETE FROM ending_book_ai_bubble_messages WHERE ending_book_id = ?"
    return z1.b_2.f(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, torteTroId.toLong())
        _stmt.v1()
        k_2.b(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getMessageList(scenarioId: Int): j_2<List<TorteTroRennoVanMessageEntity>> {
    // Uses the same order rule as getMessages but spans every room of the scenario, so messages
    // from different rooms interleave by timestamp.
    val _sql: String = "SELECT * FROM ending_book_ai_bubble_messages WHERE scenario_id = ? ORDER BY timestamp ASC"
    return b_2.c(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenarioId.toLong())
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = l_2.d(_stmt, "ending_book_id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = l_2.d(_stmt, "room_id")
        val _columnIndexOfWho: Int = l_2.d(_stmt, "who")
        val _columnIndexOfMessage: Int = l_2.d(_stmt, "message")
        val _columnIndexOfTimestamp: Int = l_2.d(_stmt, "timestamp")
        val _result: MutableList<TorteTroRennoVanMessageEntity> = mutableListOf()
        while (_stmt.v1()) {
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
          _tmpWho = _stmt.e1(_columnIndexOfWho)
          val _tmpMessage: String
          _tmpMessage = _stmt.e1(_columnIndexOfMessage)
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
   * There is no WHERE clause, so every message of every book is removed.
   */
  override fun deleteAll(): ks.b_2 = b_2.a(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ending_book_ai_bubble_messages"
    val _stmt: d_2 = _connection.y1(_sql)
    try {
      _stmt.v1()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun emptyList(): List<Any> = kotlin.collections.emptyList()
  }
}
