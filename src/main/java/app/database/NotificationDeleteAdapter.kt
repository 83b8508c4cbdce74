/*
 * Deletes one notifications row by hash_key. When NotificationDaoImpl calls handleMultiple, each
 * entity is bound in turn, so only its hashKey affects which row goes.
 */
package app.database



import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.entity.NotificationEntity


internal class NotificationDeleteAdapter : EntityDeleteOrUpdateAdapter<NotificationEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `notifications` WHERE `hash_key` = ?"

  public override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
    statement.bindText(1, entity.hashKey)
  }
}
