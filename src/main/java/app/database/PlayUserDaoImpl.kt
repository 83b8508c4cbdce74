/*
 * Stores the user's profile as key/value rows in play_user. Each row holds its value either as a
 * string in value_string or as a number in value_int, under a fixed key such as user_name or gold.
 * Inserts go through PlayUserInsertAdapter, which ignores a conflicting row. Each update method
 * rewrites one value column for one literal key and changes nothing if that row is absent. Reads
 * come either as a Flowable that re-queries whenever play_user changes, or as a one-shot Maybe.
 */
package app.database

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.RoomDatabase

import com.jalnelia.picka.database.dao.PlayUserDao
import com.jalnelia.picka.database.entity.PlayUserEntity


public class PlayUserDaoImpl(
  __db: RoomDatabase,
) : PlayUserDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPlayUserEntity: EntityInsertAdapter<PlayUserEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfPlayUserEntity = PlayUserInsertAdapter()
  }

  /**
   * INSERT OR IGNORE keeps an existing conflicting row as it is, and the call still completes
   * without error.
   */
  public override suspend fun insert(playUser: PlayUserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfPlayUserEntity.insert(_connection, playUser)
  }

  /**
   * Only the row keyed user_name is changed. If that row was never inserted, the UPDATE affects
   * zero rows and nothing is reported.
   */
  public override suspend fun updateUserName(name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_string = ? WHERE `key` = 'user_name'"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      _stmt.step()
    }
  }

  /**
   * Same single-key UPDATE as updateUserName, aimed at the image_profile row's value_string.
   */
  public override suspend fun updateImageProfile(imageProfile: String):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_string = ? WHERE `key` = 'image_profile'"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, imageProfile)
      _stmt.step()
    }
  }

  /**
   * Same single-key UPDATE, aimed at the image_background row's value_string.
   */
  public override suspend fun updateImageBackground(imageBackground: String):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_string = ? WHERE `key` = 'image_background'"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, imageBackground)
      _stmt.step()
    }
  }

  /**
   * Numeric keys live in value_int. gold is widened to Long for binding, and getUser reads it back
   * with toInt(), so any Int value round-trips unchanged.
   */
  public override suspend fun updateGold(gold: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_int = ? WHERE `key` = 'gold'"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, gold.toLong())
      _stmt.step()
    }
  }

  /**
   * Same numeric UPDATE as updateGold, aimed at the battery row.
   */
  public override suspend fun updateBattery(battery: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_int = ? WHERE `key` = 'battery'"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, battery.toLong())
      _stmt.step()
    }
  }

  /**
   * The delete runs as a write transaction only when the Completable is subscribed. Once the table
   * is empty, the update methods change nothing until rows are inserted again.
   */
  public override fun deleteAll(): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM play_user"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun getUser(): Flowable<List<PlayUserEntity>> {
    val _sql: String = "SELECT * FROM play_user"
    // createFlowable(db, false, arrayOf("play_user")) reruns the query outside a transaction
    // whenever the play_user table is invalidated, so subscribers get a fresh list after each
    // write made through this database.
    return RxRoom.createFlowable(__db, false, arrayOf("play_user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "value_string")
        val _columnIndexOfValueInt: Int = getColumnIndexOrThrow(_stmt, "value_int")
        val _result: MutableList<PlayUserEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlayUserEntity
          val _tmpId: Int
          // The id is stored as a SQLite integer and narrowed to the entity's Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.getText(_columnIndexOfValueString)
          }
          val _tmpValueInt: Int?
          if (_stmt.isNull(_columnIndexOfValueInt)) {
            _tmpValueInt = null
          } else {
            _tmpValueInt = _stmt.getLong(_columnIndexOfValueInt).toInt()
          }
          _item = PlayUserEntity(_tmpId,_tmpKey,_tmpValueString,_tmpValueInt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getUserOnce(): Maybe<List<PlayUserEntity>> {
    val _sql: String = "SELECT * FROM play_user"
    // createMaybe(db, true, false) runs the query once per subscription, read-only. The list is
    // never null, so it is emitted even when play_user is empty.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfValueString: Int = getColumnIndexOrThrow(_stmt, "value_string")
        val _columnIndexOfValueInt: Int = getColumnIndexOrThrow(_stmt, "value_int")
        val _result: MutableList<PlayUserEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlayUserEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.getText(_columnIndexOfValueString)
          }
          val _tmpValueInt: Int?
          if (_stmt.isNull(_columnIndexOfValueInt)) {
            _tmpValueInt = null
          } else {
            _tmpValueInt = _stmt.getLong(_columnIndexOfValueInt).toInt()
          }
          _item = PlayUserEntity(_tmpId,_tmpKey,_tmpValueString,_tmpValueInt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
