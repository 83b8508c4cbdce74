/*
 * Writes a PlayMessageEntity into play_messages with INSERT OR REPLACE, binding its eleven fields
 * in column order, so a conflicting row is replaced.
 */
package app.database



import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.entity.PlayMessageEntity


internal class PlayMessageInsertAdapter : EntityInsertAdapter<PlayMessageEntity>() {
  /**
   * nullif(?, 0) sends an id of 0 as NULL. That lets SQLite assign the key for a new message: id 0
   * gets a generated id, while id 42 is written as 42 and replaces any row with that id.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `play_messages` (`id`,`ack_id`,`scenario_id`,`stage_id`,`type`,`room_id`,`who`,`body_type`,`body`,`timestamp`,`failed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: PlayMessageEntity) {
    // SQLiteStatement binds integers only as Long, so every Int field is widened first.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.ackId)
    statement.bindLong(3, entity.scenarioId.toLong())
    statement.bindText(4, entity.stageId)
    statement.bindLong(5, entity.type.toLong())
    statement.bindLong(6, entity.roomId.toLong())
    statement.bindText(7, entity.who)
    statement.bindLong(8, entity.bodyType.toLong())
    statement.bindText(9, entity.body)
    statement.bindLong(10, entity.timestamp)
    // SQLite has no boolean type, so failed is stored as 1 for true and 0 for false.
    val _tmp: Int = if (entity.failed) 1 else 0
    statement.bindLong(11, _tmp.toLong())
  }
}
