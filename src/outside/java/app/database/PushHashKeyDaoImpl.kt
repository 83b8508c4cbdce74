package app.database

import androidx.room.RoomDatabase
import androidx.room.i_2

import com.jalnelia.picka.database.dao.PushHashKeyDao
import com.jalnelia.picka.database.entity.PushHashKeyEntity

import f2.d_2

public class PushHashKeyDaoImpl(
  __db: RoomDatabase,
) : PushHashKeyDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPushHashKeyEntity: i_2<PushHashKeyEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfPushHashKeyEntity = PushHashKeyInsertAdapter()
  }

  /**
   * Saving a known hash key again replaces the row rather than failing.
   */
  public override suspend fun upsert(entity: PushHashKeyEntity): Unit = z1.b_2.f(__db, false, true) { _connection ->
    __insertionAdapterOfPushHashKeyEntity.d(_connection, entity)
  }

  public override suspend fun deleteByHashKey(hashKey: String): Unit = z1.b_2.f(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM push_hash_keys WHERE hash_key = ?"
    _connection.y1(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.d0(_argIndex, hashKey)
      _stmt.v1()
    }
  }

  public override fun getAll(): ks.u<List<PushHashKeyEntity>> {
    // Rows come in the order SQLite returns them, as no ORDER BY is given.
    val _sql: String = "SELECT * FROM push_hash_keys"
    return x1.b_2.e(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        val _columnIndexOfHashKey: Int = z1.l_2.d(_stmt, "hash_key")
        val _result: MutableList<PushHashKeyEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: PushHashKeyEntity
          val _tmpHashKey: String
          _tmpHashKey = _stmt.e1(_columnIndexOfHashKey)
          _item = PushHashKeyEntity(_tmpHashKey)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally so the statement is released even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
  }
}
