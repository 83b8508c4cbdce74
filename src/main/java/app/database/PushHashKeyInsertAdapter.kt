/*
 * Binds a PushHashKeyEntity's hashKey into an INSERT OR REPLACE, so writing a key that conflicts
 * with a stored row replaces that row instead of failing.
 */
package app.database



import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.entity.PushHashKeyEntity


internal class PushHashKeyInsertAdapter : EntityInsertAdapter<PushHashKeyEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `push_hash_keys` (`hash_key`) VALUES (?)"

  public override fun bind(statement: SQLiteStatement, entity: PushHashKeyEntity) {
    statement.bindText(1, entity.hashKey)
  }
}
