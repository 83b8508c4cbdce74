package app.database

import androidx.room.g_2

import com.jalnelia.picka.database.entity.NotificationEntity

import f2.d_2

internal class NotificationDeleteAdapter : g_2<NotificationEntity>() {
  /**
   * Matches on hash_key alone; the other fields of the passed entity are not used.
   */
  protected override fun b(): String = "DELETE FROM `notifications` WHERE `hash_key` = ?"

  public override fun a(statement: d_2, entity: NotificationEntity) {
    statement.d0(1, entity.hashKey)
  }
}
