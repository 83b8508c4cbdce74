/*
 * Implements the play-room data access interface on a Room database, turning each call into SQL on
 * the play_rooms table. Inserts go through two adapters that differ only in conflict handling
 * (replace or ignore). Updates and deletes prepare, bind and step their own statements, each as a
 * write transaction, exposed as suspend functions, one blocking call or Rx Completables. Reads run
 * a SELECT *, resolve every column index by name once, then walk the rows into PlayRoomEntity
 * objects. The Flowable reads watch play_rooms and re-run after writes to it, while the Maybe and
 * suspend reads return one snapshot. Every update and per-room query finds a row by its scenario
 * id and room id pair, never by id.
 */
package app.database

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.RoomDatabase

import com.jalnelia.picka.database.dao.PlayRoomDao
import com.jalnelia.picka.database.entity.PlayRoomEntity




/**
 * Each method borrows a connection from the database passed in for the length of one call. The
 * only fields are that database and the two insert adapters set in init, so no per-call state is
 * kept between calls.
 */
public class PlayRoomDaoImpl(
  db: RoomDatabase,
) : PlayRoomDao {
  /**
   * Supplies connections for every query and write. The Flowable reads also register on it, by
   * table name, to learn when play_rooms has changed.
   */
  private val db: RoomDatabase

  /**
   * Used only by upsert. On a conflict the stored row is removed and the full new row is written,
   * so every column takes the entity's value.
   */
  private val __replaceAdapter: EntityInsertAdapter<PlayRoomEntity>

  /**
   * Used by both insert overloads. On a conflict the insert is skipped without an error, and the
   * stored row keeps all its columns.
   */
  private val __ignoreAdapter: EntityInsertAdapter<PlayRoomEntity>
  /**
   * Both adapters are built once here and reused by every insert call, because their SQL and
   * binding never change between calls.
   */
  init {
    this.db = db
    // Inserts a room, replacing an existing row with the same key.
    this.__replaceAdapter = object : EntityInsertAdapter<PlayRoomEntity>() {
      // The query has twenty-four columns and twenty-four placeholders. The first placeholder is
      // wrapped in nullif(?, 0), so an entity whose id is 0 reaches the table as NULL and never as
      // 0. For example, id 0 binds NULL and id 7 binds 7. Because NULL never equals a stored id,
      // an entity with id 0 cannot match an existing row through the id column.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`badge`,`timestamp`,`os`,`effect_image`,`effect_title`,`effect_background`,`theme`,`group`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameters are bound by 1-based position in the column order of createQuery, so index 1 is
      // id and index 24 is group. Adding, removing or reordering a column means changing the query
      // string and these indexes together. The ignore adapter holds a separate identical copy of
      // this binding, which must be changed in the same way.
      protected override fun bind(statement: SQLiteStatement, entity: PlayRoomEntity) {
        // The Int id is widened to Long here. A value of 0 becomes NULL through the nullif in the
        // query, not in this code.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.scenarioId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindLong(4, entity.type.toLong())
        statement.bindText(5, entity.actorList)
        statement.bindLong(6, entity.actorNum.toLong())
        statement.bindText(7, entity.title)
        // The boolean is stored as an integer, true as 1 and false as 0. Readers treat any nonzero
        // value as true.
        statement.bindLong(8, if (entity.titleLock) 1L else 0L)
        statement.bindText(9, entity.image)
        statement.bindText(10, entity.image1)
        statement.bindText(11, entity.image2)
        statement.bindText(12, entity.image3)
        statement.bindText(13, entity.image4)
        statement.bindText(14, entity.background)
        statement.bindLong(15, entity.status.toLong())
        statement.bindText(16, entity.recentChat)
        statement.bindLong(17, entity.badge.toLong())
        // timestamp is already a Long and goes in unchanged. It is the sort key of the ordered
        // reads, and several update methods overwrite it.
        statement.bindLong(18, entity.timestamp)
        statement.bindText(19, entity.os)
        statement.bindText(20, entity.effectImage)
        statement.bindText(21, entity.effectTitle)
        statement.bindText(22, entity.effectBackground)
        statement.bindText(23, entity.theme)
        // The query backquotes this column name because GROUP is an SQL keyword.
        statement.bindText(24, entity.group)
      }
    }

    // Inserts a room, keeping an existing row with the same key.
    this.__ignoreAdapter = object : EntityInsertAdapter<PlayRoomEntity>() {
      // Same as the replace adapter except for OR IGNORE. A conflicting row is left as it was and
      // no error is raised, so the Unit-returning callers cannot tell that nothing was written.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `play_rooms` (`id`,`scenario_id`,`room_id`,`type`,`actor_list`,`actor_num`,`title`,`title_lock`,`image`,`image1`,`image2`,`image3`,`image4`,`background`,`status`,`recent_chat`,`badge`,`timestamp`,`os`,`effect_image`,`effect_title`,`effect_background`,`theme`,`group`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Must bind exactly what the replace adapter binds, in the same order. Otherwise inserts and
      // upserts would store values in different columns.
      protected override fun bind(statement: SQLiteStatement, entity: PlayRoomEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.scenarioId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindLong(4, entity.type.toLong())
        statement.bindText(5, entity.actorList)
        statement.bindLong(6, entity.actorNum.toLong())
        statement.bindText(7, entity.title)
        statement.bindLong(8, if (entity.titleLock) 1L else 0L)
        statement.bindText(9, entity.image)
        statement.bindText(10, entity.image1)
        statement.bindText(11, entity.image2)
        statement.bindText(12, entity.image3)
        statement.bindText(13, entity.image4)
        statement.bindText(14, entity.background)
        statement.bindLong(15, entity.status.toLong())
        statement.bindText(16, entity.recentChat)
        statement.bindLong(17, entity.badge.toLong())
        statement.bindLong(18, entity.timestamp)
        statement.bindText(19, entity.os)
        statement.bindText(20, entity.effectImage)
        statement.bindText(21, entity.effectTitle)
        statement.bindText(22, entity.effectBackground)
        statement.bindText(23, entity.theme)
        statement.bindText(24, entity.group)
      }
    }

  }

  /**
   * Suspends while a write transaction runs the ignore adapter for one entity. When the row
   * conflicts, the stored row is kept and the call still completes normally.
   */
  public override suspend fun insert(entity: PlayRoomEntity): Unit = performSuspending(db, false,
      true) { _connection ->
    __ignoreAdapter.insert(_connection, entity)
  }

  /**
   * Blocks the calling thread until the replace finishes, unlike the suspend writes. The entity's
   * values overwrite a conflicting row in all twenty-four columns, including badge, status and
   * recent_chat, which other methods maintain one at a time.
   */
  public override fun upsert(playRoomEntity: PlayRoomEntity) {
    performBlocking(db, false, true) { _connection ->
      __replaceAdapter.insert(_connection, playRoomEntity)
    }
  }

  /**
   * Nothing runs until the Completable is subscribed. The list is inserted inside one write
   * transaction, and the ignore rule applies to each entity, so a duplicate is skipped while the
   * other entities are still written. An empty list completes without writing any rows.
   */
  public override fun insert(playRoomEntityList: List<PlayRoomEntity>): Completable {
    return RxRoom.createCompletable(db, false, true) { _connection ->
      __ignoreAdapter.insert(_connection, playRoomEntityList)
    }
  }

  /**
   * Sets status and timestamp on the rows matching both ids and leaves badge and recent_chat
   * alone. If no row matches, nothing changes and no error is raised. Setting status to 1 makes
   * the room appear in loadActiveRooms, and any other value drops it from there.
   */
  public override suspend fun updateStatus(
    scenarioId: Int,
    roomId: Int,
    status: Int,
    timestamp: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET status = ?, timestamp = ? WHERE scenario_id = ? AND room_id = ?"
    // A fresh statement is prepared on every call and nothing is cached between calls.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Parameters are bound in the order their placeholders appear: status, then timestamp, then
    // the two ids of the WHERE clause.
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, status.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, roomId.toLong())
      // One step runs the whole UPDATE. Its boolean result is ignored, because an UPDATE returns
      // no rows.
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even when a bind or the step throws, and the
      // exception still reaches the caller.
      _stmt.close()
    }
    // The block's value is Unit, so the number of rows changed is not reported back.
    Unit
  }

  /**
   * Stores the newest message and timestamp and also sets status to 1 in the same statement. A
   * room touched here therefore appears in loadActiveRooms and moves to the front of the
   * timestamp-ordered reads. badge is left as it is, and updateRoomWithBadge differs by
   * incrementing badge and leaving status alone.
   */
  public override suspend fun updateRoom(
    scenarioId: Int,
    roomId: Int,
    recentChat: String,
    timestamp: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET recent_chat = ?, timestamp = ?, status = 1 WHERE scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // recentChat is bound as text at index 1 because recent_chat is the first placeholder.
      _stmt.bindText(_argIndex, recentChat)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, roomId.toLong())
      // The WHERE clause may match no rows or several rows. The step behaves the same either way.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Makes the same recent_chat and timestamp change as updateRoom, but increments badge instead of
   * setting status. For example, a badge of 3 becomes 4. The database adds to the stored value, so
   * two calls in a row raise it by 2 without the caller reading the count first.
   */
  public override suspend fun updateRoomWithBadge(
    scenarioId: Int,
    roomId: Int,
    recentChat: String,
    timestamp: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET recent_chat = ?, timestamp = ?, badge = badge + 1 WHERE scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, recentChat)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, roomId.toLong())
      // status is not part of this statement, so the room's membership in loadActiveRooms does not
      // change.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Rewrites the title, lock flag, images, background, theme and group in one statement.
   * timestamp, status, badge and the actor fields stay as they are, so this call does not move the
   * room in the timestamp-ordered reads.
   */
  public override suspend fun update(
    scenarioId: Int,
    roomId: Int,
    title: String,
    titleLock: Boolean,
    image: String,
    background: String,
    image1: String,
    image2: String,
    image3: String,
    image4: String,
    theme: String,
    group: String,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET title = ?, title_lock = ?, image = ?, background = ?, image1 = ?, image2 = ?, image3 = ?, image4 = ?, theme = ?, `group` = ? WHERE scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, title)
      _argIndex = 2
      // Converts the lock flag to 1 or 0 before binding, matching how the adapters store
      // title_lock.
      val _tmp: Int = if (titleLock) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, image)
      _argIndex = 4
      _stmt.bindText(_argIndex, background)
      _argIndex = 5
      _stmt.bindText(_argIndex, image1)
      _argIndex = 6
      _stmt.bindText(_argIndex, image2)
      _argIndex = 7
      _stmt.bindText(_argIndex, image3)
      _argIndex = 8
      _stmt.bindText(_argIndex, image4)
      _argIndex = 9
      _stmt.bindText(_argIndex, theme)
      _argIndex = 10
      // group is the tenth placeholder.
      _stmt.bindText(_argIndex, group)
      // Indexes 11 and 12 are the WHERE ids. A new SET column must be bound before them, and these
      // two numbers shifted to match.
      _argIndex = 11
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 12
      _stmt.bindLong(_argIndex, roomId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Resets badge to 0 on the matching rows and is the counterpart of the increment in
   * updateRoomWithBadge. On a room whose badge is already 0 the result is the same row.
   */
  public override suspend fun clearBadge(scenarioId: Int, roomId: Int): Unit = performSuspending(db, false,
      true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET badge = 0 WHERE scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, roomId.toLong())
      // No other column changes, so status, timestamp and ordering stay as they were.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Emits the whole table newest first. It runs again whenever play_rooms changes, because that
   * table is named as the one to watch. For example, timestamps 100, 300 and 200 are emitted in
   * the order 300, 200, 100. Each emission is a new list built from a fresh query.
   */
  public override fun getAll(): Flowable<List<PlayRoomEntity>> = RxRoom.createFlowable(db, false, arrayOf("play_rooms")) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms ORDER BY timestamp DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Starts empty and stays empty when the table has no rows, so subscribers receive an empty
      // list.
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      // Column positions are found by name once before the loop, so SELECT * works whatever order
      // the table's columns are in. A missing column makes the lookup throw before any row is
      // read.
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      // Each step moves to the next row and returns false after the last one, which ends the loop.
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps the low 32 bits.
        // For example, 5 stays 5, but 4294967297 would become 1.
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        // Any nonzero stored value reads as true: 1 and 2 both give true, and only 0 gives false.
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        // timestamp is the only numeric field kept as Long, so no narrowing applies to it.
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        // Arguments are passed by position in constructor order. If that order changed, values of
        // the same type, such as two Strings, could land in the wrong fields without a compile
        // error.
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      // The filled list is the block's value and therefore what is emitted. The finally below
      // still closes the statement after the list is returned.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the whole table once, read-only and outside a transaction. There is no ORDER BY, so row
   * order is whatever the database returns. Unlike getAll, it does not watch the table, and later
   * writes are not delivered.
   */
  public override fun getAllList(): Maybe<List<PlayRoomEntity>> = RxRoom.createMaybe(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      // Row order here is unspecified, so callers that need an order must sort the list
      // themselves.
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up rows by the scenario and room id pair. It returns a list because nothing here limits
   * the matches to one, and no match gives an empty list.
   */
  public override fun getRoom(scenarioId: Int, roomId: Int): Maybe<List<PlayRoomEntity>> = RxRoom.createMaybe(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms where scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Both ids are bound before the first step, which is when the query actually runs.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, roomId.toLong())
      // For a single room the list usually holds zero or one entity. Duplicate pairs in the table
      // would all be returned.
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * One snapshot of a scenario's rooms, newest first. It has the same SQL and row mapping as
   * loadRoomList and loadRoomsOnce and differs only in returning a Maybe that runs when
   * subscribed.
   */
  public override fun loadRooms(scenarioId: Int): Maybe<List<PlayRoomEntity>> = RxRoom.createMaybe(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The scenario id is the only parameter. An id with no rooms gives an empty list.
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Like loadRooms, but limited to status 1 and kept live. It re-queries after any write to
   * play_rooms, even a write to another scenario, so a subscriber may receive a list equal to the
   * last one. A room enters after updateRoom, or after updateStatus with 1, and leaves after
   * updateStatus with any other value.
   */
  public override fun loadActiveRooms(scenarioId: Int): Flowable<List<PlayRoomEntity>> = RxRoom.createFlowable(db, false, arrayOf("play_rooms")) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms WHERE scenario_id = ? AND status = 1 ORDER BY timestamp DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The status filter is a constant in the SQL, so only the scenario id is bound.
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Suspends and returns the rows directly instead of through Rx. It reads read-only, outside a
   * transaction, newest first, and returns an empty list for a scenario with no rooms.
   */
  public override suspend fun loadRoomList(scenarioId: Int): List<PlayRoomEntity> =
      performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binding happens before the first step runs the query.
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only effect_background on the matching rows. timestamp is not touched, so the rooms
   * keep their place in the sorted reads.
   */
  public override suspend fun updateEffectBackground(
    scenarioId: Int,
    roomId: Int,
    effectBackground: String,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET effect_background = ? WHERE scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, effectBackground)
      _argIndex = 2
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, roomId.toLong())
      // If no row matches both ids, the statement completes without changing anything.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Same SQL and mapping as loadRooms, returned as a one-shot Maybe that does not re-run after
   * later writes.
   */
  public override fun loadRoomsOnce(scenarioId: Int): Maybe<List<PlayRoomEntity>> = RxRoom.createMaybe(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM play_rooms WHERE scenario_id = ? ORDER BY timestamp DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      var _result: MutableList<PlayRoomEntity> = mutableListOf<PlayRoomEntity>()
      var _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      var _cursorIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
      var _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "room_id")
      var _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      var _cursorIndexOfActorList: Int = getColumnIndexOrThrow(_stmt, "actor_list")
      var _cursorIndexOfActorNum: Int = getColumnIndexOrThrow(_stmt, "actor_num")
      var _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      var _cursorIndexOfTitleLock: Int = getColumnIndexOrThrow(_stmt, "title_lock")
      var _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      var _cursorIndexOfImage1: Int = getColumnIndexOrThrow(_stmt, "image1")
      var _cursorIndexOfImage2: Int = getColumnIndexOrThrow(_stmt, "image2")
      var _cursorIndexOfImage3: Int = getColumnIndexOrThrow(_stmt, "image3")
      var _cursorIndexOfImage4: Int = getColumnIndexOrThrow(_stmt, "image4")
      var _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      var _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      var _cursorIndexOfRecentChat: Int = getColumnIndexOrThrow(_stmt, "recent_chat")
      var _cursorIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
      var _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      var _cursorIndexOfOs: Int = getColumnIndexOrThrow(_stmt, "os")
      var _cursorIndexOfEffectImage: Int = getColumnIndexOrThrow(_stmt, "effect_image")
      var _cursorIndexOfEffectTitle: Int = getColumnIndexOrThrow(_stmt, "effect_title")
      var _cursorIndexOfEffectBackground: Int = getColumnIndexOrThrow(_stmt, "effect_background")
      var _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
      var _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      while (_stmt.step()) {
        var _item: PlayRoomEntity
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpScenarioId: Int
        _tmpScenarioId = _stmt.getLong(_cursorIndexOfScenarioId).toInt()
        val _tmpRoomId: Int
        _tmpRoomId = _stmt.getLong(_cursorIndexOfRoomId).toInt()
        val _tmpType: Int
        _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
        val _tmpActorList: String
        _tmpActorList = _stmt.getText(_cursorIndexOfActorList)
        val _tmpActorNum: Int
        _tmpActorNum = _stmt.getLong(_cursorIndexOfActorNum).toInt()
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpTitleLock: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTitleLock).toInt()
        _tmpTitleLock = _tmp != 0
        val _tmpImage: String
        _tmpImage = _stmt.getText(_cursorIndexOfImage)
        val _tmpImage1: String
        _tmpImage1 = _stmt.getText(_cursorIndexOfImage1)
        val _tmpImage2: String
        _tmpImage2 = _stmt.getText(_cursorIndexOfImage2)
        val _tmpImage3: String
        _tmpImage3 = _stmt.getText(_cursorIndexOfImage3)
        val _tmpImage4: String
        _tmpImage4 = _stmt.getText(_cursorIndexOfImage4)
        val _tmpBackground: String
        _tmpBackground = _stmt.getText(_cursorIndexOfBackground)
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
        val _tmpRecentChat: String
        _tmpRecentChat = _stmt.getText(_cursorIndexOfRecentChat)
        val _tmpBadge: Int
        _tmpBadge = _stmt.getLong(_cursorIndexOfBadge).toInt()
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
        val _tmpOs: String
        _tmpOs = _stmt.getText(_cursorIndexOfOs)
        val _tmpEffectImage: String
        _tmpEffectImage = _stmt.getText(_cursorIndexOfEffectImage)
        val _tmpEffectTitle: String
        _tmpEffectTitle = _stmt.getText(_cursorIndexOfEffectTitle)
        val _tmpEffectBackground: String
        _tmpEffectBackground = _stmt.getText(_cursorIndexOfEffectBackground)
        val _tmpTheme: String
        _tmpTheme = _stmt.getText(_cursorIndexOfTheme)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_cursorIndexOfGroup)
        _item =
            PlayRoomEntity(_tmpId,_tmpScenarioId,_tmpRoomId,_tmpType,_tmpActorList,_tmpActorNum,_tmpTitle,_tmpTitleLock,_tmpImage,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpBackground,_tmpStatus,_tmpRecentChat,_tmpBadge,_tmpTimestamp,_tmpOs,_tmpEffectImage,_tmpEffectTitle,_tmpEffectBackground,_tmpTheme,_tmpGroup)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the actor list, actor count, title, the four image slots and the timestamp together
   * in one statement. actor_num is whatever the caller passes, with no check against actor_list.
   * The main image, background and title lock are left alone, and the new timestamp moves the room
   * in the ordered reads.
   */
  public override suspend fun updateActorListWith(
    scenarioId: Int,
    roomId: Int,
    actorList: String,
    actorNum: Int,
    title: String,
    image1: String,
    image2: String,
    image3: String,
    image4: String,
    timestamp: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE play_rooms SET actor_list = ?, actor_num = ?, title = ?, image1 = ?, image2 = ?, image3 = ?, image4 = ?, timestamp = ? WHERE scenario_id = ? AND room_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, actorList)
      _argIndex = 2
      _stmt.bindLong(_argIndex, actorNum.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, title)
      _argIndex = 4
      _stmt.bindText(_argIndex, image1)
      _argIndex = 5
      _stmt.bindText(_argIndex, image2)
      _argIndex = 6
      _stmt.bindText(_argIndex, image3)
      _argIndex = 7
      _stmt.bindText(_argIndex, image4)
      _argIndex = 8
      // timestamp is index 8, directly before the WHERE ids at 9 and 10.
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 9
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      _argIndex = 10
      _stmt.bindLong(_argIndex, roomId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Removes every room of one scenario when the Completable is subscribed. Watching Flowables such
   * as getAll and loadActiveRooms then emit again without those rows.
   */
  public override fun deleteScenarioRooms(scenarioId: Int): Completable = RxRoom.createCompletable(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM play_rooms where scenario_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scenarioId.toLong())
      // A scenario id with no rooms deletes nothing and still completes normally.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Empties play_rooms with no filter. Until new rows are inserted, every read returns an empty
   * list.
   */
  public override fun deleteAll(): Completable = RxRoom.createCompletable(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM play_rooms"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  /**
   * Lists the type converter classes that the database needs for this interface.
   */
  public companion object {
    /**
     * Always empty, because every entity field maps directly to an integer or text column: the
     * Ints and the Long through bindLong, the Boolean as 0 or 1, and the Strings through bindText.
     */
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
