/*
 * Stores and reads chat rooms in the ai_companion_play_rooms table through Room. Each room's
 * aiActorInfoIdList lives in one text column: ListConverter.fromList writes it and toList reads it
 * back. getAll returns a one-time snapshot, and getAllInLiveData returns a Flow that re-queries
 * whenever the table changes. Both list rooms by recent_message_timestamp, newest first. upsert
 * uses INSERT OR REPLACE, and deleteAll blocks the calling thread.
 */
package dao

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao
import com.jalnelia.picka.database.entity.companion.PriviZaPlayRoomEntity
import converter.ListConverter
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class PriviZaPlayRoomDaoImpl(
  __db: RoomDatabase,
) : PriviZaPlayRoomDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPriviZaPlayRoomEntity: EntityInsertAdapter<PriviZaPlayRoomEntity>

  /**
   * One converter instance serves both the insert adapter and both readers, so whatever text
   * fromList writes must round-trip through toList.
   */
  private val __priviZaPlayRoomEntityStringConverter: ListConverter = ListConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfPriviZaPlayRoomEntity = object : EntityInsertAdapter<PriviZaPlayRoomEntity>() {
      // The id is bound as given, with no nullif, so an id of 0 is stored as 0. A row with an id
      // that already exists is replaced.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ai_companion_play_rooms` (`id`,`ai_actor_info_id_list`,`play_state`,`recent_message`,`recent_message_timestamp`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PriviZaPlayRoomEntity) {
        statement.bindLong(1, entity.id.toLong())
        // The id list is turned into text before binding; a change to this format must match the
        // toList calls in the readers.
        val _tmp: String = __priviZaPlayRoomEntityStringConverter.fromList(entity.aiActorInfoIdList)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.playState)
        statement.bindText(4, entity.recentMessage)
        statement.bindLong(5, entity.recentMessageTimestamp)
      }
    }
  }

  /**
   * Returns one read-only snapshot; later table changes are not reflected.
   */
  public override suspend fun getAll(): List<PriviZaPlayRoomEntity> {
    val _sql: String = "SELECT * FROM ai_companion_play_rooms ORDER BY recent_message_timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // A missing column throws here, before any row is mapped.
        val _columnIndexOfAiActorInfoIdList: Int = getColumnIndexOrThrow(_stmt, "ai_actor_info_id_list")
        val _columnIndexOfPlayState: Int = getColumnIndexOrThrow(_stmt, "play_state")
        val _columnIndexOfRecentMessage: Int = getColumnIndexOrThrow(_stmt, "recent_message")
        val _columnIndexOfRecentMessageTimestamp: Int = getColumnIndexOrThrow(_stmt, "recent_message_timestamp")
        val _result: MutableList<PriviZaPlayRoomEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpAiActorInfoIdList: MutableList<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAiActorInfoIdList)
          // The stored text is turned back into a MutableList<Int> for the entity.
          _tmpAiActorInfoIdList = __priviZaPlayRoomEntityStringConverter.toList(_tmp)
          val _tmpPlayState: String
          _tmpPlayState = _stmt.getText(_columnIndexOfPlayState)
          val _tmpRecentMessage: String
          _tmpRecentMessage = _stmt.getText(_columnIndexOfRecentMessage)
          val _tmpRecentMessageTimestamp: Long
          _tmpRecentMessageTimestamp = _stmt.getLong(_columnIndexOfRecentMessageTimestamp)
          _result.add(PriviZaPlayRoomEntity(_tmpId, _tmpAiActorInfoIdList, _tmpPlayState, _tmpRecentMessage, _tmpRecentMessageTimestamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps rows the same way as getAll, but wraps the query in a Flow; false means the query runs
   * without a transaction.
   */
  public override fun getAllInLiveData(): Flow<List<PriviZaPlayRoomEntity>> {
    val _sql: String = "SELECT * FROM ai_companion_play_rooms ORDER BY recent_message_timestamp DESC"
    // Re-runs the query whenever ai_companion_play_rooms changes
    return createFlow(__db, false, arrayOf("ai_companion_play_rooms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAiActorInfoIdList: Int = getColumnIndexOrThrow(_stmt, "ai_actor_info_id_list")
        val _columnIndexOfPlayState: Int = getColumnIndexOrThrow(_stmt, "play_state")
        val _columnIndexOfRecentMessage: Int = getColumnIndexOrThrow(_stmt, "recent_message")
        val _columnIndexOfRecentMessageTimestamp: Int = getColumnIndexOrThrow(_stmt, "recent_message_timestamp")
        val _result: MutableList<PriviZaPlayRoomEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpAiActorInfoIdList: MutableList<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAiActorInfoIdList)
          _tmpAiActorInfoIdList = __priviZaPlayRoomEntityStringConverter.toList(_tmp)
          val _tmpPlayState: String
          _tmpPlayState = _stmt.getText(_columnIndexOfPlayState)
          val _tmpRecentMessage: String
          _tmpRecentMessage = _stmt.getText(_columnIndexOfRecentMessage)
          val _tmpRecentMessageTimestamp: Long
          _tmpRecentMessageTimestamp = _stmt.getLong(_columnIndexOfRecentMessageTimestamp)
          _result.add(PriviZaPlayRoomEntity(_tmpId, _tmpAiActorInfoIdList, _tmpPlayState, _tmpRecentMessage, _tmpRecentMessageTimestamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses insert rather than insertAndReturnId, so the caller gets no row id back.
   */
  public override suspend fun upsert(entity: PriviZaPlayRoomEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPriviZaPlayRoomEntity.insert(_connection, entity)
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM ai_companion_play_rooms"
    // Blocks until every room row is deleted and reports no count.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converters; the ListConverter field above is created directly by this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
