package app.database

import androidx.room.i_2

import com.jalnelia.picka.database.entity.PlayUserEntity

import f2.d_2

internal class PlayUserInsertAdapter : i_2<PlayUserEntity>() {
  /**
   * OR IGNORE keeps an existing row on conflict instead of overwriting it; nullif binds an id of 0
   * as NULL rather than 0.
   */
  protected override fun b(): String =
      "INSERT OR IGNORE INTO `play_user` (`id`,`key`,`value_string`,`value_int`) VALUES (nullif(?, 0),?,?,?)"

  public override fun a(statement: d_2, entity: PlayUserEntity) {
    statement.e(1, entity.id.toLong())
    statement.d0(2, entity.key)
    val _tmpValueString: String? = entity.valueString
    // value_string and value_int are nullable; a row normally holds only one of them.
    if (_tmpValueString == null) {
      statement.g(3)
    } else {
      statement.d0(3, _tmpValueString)
    }
    val _tmpValueInt: Int? = entity.valueInt
    if (_tmpValueInt == null) {
      statement.g(4)
    } else {
      statement.e(4, _tmpValueInt.toLong())
    }
  }
}
