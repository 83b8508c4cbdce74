package app.database.dao

import androidx.room.RoomDatabase
import androidx.room.i_2
import app.bubble.model.RennoVanRoomState
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity
import f2.d_2

/**
 * Maps TorteTroRennoVanRoomEntity to and from rows of ending_book_ai_bubble_rooms, using only
 * the database passed in.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TorteTroRennoVanRoomDaoImpl(
  private val database: RoomDatabase,
) : TorteTroRennoVanRoomDao {
  private val insertAdapter: i_2<TorteTroRennoVanRoomEntity>

  init {
    this.insertAdapter = object : i_2<TorteTroRennoVanRoomEntity>() {
      // OR REPLACE lets a row with an existing key overwrite the stored one, and nullif turns an
      // id of 0 into NULL so 0 is never written as a literal id.
      protected override fun b(): String =
          "INSERT OR REPLACE INTO `ending_book_ai_bubble_rooms` (`id`,`ending_book_id`,`scenario_id`,`stage_id`,`ack_id`,`subscriber_count`,`egg_count`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Positions 1 to 9 must follow the column list of the INSERT above; reordering either side
      // writes values into the wrong columns without any error.
      override fun a(statement: d_2, entity: TorteTroRennoVanRoomEntity) {
        statement.e(1, entity.id.toLong())
        statement.e(2, entity.torteTroId.toLong())
        statement.e(3, entity.scenarioId.toLong())
        statement.d0(4, entity.stageId)
        statement.d0(5, entity.ackId)
        statement.e(6, entity.subscriberCount.toLong())
        statement.e(7, entity.eggCount.toLong())
        // State is stored by name; changing a name here without changing the reverse mapping
        // leaves rows already written unreadable.
        statement.d0(8, __RennoVanRoomState_stateToString(entity.state))
        statement.e(9, entity.createdAt)
      }
    }
  }

  /**
   * Returns every row that matches all three values, or an empty list when none do.
   */
  public override suspend fun getRoom(
    scenario_id: Int,
    ack_id: String,
    created_at: Long,
  ): List<TorteTroRennoVanRoomEntity> = z1.b_2.f(database, true, false)
      { _connection: f2.b_2 ->
      val _sql: String = "SELECT * FROM ending_book_ai_bubble_rooms where scenario_id = ? AND ack_id = ? AND created_at = ?"
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, scenario_id.toLong())
        _argIndex = 2
        _stmt.d0(_argIndex, ack_id)
        _argIndex = 3
        _stmt.e(_argIndex, created_at)
        // Indexes are looked up by column name once, before the loop, so the column order of
        // SELECT * does not matter.
        val _columnIndexOfId: Int = z1.l_2.d(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = z1.l_2.d(_stmt,
            "ending_book_id")
        val _columnIndexOfScenarioId: Int = z1.l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = z1.l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = z1.l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = z1.l_2.d(_stmt,
            "subscriber_count")
        val _columnIndexOfEggCount: Int = z1.l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = z1.l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = z1.l_2.d(_stmt, "created_at")
        val _result: MutableList<TorteTroRennoVanRoomEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: TorteTroRennoVanRoomEntity
          val _tmpId: Int
          // toInt keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTorteTroId: Int
          _tmpTorteTroId = _stmt.getLong(_columnIndexOfTorteTroId).toInt()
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
          // Throws IllegalArgumentException for any stored state outside the seven known names;
          // the finally block still closes the statement.
          _tmpState = __RennoVanRoomState_stringToState(_stmt.e1(_columnIndexOfState))
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              TorteTroRennoVanRoomEntity(_tmpId,_tmpTorteTroId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

  /**
   * Reads the single room with this id, tied to the ending_book_ai_bubble_rooms table.
   */
  public override fun getRoomFlow(id: Int): nw.f_2<TorteTroRennoVanRoomEntity> {
    val _sql: String = "SELECT * FROM ending_book_ai_bubble_rooms where id = ? LIMIT 1"
    return v1.k_2.a(database, false, arrayOf("ending_book_ai_bubble_rooms")) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, id.toLong())
        val _columnIndexOfId: Int = z1.l_2.d(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = z1.l_2.d(_stmt,
            "ending_book_id")
        val _columnIndexOfScenarioId: Int = z1.l_2.d(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = z1.l_2.d(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = z1.l_2.d(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = z1.l_2.d(_stmt,
            "subscriber_count")
        val _columnIndexOfEggCount: Int = z1.l_2.d(_stmt, "egg_count")
        val _columnIndexOfState: Int = z1.l_2.d(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = z1.l_2.d(_stmt, "created_at")
        val _result: TorteTroRennoVanRoomEntity
        if (_stmt.v1()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTorteTroId: Int
          _tmpTorteTroId = _stmt.getLong(_columnIndexOfTorteTroId).toInt()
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
          _tmpState = __RennoVanRoomState_stringToState(_stmt.e1(_columnIndexOfState))
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result =
              TorteTroRennoVanRoomEntity(_tmpId,_tmpTorteTroId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
        } else {
          // A missing row is not mapped to null: error() throws IllegalStateException, for example
          // once removeByBookId has deleted the room.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every room of the given ending book; matching no rows is allowed.
   */
  public override suspend fun removeByBookId(ending_book_id: Int): Int =
      z1.b_2.f(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM ending_book_ai_bubble_rooms where ending_book_id = ?"
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.e(_argIndex, ending_book_id.toLong())
        _stmt.v1()
        z1.k_2.b(_connection)
      } finally {
        _stmt.close()
      }
    }

  /**
   * Writes the whole list in one call; any room whose key is already taken replaces the stored
   * row.
   */
  public override suspend fun upsert(rooms: List<TorteTroRennoVanRoomEntity>): Unit =
      z1.b_2.f(database, false, true) { _connection ->
      insertAdapter.c(_connection, rooms)
    }

  private fun __RennoVanRoomState_stateToString(_value: RennoVanRoomState): String = when (_value)
      {
    RennoVanRoomState.NotStarted -> "NotStarted"
    RennoVanRoomState.Loading -> "Loading"
    RennoVanRoomState.OkMsg -> "OkMsg"
    RennoVanRoomState.Input -> "Input"
    RennoVanRoomState.LoadingFanReaction -> "LoadingFanReaction"
    RennoVanRoomState.MessageExhausted -> "MessageExhausted"
    RennoVanRoomState.End -> "End"
  }

  /**
   * Must stay the exact inverse of the mapping above; matching is case-sensitive, so "end" is
   * rejected.
   */
  private fun __RennoVanRoomState_stringToState(_value: String): RennoVanRoomState = when (_value)
      {
    "NotStarted" -> RennoVanRoomState.NotStarted
    "Loading" -> RennoVanRoomState.Loading
    "OkMsg" -> RennoVanRoomState.OkMsg
    "Input" -> RennoVanRoomState.Input
    "LoadingFanReaction" -> RennoVanRoomState.LoadingFanReaction
    "MessageExhausted" -> RennoVanRoomState.MessageExhausted
    "End" -> RennoVanRoomState.End
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: "
        + _value)
  }

  public companion object {
    public fun requiredTypes(): List<Any> = emptyList()
  }
}
