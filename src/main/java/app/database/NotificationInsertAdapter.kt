/*
 * Binds a NotificationEntity into an INSERT OR REPLACE on notifications, which is what gives
 * NotificationDaoImpl.upsert its overwrite behaviour.
 */
package app.database



import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.entity.NotificationEntity


internal class NotificationInsertAdapter : EntityInsertAdapter<NotificationEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `notifications` (`hash_key`,`target`,`type`,`value`,`expired_at`,`inserted_at`) VALUES (?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
    // Placeholders are 1-based and follow the column list order: hash_key is 1, target is 2, and
    // so on up to inserted_at at 6.
    statement.bindText(1, entity.hashKey)
    statement.bindText(2, entity.target)
    // type and expiredAt are nullable, so an absent value is bound as SQL NULL.
    // NotificationDaoImpl.getAll turns that NULL back into null.
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpType)
    }
    statement.bindText(4, entity.value)
    val _tmpExpiredAt: Long? = entity.expiredAt
    if (_tmpExpiredAt == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpExpiredAt)
    }
    statement.bindLong(6, entity.insertedAt)
  }
}
