/*
 * Stores and reads room records in ending_book_ai_bubble_rooms, one row per room with ids, counts
 * and a state enum. Writes go through insertAdapter for batch upserts, plus a delete by
 * ending_book_id that reports how many rows it removed. Reads are a one-shot suspending lookup by
 * scenario, ack id and creation time, and a Flow that watches one room by id. The state enum is
 * kept as its constant name in a text column, and the two private converters must stay in step
 * with each other and with RennoVanRoomState.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomDatabase
import app.bubble.model.RennoVanRoomState
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity

/**
 * Maps TorteTroRennoVanRoomEntity to and from rows of ending_book_ai_bubble_rooms, using only
 * the database passed in.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TorteTroRennoVanRoomDaoImpl(
  private val database: RoomDatabase,
) : TorteTroRennoVanRoomDao {
  /**
   * Created in init and used only by upsert, it binds nine parameters per entity.
   */
  private val insertAdapter: EntityInsertAdapter<TorteTroRennoVanRoomEntity>

  init {
    this.insertAdapter = object : EntityInsertAdapter<TorteTroRennoVanRoomEntity>() {
      // OR REPLACE lets upsert overwrite a row that clashes on a unique key, and nullif writes an
      // id of 0 as NULL instead of 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ending_book_ai_bubble_rooms` (`id`,`ending_book_id`,`scenario_id`,`stage_id`,`ack_id`,`subscriber_count`,`egg_count`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Bindings must follow the column list above: torteTroId goes to ending_book_id, and state
      // is turned into its name string before binding.
      override fun bind(statement: SQLiteStatement, entity: TorteTroRennoVanRoomEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.torteTroId.toLong())
        statement.bindLong(3, entity.scenarioId.toLong())
        statement.bindText(4, entity.stageId)
        statement.bindText(5, entity.ackId)
        statement.bindLong(6, entity.subscriberCount.toLong())
        statement.bindLong(7, entity.eggCount.toLong())
        // For example, RennoVanRoomState.OkMsg is stored as the text "OkMsg".
        statement.bindText(8, __RennoVanRoomState_stateToString(entity.state))
        statement.bindLong(9, entity.createdAt)
      }
    }
  }

  /**
   * Read-only and outside a transaction. All three conditions must match exactly, created_at
   * included, so a different timestamp gives an empty list, and when several rows match, every one
   * of them is returned.
   */
  public override suspend fun getRoom(
    scenario_id: Int,
    ack_id: String,
    created_at: Long,
  ): List<TorteTroRennoVanRoomEntity> = performSuspending(database, true, false)
      { _connection: SQLiteConnection ->
      val _sql: String = "SELECT * FROM ending_book_ai_bubble_rooms where scenario_id = ? AND ack_id = ? AND created_at = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenario_id.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, ack_id)
        _argIndex = 3
        _stmt.bindLong(_argIndex, created_at)
        // Column indexes are resolved by name once, before the row loop, and a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = getColumnIndexOrThrow(_stmt,
            "ending_book_id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt,
            "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<TorteTroRennoVanRoomEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TorteTroRennoVanRoomEntity
          val _tmpId: Int
          // Integer columns are read as Long and narrowed to Int for the entity.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTorteTroId: Int
          _tmpTorteTroId = _stmt.getLong(_columnIndexOfTorteTroId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.getText(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.getText(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          // Unknown text in state throws here, which fails the whole call rather than skipping
          // this row.
          _tmpState = __RennoVanRoomState_stringToState(_stmt.getText(_columnIndexOfState))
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
   * Emits the room again each time ending_book_ai_bubble_rooms changes. The result type is
   * non-null, so a missing row is never emitted as null; instead the query block throws and the
   * Flow ends with an error. That happens both when the id never existed and when the row is later
   * deleted, for example by removeByBookId.
   */
  public override fun getRoomFlow(id: Int): Flow<TorteTroRennoVanRoomEntity> {
    // LIMIT 1 keeps at most one row, so a single step with an if replaces the loop used by
    // getRoom.
    val _sql: String = "SELECT * FROM ending_book_ai_bubble_rooms where id = ? LIMIT 1"
    return createFlow(database, false, arrayOf("ending_book_ai_bubble_rooms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTorteTroId: Int = getColumnIndexOrThrow(_stmt,
            "ending_book_id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt,
            "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: TorteTroRennoVanRoomEntity
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTorteTroId: Int
          _tmpTorteTroId = _stmt.getLong(_columnIndexOfTorteTroId).toInt()
          val _tmpScenarioId: Int
          _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
          val _tmpStageId: String
          _tmpStageId = _stmt.getText(_columnIndexOfStageId)
          val _tmpAckId: String
          _tmpAckId = _stmt.getText(_columnIndexOfAckId)
          val _tmpSubscriberCount: Int
          _tmpSubscriberCount = _stmt.getLong(_columnIndexOfSubscriberCount).toInt()
          val _tmpEggCount: Int
          _tmpEggCount = _stmt.getLong(_columnIndexOfEggCount).toInt()
          val _tmpState: RennoVanRoomState
          _tmpState = __RennoVanRoomState_stringToState(_stmt.getText(_columnIndexOfState))
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result =
              TorteTroRennoVanRoomEntity(_tmpId,_tmpTorteTroId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
        } else {
          // The finally below still closes the statement when this throws.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs in a write transaction and returns the number of rows deleted, which is 0 when no room
   * belongs to that book.
   */
  public override suspend fun removeByBookId(ending_book_id: Int): Int =
      performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM ending_book_ai_bubble_rooms where ending_book_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ending_book_id.toLong())
        _stmt.step()
        // Read right after step on the same connection, so it counts the rows this DELETE changed,
        // and it becomes the block's result.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

  /**
   * Uses one transaction for the whole list: each room is inserted or replaces a clashing row, and
   * an empty list writes nothing.
   */
  public override suspend fun upsert(rooms: List<TorteTroRennoVanRoomEntity>): Unit =
      performSuspending(database, false, true) { _connection ->
      insertAdapter.insert(_connection, rooms)
    }

  /**
   * The when is exhaustive with no else, so adding a constant to RennoVanRoomState stops the build
   * here until that constant is given a name.
   */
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
   * Inverse of the function above. Strings must match exactly and case-sensitively, so "okmsg" or
   * any name not listed throws IllegalArgumentException. Unlike the other direction, a new enum
   * constant does not force a branch here, so both functions must be edited together.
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
    /**
     * Returns an empty list, so this DAO declares no extra required types.
     */
    public fun requiredTypes(): List<kotlin.reflect.KClass<*>> = emptyList()
  }
}
