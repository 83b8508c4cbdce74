package app.database.dao

import androidx.room.RoomDatabase
import androidx.room.i_2
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao
import com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity
import f2.d_2

/**
 * Maps RennoVanMessageEntity to and from rows of ai_bubble_messages, using only the database
 * passed in.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class RennoVanMessageDaoImpl(
  private val database: RoomDatabase,
) : RennoVanMessageDao {
  private val insertAdapter: i_2<RennoVanMessageEntity>

  init {
    this.insertAdapter = object : i_2<RennoVanMessageEntity>() {
      // nullif turns an id of 0 into NULL, and a row whose key already exists is replaced rather
      // than rejected.
      protected override fun b(): String =
          "INSERT OR REPLACE INTO `ai_bubble_messages` (`id`,`scenario_id`,`room_id`,`who`,`message`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Positions 1 to 6 follow the column list of the INSERT above; keep both in the same order.
      override fun a(statement: d_2, entity: RennoVanMessageEntity) {
        statement.e(1, entity.id.toLong())
        statement.e(2, entity.scenarioId.toLong())
        statement.e(3, entity.roomId.toLong())
        statement.d0(4, entity.who)
        statement.d0(5, entity.message)
        statement.e(6, entity.timestamp)
      }
    }
  }

  /**
   * Removes only this scenario's messages strictly after timestamp: with 100, a message at 101 is
   * deleted and one at 100 stays.
   */
  public override fun deleteAll(scenario_id: Int, timestamp: Long): ks.b_2 =
      x1.b_2.a(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM ai_bubble_messages WHERE scenario_id = ? AND timestamp > ?"
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenario_id.toLong())
        _argIndex = 2
        _stmt.e(_argIndex, timestamp)
        _stmt.v1()
      } finally {
        _stmt.close()
      }
    }

  public override fun getMessageList(scenario_id: Int): ks.j_2<List<RennoVanMessageEntity>> {
    // SQL gives rows with equal timestamps no defined order, so such messages may come back in
    // either order.
    val _sql: String = "SELECT * FROM ai_bubble_messages WHERE scenario_id = ? ORDER BY timestamp ASC"
    return x1.b_2.c(database, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenario_id.toLong())
        val _columnIndexOfId: Int = z1.l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = z1.l_2.d(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = z1.l_2.d(_stmt, "room_id")
        val _columnIndexOfWho: Int = z1.l_2.d(_stmt, "who")
        val _columnIndexOfMessage: Int = z1.l_2.d(_stmt, "message")
        val _columnIndexOfTimestamp: Int = z1.l_2.d(_stmt, "timestamp")
        val _result: MutableList<RennoVanMessageEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: RennoVanMessageEntity
          val _tmpId: Int
          // toInt keeps only the low 32 bits of each stored number, so values beyond the Int range
          // come back changed.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          _item =
              RennoVanMessageEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpWho,_tmpMessage,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getMessageList, but filtered only by room_id, with no scenario condition.
   */
  public override fun getMessages(room_id: Int): nw.f_2<List<RennoVanMessageEntity>> {
    val _sql: String = "SELECT * FROM ai_bubble_messages WHERE room_id = ? ORDER BY timestamp ASC"
    return v1.k_2.a(database, false, arrayOf("ai_bubble_messages")) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, room_id.toLong())
        val _columnIndexOfId: Int = z1.l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = z1.l_2.d(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = z1.l_2.d(_stmt, "room_id")
        val _columnIndexOfWho: Int = z1.l_2.d(_stmt, "who")
        val _columnIndexOfMessage: Int = z1.l_2.d(_stmt, "message")
        val _columnIndexOfTimestamp: Int = z1.l_2.d(_stmt, "timestamp")
        val _result: MutableList<RennoVanMessageEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: RennoVanMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          _item =
              RennoVanMessageEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpWho,_tmpMessage,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A message with id 0 is written with a NULL id; one with an existing id overwrites the stored
   * message.
   */
  public override suspend fun insert(entity: RennoVanMessageEntity): Unit =
      z1.b_2.f(database, false, true) { _connection ->
      insertAdapter.d(_connection, entity)
    }

  public override suspend fun insert(messages: List<RennoVanMessageEntity>): Unit =
      z1.b_2.f(database, false, true) { _connection ->
      insertAdapter.c(_connection, messages)
    }

  public companion object {
    public fun requiredTypes(): List<Any> = emptyList()
  }
}
