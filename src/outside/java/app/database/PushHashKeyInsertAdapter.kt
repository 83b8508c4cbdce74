package app.database

import androidx.room.i_2

import com.jalnelia.picka.database.entity.PushHashKeyEntity

import f2.d_2

internal class PushHashKeyInsertAdapter : i_2<PushHashKeyEntity>() {
  /**
   * A hash key that clashes with a stored one replaces it instead of making the insert fail.
   */
  protected override fun b(): String =
      "INSERT OR REPLACE INTO `push_hash_keys` (`hash_key`) VALUES (?)"

  public override fun a(statement: d_2, entity: PushHashKeyEntity) {
    statement.d0(1, entity.hashKey)
  }
}
