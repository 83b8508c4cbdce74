package app.database

import androidx.room.RoomDatabase
import androidx.room.g_2
import androidx.room.i_2

import com.jalnelia.picka.database.dao.NotificationDao
import com.jalnelia.picka.database.entity.NotificationEntity

import f2.d_2

public class NotificationDaoImpl(
  __db: RoomDatabase,
) : NotificationDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfNotificationEntity: i_2<NotificationEntity>

  private val __deleteAdapterOfNotificationEntity: g_2<NotificationEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfNotificationEntity = NotificationInsertAdapter()
    this.__deleteAdapterOfNotificationEntity = NotificationDeleteAdapter()
  }

  /**
   * Uses the OR REPLACE insert, so an entity whose key is already stored replaces that row.
   */
  public override suspend fun upsert(entity: NotificationEntity): Unit = z1.b_2.f(__db, false, true) { _connection ->
    __insertionAdapterOfNotificationEntity.d(_connection, entity)
  }

  /**
   * Each entity is deleted by its hash_key, so entities only need a correct key.
   */
  public override suspend fun deleteNotificationList(list: List<NotificationEntity>):
      Unit = z1.b_2.f(__db, false, true) { _connection ->
    __deleteAdapterOfNotificationEntity.c(_connection, list)
  }

  /**
   * Returns every row, expired ones included; no filter on expired_at and no ORDER BY is applied.
   */
  public override fun getAll(): ks.u<List<NotificationEntity>> {
    val _sql: String = "SELECT * FROM notifications"
    return x1.b_2.e(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.y1(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter.
        val _columnIndexOfHashKey: Int = z1.l_2.d(_stmt, "hash_key")
        val _columnIndexOfTarget: Int = z1.l_2.d(_stmt, "target")
        val _columnIndexOfType: Int = z1.l_2.d(_stmt, "type")
        val _columnIndexOfValue: Int = z1.l_2.d(_stmt, "value")
        val _columnIndexOfExpiredAt: Int = z1.l_2.d(_stmt, "expired_at")
        val _columnIndexOfInsertedAt: Int = z1.l_2.d(_stmt, "inserted_at")
        val _result: MutableList<NotificationEntity> = mutableListOf()
        while (_stmt.v1()) {
          val _item: NotificationEntity
          val _tmpHashKey: String
          _tmpHashKey = _stmt.e1(_columnIndexOfHashKey)
          val _tmpTarget: String
          _tmpTarget = _stmt.e1(_columnIndexOfTarget)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.e1(_columnIndexOfType)
          }
          val _tmpValue: String
          _tmpValue = _stmt.e1(_columnIndexOfValue)
          val _tmpExpiredAt: Long?
          if (_stmt.isNull(_columnIndexOfExpiredAt)) {
            _tmpExpiredAt = null
          } else {
            _tmpExpiredAt = _stmt.getLong(_columnIndexOfExpiredAt)
          }
          val _tmpInsertedAt: Long
          // No null check, matching the insert, which always writes inserted_at.
          _tmpInsertedAt = _stmt.getLong(_columnIndexOfInsertedAt)
          _item = NotificationEntity(_tmpHashKey,_tmpTarget,_tmpType,_tmpValue,_tmpExpiredAt,_tmpInsertedAt)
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
