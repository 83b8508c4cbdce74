/*
 * Keeps a set of push hash keys in push_hash_keys. upsert writes a key through
 * PushHashKeyInsertAdapter, deleteByHashKey removes it by value, and getAll reads every stored
 * key. Both writes are suspending transactions, and the read is a Single that queries again on
 * each subscription.
 */
package app.database

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Single
import androidx.room.RoomDatabase

import com.jalnelia.picka.database.dao.PushHashKeyDao
import com.jalnelia.picka.database.entity.PushHashKeyEntity


public class PushHashKeyDaoImpl(
  __db: RoomDatabase,
) : PushHashKeyDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPushHashKeyEntity: EntityInsertAdapter<PushHashKeyEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfPushHashKeyEntity = PushHashKeyInsertAdapter()
  }

  /**
   * Runs in a write transaction. Because the adapter uses INSERT OR REPLACE, storing a key that
   * conflicts replaces that row instead of failing.
   */
  public override suspend fun upsert(entity: PushHashKeyEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfPushHashKeyEntity.insert(_connection, entity)
  }

  /**
   * Deleting a key that isn't stored affects zero rows and raises no error.
   */
  public override suspend fun deleteByHashKey(hashKey: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM push_hash_keys WHERE hash_key = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, hashKey)
      _stmt.step()
    }
  }

  public override fun getAll(): Single<List<PushHashKeyEntity>> {
    val _sql: String = "SELECT * FROM push_hash_keys"
    // The query runs read-only and outside a transaction. An empty table gives an empty list.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfHashKey: Int = getColumnIndexOrThrow(_stmt, "hash_key")
        val _result: MutableList<PushHashKeyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PushHashKeyEntity
          val _tmpHashKey: String
          // hash_key is read with getText and no null check, so every stored row is expected to
          // have a non-null key.
          _tmpHashKey = _stmt.getText(_columnIndexOfHashKey)
          _item = PushHashKeyEntity(_tmpHashKey)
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
