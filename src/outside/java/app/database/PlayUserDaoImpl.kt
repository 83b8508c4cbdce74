package app.database

import androidx.room.RoomDatabase
import androidx.room.i_2

import com.jalnelia.picka.database.dao.PlayUserDao
import com.jalnelia.picka.database.entity.PlayUserEntity

import f2.d_2

/**
 * play_user is a key/value table: each row's key, such as 'gold' or 'user_name', names one setting
 * held in value_string or value_int.
 */
public class PlayUserDaoImpl(
  __db: RoomDatabase,
) : PlayUserDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPlayUserEntity: i_2<PlayUserEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfPlayUserEntity = PlayUserInsertAdapter()
  }

  /**
   * Uses the OR IGNORE insert, so a row that conflicts with a stored one leaves the stored row
   * unchanged.
   */
  public override suspend fun insert(playUser: PlayUserEntity): Unit = z1.b_2.f(__db, false, true) { _connection ->
    __insertionAdapterOfPlayUserEntity.d(_connection, playUser)
  }

  public override suspend fun updateUserName(name: String): Unit = z1.b_2.f(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_string = ? WHERE `key` = 'user_name'"
    _connection.y1(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.d0(_argIndex, name)
      _stmt.v1()
    }
  }

  public override suspend fun updateImageProfile(imageProfile: String):
      Unit = z1.b_2.f(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_string = ? WHERE `key` = 'image_profile'"
    _connection.y1(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.d0(_argIndex, imageProfile)
      _stmt.v1()
    }
  }

  public override suspend fun updateImageBackground(imageBackground: String):
      Unit = z1.b_2.f(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_string = ? WHERE `key` = 'image_background'"
    _connection.y1(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.d0(_argIndex, imageBackground)
      _stmt.v1()
    }
  }

  public override suspend fun updateGold(gold: Int): Unit = z1.b_2.f(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_int = ? WHERE `key` = 'gold'"
    _connection.y1(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.e(_argIndex, gold.toLong())
      _stmt.v1()
    }
  }

  public override suspend fun updateBattery(battery: Int): Unit = z1.b_2.f(__db, false, true) { _connection ->
    val _sql: String = "UPDATE play_user SET value_int = ? WHERE `key` = 'battery'"
    _connection.y1(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.e(_argIndex, battery.toLong())
      _stmt.v1()
    }
  }

  public override fun deleteAll(): ks.b_2 = x1.b_2.a(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM play_user"
    _connection.y1(_sql).use { _stmt ->
      _stmt.v1()
    }
  }

  public override fun getUser(): ks.h_2<List<PlayUserEntity>> {
    val _sql: String = "SELECT * FROM play_user"
    return x1.b_2.b(__db, false, arrayOf("play_user")) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter.
        val _columnIndexOfId: Int = z1.l_2.d(_stmt, "id")
        val _columnIndexOfKey: Int = z1.l_2.d(_stmt, "key")
        val _columnIndexOfValueString: Int = z1.l_2.d(_stmt, "value_string")
        val _columnIndexOfValueInt: Int = z1.l_2.d(_stmt, "value_int")
        val _result: MutableList<PlayUserEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: PlayUserEntity
          val _tmpId: Int
          // Read as 64-bit; toInt keeps only the low 32 bits, so a stored 2147483648 reads back as
          // -2147483648.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpKey: String
          _tmpKey = _stmt.e1(_columnIndexOfKey)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.e1(_columnIndexOfValueString)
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
        // Closed in finally so the statement is released even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override fun getUserOnce(): ks.j_2<List<PlayUserEntity>> {
    // Same mapping as getUser; rows come in the order SQLite returns them, as no ORDER BY is
    // given.
    val _sql: String = "SELECT * FROM play_user"
    return x1.b_2.c(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        val _columnIndexOfId: Int = z1.l_2.d(_stmt, "id")
        val _columnIndexOfKey: Int = z1.l_2.d(_stmt, "key")
        val _columnIndexOfValueString: Int = z1.l_2.d(_stmt, "value_string")
        val _columnIndexOfValueInt: Int = z1.l_2.d(_stmt, "value_int")
        val _result: MutableList<PlayUserEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: PlayUserEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpKey: String
          _tmpKey = _stmt.e1(_columnIndexOfKey)
          val _tmpValueString: String?
          if (_stmt.isNull(_columnIndexOfValueString)) {
            _tmpValueString = null
          } else {
            _tmpValueString = _stmt.e1(_columnIndexOfValueString)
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
    /**
     * List<Nothing> fits any element type, so one empty list serves every caller.
     */
    public fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
  }
}
