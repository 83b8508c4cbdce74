/*
 * Implements NotificationDao against the notifications table through a RoomDatabase. upsert and
 * the batch delete run as suspending write transactions through two statement adapters. getAll
 * reads every row once into a Single. The insert adapter replaces a row it conflicts with, and the
 * delete adapter matches rows by hash_key, so the hash key is the identity both write paths rely
 * on. Reads map each column by name and turn SQL NULL into null for type and expired_at.
 */
package app.database

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Single
import androidx.room.RoomDatabase

import com.jalnelia.picka.database.dao.NotificationDao
import com.jalnelia.picka.database.entity.NotificationEntity


public class NotificationDaoImpl(
  __db: RoomDatabase,
) : NotificationDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every upsert call. Its SQL is INSERT OR REPLACE, so a row
   * that hits a uniqueness conflict is overwritten rather than rejected.
   */
  private val __insertionAdapterOfNotificationEntity: EntityInsertAdapter<NotificationEntity>

  private val __deleteAdapterOfNotificationEntity: EntityDeleteOrUpdateAdapter<NotificationEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfNotificationEntity = NotificationInsertAdapter()
    this.__deleteAdapterOfNotificationEntity = NotificationDeleteAdapter()
  }

  /**
   * performSuspending(db, false, true) runs the block as a non-read-only write inside a
   * transaction and suspends the caller until it finishes.
   */
  public override suspend fun upsert(entity: NotificationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfNotificationEntity.insert(_connection, entity)
  }

  /**
   * handleMultiple binds and runs the delete once per element, all in one transaction. An empty
   * list deletes nothing, and an entity whose hash_key isn't stored removes no rows without
   * raising an error.
   */
  public override suspend fun deleteNotificationList(list: List<NotificationEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotificationEntity.handleMultiple(_connection, list)
  }

  public override fun getAll(): Single<List<NotificationEntity>> {
    val _sql: String = "SELECT * FROM notifications"
    // createSingle(db, true, false) runs the query read-only and outside a transaction each time
    // the Single is subscribed. An empty table yields an empty list, not an error.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are resolved by name, so the order of the SELECT * columns doesn't matter. A
        // missing column throws before any row is read.
        val _columnIndexOfHashKey: Int = getColumnIndexOrThrow(_stmt, "hash_key")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfExpiredAt: Int = getColumnIndexOrThrow(_stmt, "expired_at")
        val _columnIndexOfInsertedAt: Int = getColumnIndexOrThrow(_stmt, "inserted_at")
        val _result: MutableList<NotificationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationEntity
          val _tmpHashKey: String
          _tmpHashKey = _stmt.getText(_columnIndexOfHashKey)
          val _tmpTarget: String
          _tmpTarget = _stmt.getText(_columnIndexOfTarget)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpExpiredAt: Long?
          if (_stmt.isNull(_columnIndexOfExpiredAt)) {
            _tmpExpiredAt = null
          } else {
            _tmpExpiredAt = _stmt.getLong(_columnIndexOfExpiredAt)
          }
          val _tmpInsertedAt: Long
          _tmpInsertedAt = _stmt.getLong(_columnIndexOfInsertedAt)
          _item = NotificationEntity(_tmpHashKey,_tmpTarget,_tmpType,_tmpValue,_tmpExpiredAt,_tmpInsertedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when a column lookup or a read throws, so the prepared statement is always
        // released.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
