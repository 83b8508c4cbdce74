package app.database.dao

import androidx.room.RoomDatabase
import androidx.room.i_2
import app.bubble.model.RennoVanRoomState
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao
import com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity
import f2.d_2
import ks.j_2
import nw.f_2
import z1.k_2
import z1.l_2
import z1.p
import x1.b_2

/**
 * Reads and writes rows of the ai_bubble_rooms table as RennoVanRoomEntity. The state column holds
 * the text made by the two converters at the bottom of this class. Any query that reads state
 * fails as a whole if one matching row holds text they do not know.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class RennoVanRoomDaoImpl(
  private val __db: RoomDatabase
): RennoVanRoomDao {
  /**
   * Used by upsert. On a key conflict the stored row gives way entirely to the entity passed in.
   */
  private val __insertOrReplaceAdapterOfRennoVanRoomEntity: i_2<RennoVanRoomEntity>

  /**
   * Used by insert. On a conflict the stored row stays as it is and the new entity is dropped
   * without an error.
   */
  private val __insertOrIgnoreAdapterOfRennoVanRoomEntity: i_2<RennoVanRoomEntity>

  init {
    this.__insertOrReplaceAdapterOfRennoVanRoomEntity = object : i_2<RennoVanRoomEntity>() {
      // An id of 0 is written as NULL, so the database picks the key instead of the row clashing
      // on id 0. The eight positions bound below follow the column list in this exact order.
      override fun b(): String = "INSERT OR REPLACE INTO `ai_bubble_rooms` (`id`,`scenario_id`,`stage_id`,`ack_id`,`subscriber_count`,`egg_count`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      override fun a(statement: d_2, entity: RennoVanRoomEntity) {
        statement.e(1, entity.id.toLong())
        statement.e(2, entity.scenarioId.toLong())
        statement.d0(3, entity.stageId)
        statement.d0(4, entity.ackId)
        statement.e(5, entity.subscriberCount.toLong())
        statement.e(6, entity.eggCount.toLong())
        // state is stored as its converter text, never as an ordinal, so reordering the enum
        // constants leaves stored rows readable.
        statement.d0(7, __RennoVanRoomState_stateToString(entity.state))
        statement.e(8, entity.createdAt)
      }
    }
    this.__insertOrIgnoreAdapterOfRennoVanRoomEntity = object : i_2<RennoVanRoomEntity>() {
      // This SQL matches the replace adapter except for the conflict clause, so both binding lists
      // must change together.
      override fun b(): String = "INSERT OR IGNORE INTO `ai_bubble_rooms` (`id`,`scenario_id`,`stage_id`,`ack_id`,`subscriber_count`,`egg_count`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      override fun a(statement: d_2, entity: RennoVanRoomEntity) {
        statement.e(1, entity.id.toLong())
        statement.e(2, entity.scenarioId.toLong())
        statement.d0(3, entity.stageId)
        statement.d0(4, entity.ackId)
        statement.e(5, entity.subscriberCount.toLong())
        statement.e(6, entity.eggCount.toLong())
        statement.d0(7, __RennoVanRoomState_stateToString(entity.state))
        statement.e(8, entity.createdAt)
      }
    }
  }

  override suspend fun upsert(entity: RennoVanRoomEntity): Long = z1.b_2.f(__db, false, true) { _connection ->
    __insertOrReplaceAdapterOfRennoVanRoomEntity.e(_connection, entity)
  }

  /**
   * The comparison is strictly greater-than, and rows of other scenarios are never touched.
   * Example: with createdAt 1000, rows at 1001 and later go, while rows at 1000 and earlier stay.
   */
  override fun deleteAll(scenarioId: Int, createdAt: Long): ks.b_2 = b_2.a(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ai_bubble_rooms WHERE scenario_id = ? AND created_at > ?"
    val _stmt: d_2 = _connection.y1(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.e(_argIndex, scenarioId.toLong())
      _argIndex = 2
      _stmt.e(_argIndex, createdAt)
      _stmt.v1()
    } finally {
      _stmt.close()
    }
  }

  override fun insert(playRoomEntity: RennoVanRoomEntity): Unit = z1.b_2.d(__db, false, true) { _connection ->
    __insertOrIgnoreAdapterOfRennoVanRoomEntity.d(_connection, playRoomEntity)
  }

  /**
   * created_at must match exactly, not fall in a range. Nothing here limits the match to one row,
   * so a list comes back, empty when no room fits.
   */
  override suspend fun getRoom(
    scenarioId: Int,
    ackId: String,
    createdAt: Long,
  ): List<RennoVanRoomEntity> {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where scenario_id = ? AND ack_id = ? AND created_at = ?"
    return z1.b_2.f(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenarioId.toLong())
        _argIndex = 2
        _stmt.d0(_argIndex, ackId)
        _argIndex = 3
        _stmt.e(_argIndex, createdAt)
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = l_2.d(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = l_2.d(_stmt, "created_at")
        val _result: MutableList<RennoVanRoomEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: RennoVanRoomEntity
          val _tmpId: Int
          // The column is read as Long and narrowed with toInt, which keeps the low 32 bits.
          // Values written through this class come from Int fields and always fit.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.e1(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.e1(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          val _tmp: String
          _tmp = _stmt.e1(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getRoom(id), a missing row does not become null here; the error below is raised
   * instead.
   */
  override fun getRoomFlow(id: Int): f_2<RennoVanRoomEntity> {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where id = ? LIMIT 1"
    return v1.k_2.a(__db, false, arrayOf("ai_bubble_rooms")) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, id.toLong())
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = l_2.d(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = l_2.d(_stmt, "created_at")
        val _result: RennoVanRoomEntity
        if (_stmt.v1()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.e1(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.e1(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          val _tmp: String
          _tmp = _stmt.e1(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
        } else {
          // Throws IllegalStateException when no row has this id, for example after deleteAll
          // removed it.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT 1 means at most one row is read. When no row has the id, the result is null.
   */
  override suspend fun getRoom(id: Int): RennoVanRoomEntity? {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where id = ? LIMIT 1"
    return z1.b_2.f(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, id.toLong())
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = l_2.d(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = l_2.d(_stmt, "created_at")
        val _result: RennoVanRoomEntity?
        if (_stmt.v1()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.e1(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.e1(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          val _tmp: String
          _tmp = _stmt.e1(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateRoomSubscriberCount(id: Int, subscriberCount: Int): Int {
    // Only subscriber_count changes. An id with no row updates nothing and raises no error.
    val _sql: String = "UPDATE ai_bubble_rooms SET subscriber_count = ? WHERE id = ?"
    return z1.b_2.f(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, subscriberCount.toLong())
        _argIndex = 2
        _stmt.e(_argIndex, id.toLong())
        _stmt.v1()
        k_2.b(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateRoomEggCount(id: Int, eggCount: Int): Int {
    val _sql: String = "UPDATE ai_bubble_rooms SET egg_count = ? WHERE id = ?"
    return z1.b_2.f(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, eggCount.toLong())
        _argIndex = 2
        _stmt.e(_argIndex, id.toLong())
        _stmt.v1()
        k_2.b(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no ORDER BY, so SQL does not fix the order of rooms in the list.
   */
  override fun getRoomList(scenarioId: Int): j_2<List<RennoVanRoomEntity>> {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where scenario_id = ?"
    return b_2.c(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenarioId.toLong())
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = l_2.d(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = l_2.d(_stmt, "created_at")
        val _result: MutableList<RennoVanRoomEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: RennoVanRoomEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.e1(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.e1(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          val _tmp: String
          _tmp = _stmt.e1(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateRoomState(id: Int, state: RennoVanRoomState): Int {
    val _sql: String = "UPDATE ai_bubble_rooms SET state = ? WHERE id = ?"
    return z1.b_2.f(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.d0(_argIndex, __RennoVanRoomState_stateToString(state))
        _argIndex = 2
        _stmt.e(_argIndex, id.toLong())
        _stmt.v1()
        k_2.b(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The IN list is built at call time because its length depends on states. Position 1 is
   * scenarioId, and the states take positions 2 to states.size + 1. With three states the loop
   * binds positions 2, 3 and 4.
   */
  override suspend fun getRoomListFilterNotByState(scenarioId: Int, states: List<RennoVanRoomState>): List<RennoVanRoomEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ai_bubble_rooms where scenario_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND state NOT IN (")
    val _inputSize: Int = states.size
    p.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return z1.b_2.f(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenarioId.toLong())
        _argIndex = 2
        // Each state is bound as its converter text so it compares equal to what stateToString
        // stored.
        for (_item: RennoVanRoomState in states) {
          val _tmp: String = __RennoVanRoomState_stateToString(_item)
          _stmt.d0(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = l_2.d(_stmt, "id")
        val _columnIndexOfScenarioId: Int = l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = l_2.d(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = l_2.d(_stmt, "created_at")
        val _result: MutableList<RennoVanRoomEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item_1: RennoVanRoomEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.e1(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.e1(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          val _tmp_1: String
          _tmp_1 = _stmt.e1(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item_1 = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Because the when is exhaustive, a new enum constant fails to compile here until it is given a
   * text. These texts are what stored rows hold, so changing one leaves existing rows unreadable
   * through stringToState.
   */
  private fun __RennoVanRoomState_stateToString(_value: RennoVanRoomState): String {
    val _result: String = when (_value) {
      RennoVanRoomState.NotStarted -> "NotStarted"
      RennoVanRoomState.Loading -> "Loading"
      RennoVanRoomState.OkMsg -> "OkMsg"
      RennoVanRoomState.Input -> "Input"
      RennoVanRoomState.LoadingFanReaction -> "LoadingFanReaction"
      RennoVanRoomState.MessageExhausted -> "MessageExhausted"
      RennoVanRoomState.End -> "End"
    }
    return _result
  }

  /**
   * This must stay the exact inverse of stateToString. Unknown text, such as a name removed from
   * the enum, throws IllegalArgumentException and aborts the query that read it.
   */
  private fun __RennoVanRoomState_stringToState(_value: String): RennoVanRoomState {
    val _result: RennoVanRoomState = when (_value) {
      "NotStarted" -> RennoVanRoomState.NotStarted
      "Loading" -> RennoVanRoomState.Loading
      "OkMsg" -> RennoVanRoomState.OkMsg
      "Input" -> RennoVanRoomState.Input
      "LoadingFanReaction" -> RennoVanRoomState.LoadingFanReaction
      "MessageExhausted" -> RennoVanRoomState.MessageExhausted
      "End" -> RennoVanRoomState.End
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  public companion object {
    public fun emptyList(): List<Any> = kotlin.collections.emptyList()
  }
}
