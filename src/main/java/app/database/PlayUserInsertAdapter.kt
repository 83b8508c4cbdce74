/*
 * Binds a PlayUserEntity into an INSERT OR IGNORE on play_user, so a row that hits a uniqueness
 * conflict leaves the stored row untouched and the insert is dropped.
 */
package app.database



import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.entity.PlayUserEntity


internal class PlayUserInsertAdapter : EntityInsertAdapter<PlayUserEntity>() {
  /**
   * nullif(?, 0) sends an id of 0 as NULL so a new entity gets a generated key. For example, id 0
   * is inserted under the next free id, while id 5 is inserted as 5 or ignored if 5 is taken.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `play_user` (`id`,`key`,`value_string`,`value_int`) VALUES (nullif(?, 0),?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: PlayUserEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.key)
    // A null valueString or valueInt is bound as SQL NULL. A row normally leaves one of the two
    // empty, depending on its key.
    val _tmpValueString: String? = entity.valueString
    if (_tmpValueString == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpValueString)
    }
    val _tmpValueInt: Int? = entity.valueInt
    if (_tmpValueInt == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpValueInt.toLong())
    }
  }
}
