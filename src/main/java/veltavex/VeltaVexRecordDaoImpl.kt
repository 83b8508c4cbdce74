/*
 * Reads and writes visit records in the ama_visit_record table through a Room database. A single
 * record is upserted by trying an insert and turning a conflict on its id into an update. Records
 * for a set of ama ids are read as a Flow that runs its query again whenever the table changes,
 * and the whole table is cleared through an RxJava Completable. Each statement is prepared on the
 * connection Room hands to the block and closed in a finally block.
 */
package veltavex

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalnelia.picka.database.dao.story.ama.VeltaVexRecordDao
import com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity
import io.reactivex.rxjava3.core.Completable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * DAO over the ama_visit_record table (id, ama_id, content_id, timestamp) that PlayDatabase_Impl
 * creates.
 */
public class VeltaVexRecordDaoImpl(
  __db: RoomDatabase,
) : VeltaVexRecordDao {
  /**
   * The database that the upsert and every query run against.
   */
  private val __db: RoomDatabase

  /**
   * Insert-then-update pair used by upsert: a record with a new id is inserted, and an insert that
   * conflicts on an existing id becomes the update below.
   */
  private val __upsertAdapterOfVeltaVexRecordEntity: EntityUpsertAdapter<VeltaVexRecordEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfVeltaVexRecordEntity = EntityUpsertAdapter<VeltaVexRecordEntity>(
      object : EntityInsertAdapter<VeltaVexRecordEntity>() {
        // nullif binds an id of 0 as NULL, so a new record gets the next id.
        protected override fun createQuery(): String =
            "INSERT INTO `ama_visit_record` (`id`,`ama_id`,`content_id`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

        // Parameters follow the column order of the insert: id, ama_id, content_id, timestamp.
        protected override fun bind(statement: SQLiteStatement, entity: VeltaVexRecordEntity) {
          statement.bindLong(1, entity.id.toLong())
          statement.bindLong(2, entity.amaId.toLong())
          statement.bindLong(3, entity.contentId.toLong())
          statement.bindLong(4, entity.timestamp)
        }
      },
      object : EntityDeleteOrUpdateAdapter<VeltaVexRecordEntity>() {
        protected override fun createQuery(): String =
            "UPDATE `ama_visit_record` SET `id` = ?,`ama_id` = ?,`content_id` = ?,`timestamp` = ? WHERE `id` = ?"

        // The first four parameters fill the SET list in the same order as the insert.
        protected override fun bind(statement: SQLiteStatement, entity: VeltaVexRecordEntity) {
          statement.bindLong(1, entity.id.toLong())
          statement.bindLong(2, entity.amaId.toLong())
          statement.bindLong(3, entity.contentId.toLong())
          statement.bindLong(4, entity.timestamp)
          // The fifth parameter is the WHERE id, so the row is matched by the entity's own id and
          // its id is rewritten to the same value.
          statement.bindLong(5, entity.id.toLong())
        }
      })
  }

  /**
   * Suspends while the upsert runs as a write inside a transaction.
   */
  public override suspend fun upsert(veltaVexRecord: VeltaVexRecordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfVeltaVexRecordEntity.upsert(_connection, veltaVexRecord)
  }

  /**
   * The SQL is built once per call with one placeholder per id, so three ids give IN (?,?,?); the
   * Flow's block reuses it on every re-query.
   */
  public override fun getVeltaVexRecordList(amaIdList: List<Int>): Flow<List<VeltaVexRecordEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ama_visit_record WHERE ama_id IN (")
    appendPlaceholders(_stringBuilder, amaIdList.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Naming ama_visit_record makes the Flow run the block again whenever that table changes, for
    // example after upsert or deleteAll.
    return createFlow(__db, false, arrayOf("ama_visit_record")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1, and the ids are bound in list order.
        var _argIndex: Int = 1
        for (_item: Int in amaIdList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Columns are located by name in the result, and a missing one throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAmaId: Int = getColumnIndexOrThrow(_stmt, "ama_id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<VeltaVexRecordEntity> = mutableListOf()
        // Each step moves to the next row; the Int columns are read as longs and narrowed back for
        // the entity.
        while (_stmt.step()) {
          _result.add(VeltaVexRecordEntity(
            _stmt.getLong(_columnIndexOfId).toInt(),
            _stmt.getLong(_columnIndexOfAmaId).toInt(),
            _stmt.getLong(_columnIndexOfContentId).toInt(),
            _stmt.getLong(_columnIndexOfTimestamp),
          ))
        }
        // This list is the value the Flow emits; it is empty when no id matches.
        _result
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * The block runs when the Completable is subscribed, as a write inside a transaction.
   */
  public override fun deleteAll(): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ama_visit_record")
    try {
      // One step runs the delete, which returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
