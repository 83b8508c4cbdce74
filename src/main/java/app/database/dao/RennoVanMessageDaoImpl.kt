/*
 * Reads and writes chat message rows in ai_bubble_messages. Writes go through insertAdapter for
 * inserts, or through an Rx Completable for the range delete, and each runs in a write
 * transaction. Reads come either as a one-shot Rx Maybe filtered by scenario or as a coroutine
 * Flow filtered by room, which re-queries whenever the table changes. Both reads order rows by
 * timestamp ascending and build each entity from columns looked up by name, so the column order
 * returned by SELECT * does not matter.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao
import com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity

/**
 * Maps RennoVanMessageEntity to and from rows of ai_bubble_messages, using only the database
 * passed in.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class RennoVanMessageDaoImpl(
  private val database: RoomDatabase,
) : RennoVanMessageDao {
  /**
   * Built once in init and shared by both insert overloads; each insert binds one entity's six
   * fields in the column order of its statement.
   */
  private val insertAdapter: EntityInsertAdapter<RennoVanMessageEntity>

  init {
    this.insertAdapter = object : EntityInsertAdapter<RennoVanMessageEntity>() {
      // OR REPLACE means a row that clashes on a unique key is replaced instead of failing the
      // insert, and nullif writes an id of 0 as NULL rather than as the value 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ai_bubble_messages` (`id`,`scenario_id`,`room_id`,`who`,`message`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Parameter positions 1 to 6 must match the column list in createQuery, and Int fields are
      // widened to Long for binding.
      override fun bind(statement: SQLiteStatement, entity: RennoVanMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.scenarioId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindText(4, entity.who)
        statement.bindText(5, entity.message)
        statement.bindLong(6, entity.timestamp)
      }
    }
  }

  /**
   * Runs as a write inside a transaction when subscribed. The comparison is strict: with timestamp
   * 100, a row at 101 is removed, but rows at 100 or earlier in the same scenario stay, and rows
   * of other scenarios are never touched.
   */
  public override fun deleteAll(scenario_id: Int, timestamp: Long): Completable =
      RxRoom.createCompletable(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM ai_bubble_messages WHERE scenario_id = ? AND timestamp > ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenario_id.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        // A single step runs the DELETE, and no rows are read back.
        _stmt.step()
      } finally {
        // Closed in finally so the statement is released even when binding or stepping throws.
        _stmt.close()
      }
    }

  /**
   * Read-only and outside a transaction. The block always returns a non-null list, so the Maybe
   * emits a list, which is empty when the scenario has no rows, rather than completing without a
   * value.
   */
  public override fun getMessageList(scenario_id: Int): Maybe<List<RennoVanMessageEntity>> {
    val _sql: String = "SELECT * FROM ai_bubble_messages WHERE scenario_id = ? ORDER BY timestamp ASC"
    return RxRoom.createMaybe(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scenario_id.toLong())
        // Columns are looked up by name after binding; a missing column throws and fails the
        // Maybe.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
        val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<RennoVanMessageEntity> = mutableListOf()
        // Each step moves to the next row in timestamp order, and false ends the loop.
        while (_stmt.step()) {
          val _item: RennoVanMessageEntity
          val _tmpId: Int
          // Integer columns are read as Long and narrowed to Int to match the entity fields.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
   * Unlike getMessageList, this filters by room_id and is not one-shot: createFlow re-runs the
   * query and emits a fresh list each time a write, such as deleteAll or insert, invalidates
   * ai_bubble_messages.
   */
  public override fun getMessages(room_id: Int): Flow<List<RennoVanMessageEntity>> {
    val _sql: String = "SELECT * FROM ai_bubble_messages WHERE room_id = ? ORDER BY timestamp ASC"
    return createFlow(database, false, arrayOf("ai_bubble_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, room_id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
        val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<RennoVanMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RennoVanMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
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
   * Suspends while a write transaction runs, and leaves the SQL and the binding to insertAdapter.
   */
  public override suspend fun insert(entity: RennoVanMessageEntity): Unit =
      performSuspending(database, false, true) { _connection ->
      insertAdapter.insert(_connection, entity)
    }

  /**
   * All messages go through one transaction, so an exception part way through rolls back the whole
   * batch.
   */
  public override suspend fun insert(messages: List<RennoVanMessageEntity>): Unit =
      performSuspending(database, false, true) { _connection ->
      insertAdapter.insert(_connection, messages)
    }

  public companion object {
    /**
     * Returns an empty list, so this DAO declares no extra required types.
     */
    public fun requiredTypes(): List<kotlin.reflect.KClass<*>> = emptyList()
  }
}
