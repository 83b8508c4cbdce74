package app.database

import androidx.room.i_2

import com.jalnelia.picka.database.entity.PlayMessageEntity

import f2.d_2

internal class PlayMessageInsertAdapter : i_2<PlayMessageEntity>() {
  /**
   * nullif binds an id of 0 as NULL; a nonzero id that clashes with a stored key replaces that row
   * through OR REPLACE.
   */
  protected override fun b(): String =
      "INSERT OR REPLACE INTO `play_messages` (`id`,`ack_id`,`scenario_id`,`stage_id`,`type`,`room_id`,`who`,`body_type`,`body`,`timestamp`,`failed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

  public override fun a(statement: d_2, entity: PlayMessageEntity) {
    // Bind positions 1 to 11 follow the column list order in the statement above.
    statement.e(1, entity.id.toLong())
    statement.d0(2, entity.ackId)
    statement.e(3, entity.scenarioId.toLong())
    statement.d0(4, entity.stageId)
    statement.e(5, entity.type.toLong())
    statement.e(6, entity.roomId.toLong())
    statement.d0(7, entity.who)
    statement.e(8, entity.bodyType.toLong())
    statement.d0(9, entity.body)
    statement.e(10, entity.timestamp)
    // Stored as an integer: true is 1, false is 0.
    val _tmp: Int = if (entity.failed) 1 else 0
    statement.e(11, _tmp.toLong())
  }
}
