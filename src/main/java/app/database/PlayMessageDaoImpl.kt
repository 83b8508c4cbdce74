/*
 * Reads and writes play_messages rows through raw SQL on Room connections and maps each row back
 * to a PlayMessageEntity. The list reads all go through readList, or build their own statement,
 * and then readRows. The deletes share write, which binds long arguments and steps once. Flowable
 * reads re-query whenever Room marks play_messages as changed. Completable deletes run when
 * subscribed. Suspend calls run in the coroutine, and blocking calls run on the caller's thread.
 * Queries are fixed strings with bound arguments.
 */
package app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.PlayMessageDao
import com.jalnelia.picka.database.entity.PlayMessageEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlin.reflect.KClass

/**
 * DAO over the play_messages table (the columns PlayDatabase_Impl creates). Reads that a screen
 * observes are Flowables on the table; the rest run on the caller's thread or coroutine.
 */
public class PlayMessageDaoImpl(
  __db: RoomDatabase,
) : PlayMessageDao {
  /**
   * The Room database that every query and write obtains its connection from.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert; the SQL it runs lives in PlayMessageInsertAdapter.
   */
  private val __insertionAdapterOfPlayMessageEntity: EntityInsertAdapter<PlayMessageEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfPlayMessageEntity = PlayMessageInsertAdapter()
  }

  public override fun getMessages(scenarioId: Int, roomId: Int): Flowable<List<PlayMessageEntity>> {
    val _sql: String = "SELECT * FROM play_messages WHERE scenario_id = ? AND room_id = ? ORDER BY timestamp DESC"
    // The false means no transaction. The table array makes Room re-run the query and emit a new
    // newest-first list after any write to play_messages.
    return RxRoom.createFlowable(__db, false, arrayOf("play_messages")) { _connection ->
      readList(_connection, _sql, scenarioId.toLong(), roomId.toLong())
    }
  }

  public override fun getMessages(scenarioId: Int): Flowable<List<PlayMessageEntity>> {
    val _sql: String = "SELECT * FROM play_messages WHERE scenario_id = ? ORDER BY timestamp DESC"
    return RxRoom.createFlowable(__db, false, arrayOf("play_messages")) { _connection ->
      readList(_connection, _sql, scenarioId.toLong())
    }
  }

  public override fun getRecentMessage(scenarioId: Int, roomId: Int, timestamp: Long): Flowable<List<PlayMessageEntity>> {
    // The bound is inclusive. For scenario 3, room 2 and timestamp 1000, a row at 1000 is
    // returned, a row at 999 is not, and the newest comes first.
    val _sql: String = "SELECT * FROM play_messages WHERE scenario_id = ? AND room_id = ? AND timestamp >= ? ORDER BY timestamp DESC"
    return RxRoom.createFlowable(__db, false, arrayOf("play_messages")) { _connection ->
      readList(_connection, _sql, scenarioId.toLong(), roomId.toLong(), timestamp)
    }
  }

  public override suspend fun checkDuplicatedMsg(scenarioId: Int, timestamp: Long): PlayMessageEntity? {
    val _sql: String = "SELECT * FROM play_messages WHERE scenario_id = ? AND timestamp = ?"
    // The call gives null when no row matches. Without ORDER BY, which row comes first when
    // several share the timestamp is left to SQLite.
    return performSuspending(__db, true, false) { _connection ->
      readList(_connection, _sql, scenarioId.toLong(), timestamp).firstOrNull()
    }
  }

  public override fun getRecentSameBodyMessage(scenarioId: Int, roomId: Int, bodyType: Int): List<PlayMessageEntity> {
    // Because of LIMIT 1, the list holds at most the single newest row of that body type, or is
    // empty.
    val _sql: String = "SELECT * FROM play_messages WHERE scenario_id = ? AND room_id = ? AND body_type = ? ORDER BY timestamp DESC LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      readList(_connection, _sql, scenarioId.toLong(), roomId.toLong(), bodyType.toLong())
    }
  }

  public override fun deleteById(id: Int) {
    val _sql: String = "DELETE FROM play_messages WHERE id = ?"
    // The flags are not read-only and in a transaction, so the delete runs inside a write
    // transaction on the caller's thread.
    performBlocking(__db, false, true) { _connection ->
      write(_connection, _sql, id.toLong())
    }
  }

  /**
   * A save point's messages are the rows of the scenario whose body is the save key.
   */
  public override fun getSaveMessage(scenarioId: Int, saveKey: String): List<PlayMessageEntity> {
    val _sql: String = "SELECT * FROM play_messages WHERE scenario_id = ? AND body = ? ORDER BY timestamp DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The save key is text, so this query cannot use readList, which binds only longs; it binds
      // each argument by position itself.
      try {
        _stmt.bindLong(1, scenarioId.toLong())
        _stmt.bindText(2, saveKey)
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the OR REPLACE insert, so a message with a stored id replaces that row. Returns the row id.
   */
  public override suspend fun insert(playMessage: PlayMessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfPlayMessageEntity.insertAndReturnId(_connection, playMessage)
  }

  /**
   * The row is found by scenario, room, timestamp and body type.
   */
  public override suspend fun delete(scenarioId: Int, roomId: Int, timestamp: Long, num: Int): Unit = performSuspending(__db, false, true) { _connection ->
    write(_connection, "DELETE FROM play_messages WHERE scenario_id = ? AND room_id = ? AND timestamp = ? AND body_type = ?", scenarioId.toLong(), roomId.toLong(), timestamp, num.toLong())
  }

  /**
   * Nothing is deleted until the Completable is subscribed; the work then runs in a write
   * transaction.
   */
  public override fun deleteScenarioMessage(scenarioId: Int): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    write(_connection, "DELETE FROM play_messages WHERE scenario_id = ?", scenarioId.toLong())
  }

  /**
   * No arguments are passed, so write binds nothing and the statement clears the whole table.
   */
  public override fun deleteAll(): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    write(_connection, "DELETE FROM play_messages")
  }

  public override fun deleteScenarioMessage(scenarioId: Int, timestamp: Long): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    write(_connection, "DELETE FROM play_messages WHERE scenario_id = ? AND timestamp = ?", scenarioId.toLong(), timestamp)
  }

  /**
   * Arguments bind to positions 1, 2 and so on in the order given. A single step executes a
   * DELETE, and finally closes the statement even when step throws.
   */
  private fun write(_connection: SQLiteConnection, _sql: String, vararg args: Long) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { i, v -> _stmt.bindLong(i + 1, v) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Shares its binding with write, but steps through the result rows in readRows instead of once.
   * The statement is closed only after every row has been read.
   */
  private fun readList(_connection: SQLiteConnection, _sql: String, vararg args: Long): List<PlayMessageEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { i, v -> _stmt.bindLong(i + 1, v) }
      return readRows(_stmt)
    } finally {
      _stmt.close()
    }
  }

  private fun readRows(_stmt: SQLiteStatement): List<PlayMessageEntity> {
    // Columns are found by name, so the SELECT * column order does not matter. A column absent
    // from the result throws instead of reading the wrong field.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfAckId: Int = getColumnIndexOrThrow(_stmt, "ack_id")
    val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
    val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
    val _columnIndexOfWho: Int = getColumnIndexOrThrow(_stmt, "who")
    val _columnIndexOfBodyType: Int = getColumnIndexOrThrow(_stmt, "body_type")
    val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
    val _columnIndexOfFailed: Int = getColumnIndexOrThrow(_stmt, "failed")
    val _result: MutableList<PlayMessageEntity> = mutableListOf()
    while (_stmt.step()) {
      // Integer columns are read as Long and narrowed with toInt. The failed column becomes true
      // for any nonzero value, so 1 gives true and 0 gives false.
      _result.add(PlayMessageEntity(
        _stmt.getLong(_columnIndexOfId).toInt(),
        _stmt.getText(_columnIndexOfAckId),
        _stmt.getLong(_columnIndexOfScenarioId).toInt(),
        _stmt.getText(_columnIndexOfStageId),
        _stmt.getLong(_columnIndexOfType).toInt(),
        _stmt.getLong(_columnIndexOfRoomId).toInt(),
        _stmt.getText(_columnIndexOfWho),
        _stmt.getLong(_columnIndexOfBodyType).toInt(),
        _stmt.getText(_columnIndexOfBody),
        _stmt.getLong(_columnIndexOfTimestamp),
        _stmt.getLong(_columnIndexOfFailed).toInt() != 0,
      ))
    }
    return _result
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to Int, Long, String or Boolean, with
     * no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
