/*
 * Maps RennoVanRoomEntity to and from ai_bubble_rooms through Room's connection API. Writes use
 * one of two insert adapters built once in init, one that replaces on conflict and one that
 * ignores, or a prepared UPDATE or DELETE statement. Reads prepare a SELECT, bind the arguments,
 * find each column by name and copy every row into a new entity. Every statement is closed in a
 * finally block, so a failed bind or conversion still releases it. The two private converters turn
 * the state enum into text on each bind and back on each read, so they must stay exact mirrors of
 * each other.
 */
package app.database.dao

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomDatabase
import app.bubble.model.RennoVanRoomState
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao
import com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity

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
   * Built once in init and reused by upsert; on a key conflict SQLite deletes the old row and
   * inserts this one, so every column is overwritten.
   */
  private val __insertOrReplaceAdapterOfRennoVanRoomEntity: EntityInsertAdapter<RennoVanRoomEntity>

  /**
   * Used only by insert; on a key conflict the existing row is kept and the new entity is dropped
   * without an error.
   */
  private val __insertOrIgnoreAdapterOfRennoVanRoomEntity: EntityInsertAdapter<RennoVanRoomEntity>

  init {
    this.__insertOrReplaceAdapterOfRennoVanRoomEntity = object : EntityInsertAdapter<RennoVanRoomEntity>() {
      // nullif turns a bound id of 0 into NULL, so an entity with id 0 leaves the key to SQLite
      // instead of writing row 0; placeholders 1 to 8 follow the column list in the same order
      // bind uses.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `ai_bubble_rooms` (`id`,`scenario_id`,`stage_id`,`ack_id`,`subscriber_count`,`egg_count`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: RennoVanRoomEntity) {
        // Bind positions must match the placeholders above; Int fields are widened to Long, and an
        // id of 0 reaches nullif unchanged.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.scenarioId.toLong())
        statement.bindText(3, entity.stageId)
        statement.bindText(4, entity.ackId)
        statement.bindLong(5, entity.subscriberCount.toLong())
        statement.bindLong(6, entity.eggCount.toLong())
        // The enum is stored as text from the same converter that updateRoomState and
        // getRoomListFilterNotByState use, so reads can map it back.
        statement.bindText(7, __RennoVanRoomState_stateToString(entity.state))
        statement.bindLong(8, entity.createdAt)
      }
    }
    this.__insertOrIgnoreAdapterOfRennoVanRoomEntity = object : EntityInsertAdapter<RennoVanRoomEntity>() {
      // Same statement as the replace adapter apart from the conflict rule; the column lists and
      // bind orders of both must be kept in step.
      override fun createQuery(): String = "INSERT OR IGNORE INTO `ai_bubble_rooms` (`id`,`scenario_id`,`stage_id`,`ack_id`,`subscriber_count`,`egg_count`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: RennoVanRoomEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.scenarioId.toLong())
        statement.bindText(3, entity.stageId)
        statement.bindText(4, entity.ackId)
        statement.bindLong(5, entity.subscriberCount.toLong())
        statement.bindLong(6, entity.eggCount.toLong())
        statement.bindText(7, __RennoVanRoomState_stateToString(entity.state))
        statement.bindLong(8, entity.createdAt)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id SQLite assigned, which is the new
   * key when the entity had id 0.
   */
  override suspend fun upsert(entity: RennoVanRoomEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertOrReplaceAdapterOfRennoVanRoomEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Removes rows of one scenario created strictly after the given time, so a row whose created_at
   * equals it stays; e.g. with createdAt 100, a row at 150 is deleted and a row at 100 is kept.
   * Nothing runs until the Completable is subscribed, and the deleted count is not reported.
   */
  override fun deleteAll(scenarioId: Int, createdAt: Long): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ai_bubble_rooms WHERE scenario_id = ? AND created_at > ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, createdAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Blocks the calling thread until the write finishes and returns nothing, so the caller cannot
   * tell whether a conflict dropped the row.
   */
  override fun insert(playRoomEntity: RennoVanRoomEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertOrIgnoreAdapterOfRennoVanRoomEntity.insert(_connection, playRoomEntity)
  }

  /**
   * Matches all three values exactly and returns every such row; an empty list, not null, means no
   * match.
   */
  override suspend fun getRoom(
    scenarioId: Int,
    ackId: String,
    createdAt: Long,
  ): List<RennoVanRoomEntity> {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where scenario_id = ? AND ack_id = ? AND created_at = ?"
    // Runs as a read-only call outside a transaction; the suspending caller waits while Room runs
    // the block on a connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenarioId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, ackId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, createdAt)
        // Column positions are looked up by name once before stepping; a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<RennoVanRoomEntity> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, leaving the list
        // empty when nothing matched.
        while (_stmt.step()) {
          val _item: RennoVanRoomEntity
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits of a larger stored value.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or a state conversion
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * The Flow reruns this query and emits a fresh read whenever anything in ai_bubble_rooms
   * changes, not only the row with this id.
   */
  override fun getRoomFlow(id: Int): Flow<RennoVanRoomEntity> {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where id = ? LIMIT 1"
    // The false flag keeps each rerun out of a transaction; the table name array is what Room
    // watches to trigger reruns.
    return createFlow(__db, false, arrayOf("ai_bubble_rooms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: RennoVanRoomEntity
        // LIMIT 1 means at most one step can succeed, so a second row is never read.
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfState)
          _tmpState = __RennoVanRoomState_stringToState(_tmp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = RennoVanRoomEntity(_tmpId,_tmpScenarioId,_tmpStageId,_tmpAckId,_tmpSubscriberCount,_tmpEggCount,_tmpState,_tmpCreatedAt)
        } else {
          // With no row for this id, error throws IllegalStateException, which ends the Flow with
          // that error instead of emitting; getRoom(id) is the variant that tolerates a missing
          // row.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query as getRoomFlow but read once, returning null when no row has this id instead of
   * throwing.
   */
  override suspend fun getRoom(id: Int): RennoVanRoomEntity? {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: RennoVanRoomEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfState)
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

  /**
   * Returns the number of rows changed as counted by SQLite after the step; 0 means no room has
   * this id.
   */
  override suspend fun updateRoomSubscriberCount(id: Int, subscriberCount: Int): Int {
    val _sql: String = "UPDATE ai_bubble_rooms SET subscriber_count = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, subscriberCount.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        // Must run on the same connection right after step, because it reads the change count of
        // the last statement run on that connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the count with the given value rather than adding to it, and returns the
   * changed-row count in the same way as updateRoomSubscriberCount.
   */
  override suspend fun updateRoomEggCount(id: Int, eggCount: Int): Int {
    val _sql: String = "UPDATE ai_bubble_rooms SET egg_count = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eggCount.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The block always yields a list, so the Maybe emits one value, an empty list when the scenario
   * has no rooms, rather than completing without a value.
   */
  override fun getRoomList(scenarioId: Int): Maybe<List<RennoVanRoomEntity>> {
    val _sql: String = "SELECT * FROM ai_bubble_rooms where scenario_id = ?"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenarioId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<RennoVanRoomEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RennoVanRoomEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfState)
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
   * Binds the state through the same converter as the insert adapters, so the stored text matches
   * what the reads expect; returns 0 when no row has this id.
   */
  override suspend fun updateRoomState(id: Int, state: RennoVanRoomState): Int {
    val _sql: String = "UPDATE ai_bubble_rooms SET state = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __RennoVanRoomState_stateToString(state))
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built on each call because the number of placeholders depends on states.size; e.g.
   * two states give NOT IN (?,?).
   */
  override suspend fun getRoomListFilterNotByState(scenarioId: Int, states: List<RennoVanRoomState>): List<RennoVanRoomEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ai_bubble_rooms where scenario_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND state NOT IN (")
    val _inputSize: Int = states.size
    // Adds one comma-separated placeholder per state; with an empty list nothing is added, SQLite
    // treats NOT IN () as true, and every room of the scenario is returned.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder 1 is the scenario id, so the state texts take positions 2 through
        // states.size + 1; e.g. [Loading, End] binds Loading at 2 and End at 3. A state listed
        // twice is bound twice and does not change the result.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenarioId.toLong())
        _argIndex = 2
        for (_item: RennoVanRoomState in states) {
          val _tmp: String = __RennoVanRoomState_stateToString(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
        val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
        val _columnIndexOfSubscriberCount: Int = getColumnIndexOrThrow(_stmt, "subscriber_count")
        val _columnIndexOfEggCount: Int = getColumnIndexOrThrow(_stmt, "egg_count")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<RennoVanRoomEntity> = mutableListOf()
        // Rows are read as in getRoom; the _1 suffixes only keep the names apart from the loop
        // variable used for binding.
        while (_stmt.step()) {
          val _item_1: RennoVanRoomEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfState)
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
   * Each constant maps to text equal to its name; the when has no else branch, so a constant added
   * to RennoVanRoomState stops this from compiling until it is given a text.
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
   * Exact, case-sensitive reverse of stateToString; changing a text on either side without
   * rewriting the stored rows leaves those rows unreadable.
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
    /**
     * Returns an empty list because the state mapping is done by the private converters above
     * rather than by a separate type converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
