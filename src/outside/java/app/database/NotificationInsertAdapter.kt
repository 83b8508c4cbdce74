package app.database

import androidx.room.i_2

import com.jalnelia.picka.database.entity.NotificationEntity

import f2.d_2

internal class NotificationInsertAdapter : i_2<NotificationEntity>() {
  /**
   * OR REPLACE: a row that clashes with a stored key is deleted and this one inserted, so
   * repeating an upsert overwrites.
   */
  protected override fun b(): String =
      "INSERT OR REPLACE INTO `notifications` (`hash_key`,`target`,`type`,`value`,`expired_at`,`inserted_at`) VALUES (?,?,?,?,?,?)"

  public override fun a(statement: d_2, entity: NotificationEntity) {
    statement.d0(1, entity.hashKey)
    statement.d0(2, entity.target)
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.g(3)
    } else {
      statement.d0(3, _tmpType)
    }
    statement.d0(4, entity.value)
    val _tmpExpiredAt: Long? = entity.expiredAt
    // expiredAt may be null, leaving the notification with no expiry; insertedAt is always
    // written.
    if (_tmpExpiredAt == null) {
      statement.g(5)
    } else {
      statement.e(5, _tmpExpiredAt)
    }
    statement.e(6, entity.insertedAt)
  }
}
