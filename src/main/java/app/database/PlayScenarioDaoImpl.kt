/*
 * Implements the PlayScenarioDao contract over the play_scenario table of a Room database by
 * turning each DAO call into a small function object that receives an SQLiteConnection. Each DAO
 * method hands its object to a runner: performSuspending for suspend calls, or
 * RxRoom.createFlowable, createMaybe or createCompletable for reactive ones. Each object's invoke
 * prepares a statement, binds its arguments by position, steps it, maps rows if there are any, and
 * closes the statement in a finally block. Inserts share one EntityInsertAdapter built in init.
 * Reads map every row back to PlayScenarioEntity with the same 27-column sequence.
 */
package app.database

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.RoomDatabase

import com.jalnelia.picka.database.dao.PlayScenarioDao
import com.jalnelia.picka.database.entity.PlayScenarioEntity




/**
 * Silences style warnings caused by the underscore-prefixed local and parameter names used
 * throughout, such as _sql, _stmt and _connection.
 */
@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
    "RedundantSuppression"
)
/**
 * Holds the RoomDatabase that every runner call receives. The class has no other mutable state, so
 * each statement object gets all its inputs through its constructor.
 */
public class PlayScenarioDaoImpl(
    private val __db: RoomDatabase,
) : PlayScenarioDao {
    /**
     * The shared insert adapter, used by both insert paths. It is a val with no initializer, so
     * the init block must assign it before any insert can run.
     */
    private val __insertionAdapterOfPlayScenarioEntity: EntityInsertAdapter<PlayScenarioEntity>

    init {
        // Builds the adapter as an anonymous object. It supplies the SQL text once and the
        // per-entity binding, and the adapter applies that binding to each entity before stepping
        // the statement.
        this.__insertionAdapterOfPlayScenarioEntity = object :
            EntityInsertAdapter<PlayScenarioEntity>() {
            // OR IGNORE makes a row that hits a UNIQUE, PRIMARY KEY or NOT NULL conflict get
            // skipped instead of failing the call. nullif(?, 0) turns a bound id of 0 into NULL
            // and writes any other id unchanged: id 0 inserts NULL in the id column, and id 12
            // inserts 12. The 27 columns listed here must stay in the same order as the 27 bind
            // indexes below.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `play_scenario` (`id`,`scenario_type`,`scenario_id`,`scenario_title`,`scenario_sub_title`,`scenario_image`,`stage_id`,`stage_type`,`stage_image`,`stage_title`,`stage_sub_title`,`role_type`,`role_key`,`role_actor`,`role_name`,`role_message`,`role_image`,`role_background`,`status`,`total_save_num`,`open_save_num`,`user_save_num`,`badge`,`timestamp`,`activation`,`play_count`,`hidden`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds the entity field by field, at indexes 1 to 27, in exactly the column order of
            // createQuery. If a column moves in one place but not the other, values land in the
            // wrong columns, and SQLite's loose typing raises no error.
            protected override fun bind(statement: SQLiteStatement, value: PlayScenarioEntity) {
                // Int fields are widened with toLong before bindLong, which never changes the
                // value. The read side narrows them back with toInt.
                statement.bindLong(1, value.id.toLong())
                statement.bindLong(2, value.scenarioType.toLong())
                statement.bindLong(3, value.scenarioId.toLong())
                statement.bindText(4, value.scenarioTitle)
                statement.bindText(5, value.scenarioSubTitle)
                statement.bindText(6, value.scenarioImage)
                statement.bindText(7, value.stageId)
                statement.bindText(8, value.stageType)
                statement.bindText(9, value.stageImage)
                statement.bindText(10, value.stageTitle)
                statement.bindText(11, value.stageSubTitle)
                statement.bindLong(12, value.roleType.toLong())
                statement.bindText(13, value.roleKey)
                statement.bindText(14, value.roleActor)
                statement.bindText(15, value.roleName)
                statement.bindText(16, value.roleMessage)
                statement.bindText(17, value.roleImage)
                statement.bindText(18, value.roleBackground)
                statement.bindText(19, value.status)
                statement.bindLong(20, value.totalSaveNum.toLong())
                statement.bindLong(21, value.openSaveNum.toLong())
                statement.bindLong(22, value.userSaveNum.toLong())
                statement.bindLong(23, value.badge.toLong())
                statement.bindLong(24, value.timestamp)
                // SQLite has no boolean storage class, so activation is stored as 1 or 0. The read
                // side treats any nonzero value as true.
                val tmp: Int = (if (value.activation) 1 else 0)
                statement.bindLong(25, tmp.toLong())
                statement.bindLong(26, value.playCount.toLong())
                // hidden uses the same 1/0 encoding. getAll and getCurrentScenario filter on
                // hidden = 0, so this value decides whether an inserted row is listed at all.
                val tmp_1: Int = (if (value.hidden) 1 else 0)
                statement.bindLong(27, tmp_1.toLong())
            }
        }
    }

    /**
     * The false, true flags are isReadOnly and inTransaction, so the insert runs on a writable
     * connection inside a transaction. The adapter returns the new row id, and a row skipped by OR
     * IGNORE reports -1 instead of an id.
     */
    override suspend fun insert(scenario: PlayScenarioEntity): Long = performSuspending(__db, false, true,
        InsertSourcePlayScenario(scenario))

    /**
     * Inserts the whole list in one transaction through the same adapter. A conflicting entity is
     * skipped on its own while the others are still written, and an empty list writes nothing.
     */
    public override suspend fun insert(scenarios: List<PlayScenarioEntity>): Unit = performSuspending(__db, false, true,
        InsertAllSourcePlayScenario(scenarios))

    override fun getAll(): Flowable<List<PlayScenarioEntity>> {
        // Lists visible scenarios with active ones first, then the newest timestamp first.
        // Example: rows (activation 0, timestamp 500), (1, 100) and (0, 900) come back as (1,
        // 100), (0, 900), (0, 500), because activation outranks timestamp.
        val _sql: String = "SELECT * FROM play_scenario WHERE hidden = 0 ORDER BY activation DESC, timestamp DESC"
        // The table-name array tells RxRoom which table to watch. Any write to play_scenario,
        // including every update in this class, makes the Flowable rerun the query and emit a
        // fresh list. The false flag runs each read outside a transaction.
        return RxRoom.createFlowable(__db, false, arrayOf<String>("play_scenario"), GetAllSourcePlayScenario(_sql))
    }

    override fun getCurrentScenario(): Flowable<PlayScenarioEntity> {
        // Selects visible rows whose activation flag is 1, with no ORDER BY. The mapping object
        // reads only the first row, so if more than one row is active, SQLite decides which one is
        // emitted.
        val _sql: String = "SELECT * FROM play_scenario WHERE hidden = 0 AND activation = 1"
        // Watches the same table as getAll. Activating another scenario or hiding the current one
        // reruns this query.
        return RxRoom.createFlowable(__db, false, arrayOf<String>("play_scenario"), GetCurrentScenarioSourcePlayScenario(_sql))
    }

    override fun load(scenarioId: Int): Maybe<PlayScenarioEntity> {
        // Unlike getAll, this query does not filter on hidden, so a hidden scenario can still be
        // loaded by its scenario_id.
        val _sql: String = "SELECT * FROM play_scenario WHERE scenario_id = ?"
        // Read-only and outside a transaction (flags true, false). LoadSourcePlayScenario returns
        // null when no row has the given scenario_id.
        return RxRoom.createMaybe(__db, true, false, LoadSourcePlayScenario(scenarioId, _sql))
    }

    /**
     * Suspend counterpart of load, with the same SQL and the same read-only flags. It returns the
     * entity directly, or null when no row matches.
     */
    public override suspend fun loadAsync(scenarioId: Int): PlayScenarioEntity? = performSuspending(__db, true, false, LoadAsyncSourcePlayScenario(scenarioId))

    override suspend fun setHiddenScenarios(scenarioIds: List<Int>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The IN list is built at call time because its length depends on the input. Example: ids
        // [4, 9] give UPDATE ... IN (?,?), with 4 bound at index 1 and 9 at index 2. An empty list
        // appends no placeholders.
        _stringBuilder.append("UPDATE play_scenario SET hidden = 1 WHERE scenario_id IN (")
        // one placeholder per id
        appendPlaceholders(_stringBuilder, scenarioIds.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Only the hidden flag changes. A hidden row that had activation = 1 keeps it, but
        // getCurrentScenario stops returning that row because it also filters on hidden = 0.
        performSuspending(__db, false, true, SetHiddenScenarios(_sql, scenarioIds))
    }

    /**
     * Deletes every row on a writable connection inside a transaction, wrapped as a Completable.
     * The Flowables from getAll and getCurrentScenario then rerun against the empty table.
     */
    public override fun deleteAll(): Completable = RxRoom.createCompletable(__db, false, true, DeleteAllSourcePlayScenario())

    /**
     * Marks one scenario active and stamps it with timestamp. Other rows keep their activation
     * flag, so keeping a single active scenario also needs offActivationAllScenariosExceptOne with
     * the same id. The two calls run in separate transactions.
     */
    override suspend fun activate(scenarioId: Int, timestamp: Long) = performSuspending(__db, false, true, ActivateSourcePlayScenario(timestamp, scenarioId))

    /**
     * Example: active rows A (timestamp 100) and B (timestamp 200), called with exceptId B and
     * timestamp 300. A becomes (activation 0, timestamp 300) and sorts first among inactive rows
     * in getAll. B stays active with 200.
     */
    override suspend fun offActivationAllScenariosExceptOne(exceptId: Int, timestamp: Long) = performSuspending(__db, false, true, OffActivationAllScenariosExceptOne(timestamp,
            exceptId))

    /**
     * Changes stage_id on every row with this scenario_id. Zero matching rows is not an error; the
     * call simply changes nothing.
     */
    override suspend fun updateStage(scenarioId: Int, stageId: String) = performSuspending(__db, false, true, UpdateStageSourcePlayScenario(stageId, scenarioId))

    /**
     * Writes the status text the same way as updateStage: every matching row is changed, and
     * nothing happens when no row matches.
     */
    override suspend fun updateStatus(scenarioId: Int, status: String) = performSuspending(__db, false, true, UpdateStatusSourcePlayScenario(status, scenarioId))

    /**
     * Overwrites all three counters at once. The arguments are all Int, so the constructor call
     * must keep the order total, open, user, then scenarioId to match the placeholders. A swap
     * would compile and store the wrong numbers.
     */
    override suspend fun updateProgress(
        scenarioId: Int,
        totalSaveNum: Int,
        openSaveNum: Int,
        userSaveNum: Int,
    ) = performSuspending(__db, false, true, UpdateProgressSourcePlayScenario(totalSaveNum, openSaveNum, userSaveNum, scenarioId))

    /**
     * Updates only scenario_title and scenario_image. The subtitle and all stage and role fields
     * keep their stored values.
     */
    override suspend fun updateScenarioInfo(
        scenarioId: Int,
        title: String,
        image: String,
    ) = performSuspending(__db, false, true, UpdateScenarioInfoSourcePlayScenario(title, image, scenarioId))

    /**
     * An inner class because it needs the outer instance's insert adapter. The other statement
     * objects are plain nested classes that carry only their own constructor values.
     */
    private inner class InsertSourcePlayScenario(
        private val scenario: PlayScenarioEntity,
    ) : (SQLiteConnection) -> Long {
        public override fun invoke(_connection: SQLiteConnection): Long {
            // Leaves prepare, bind and step to the adapter, so the insert SQL and its bind order
            // live only in init.
            return __insertionAdapterOfPlayScenarioEntity.insertAndReturnId(_connection, scenario)
        }
    }

    /**
     * Inner for the same reason as InsertSourcePlayScenario. It returns Unit, so the ids of the
     * inserted rows are not reported.
     */
    private inner class InsertAllSourcePlayScenario(
        private val scenarios: List<PlayScenarioEntity>,
    ) : (SQLiteConnection) -> Unit {
        public override fun invoke(_connection: SQLiteConnection): Unit {
            __insertionAdapterOfPlayScenarioEntity.insert(_connection, scenarios)
        }
    }

    /**
     * Nested rather than inner: the finished SQL and the ids are all it needs, so it holds no
     * reference to the DAO.
     */
    private class SetHiddenScenarios(
        private val _sql: String,
        private val scenarioIds: List<Int>,
    ) : (SQLiteConnection) -> Unit {
        public override fun invoke(_connection: SQLiteConnection): Unit {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are 1-based, so binding starts at 1 and walks the list in order.
                // The number of binds equals scenarioIds.size, which matches the placeholders
                // appended in setHiddenScenarios. A duplicate id just binds twice and changes
                // nothing extra.
                var _argIndex: Int = 1
                for (_item in scenarioIds) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                // A single step executes the UPDATE. Its Boolean result is not needed because an
                // UPDATE returns no rows.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when a bind or the step throws,
                // before the exception reaches the runner.
                _stmt.close()
            }
        }
    }

    /**
     * Takes no arguments, so its SQL is a fixed string with no placeholders to bind.
     */
    private class DeleteAllSourcePlayScenario : (SQLiteConnection) -> Unit {
        override fun invoke(_connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM play_scenario")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * timestamp comes before scenarioId in the constructor, matching the SQL where timestamp is
     * the first placeholder. This keeps the two bindLong values from being swapped.
     */
    private class ActivateSourcePlayScenario(
        private val timestamp: Long,
        private val scenarioId: Int,
    ) : (SQLiteConnection) -> Unit {
        override fun invoke(_connection: SQLiteConnection) {
            // Setting hidden = 0 here means activating a hidden scenario also makes it visible to
            // getAll and getCurrentScenario again.
            val _sql: String = "UPDATE play_scenario SET activation = 1, hidden = 0, timestamp = ? WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, timestamp)
                _argIndex = 2
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same shape as ActivateSourcePlayScenario. exceptId is bound second, to the != placeholder.
     */
    private class OffActivationAllScenariosExceptOne(
        private val timestamp: Long,
        private val exceptId: Int,
    ) : (SQLiteConnection) -> Unit {
        public override fun invoke(_connection: SQLiteConnection) {
            // The activation = 1 condition limits the timestamp change to rows that are actually
            // switched off, so rows already inactive keep their old timestamp. The != condition
            // excludes every row carrying exceptId, not just one.
            val _sql: String = "UPDATE play_scenario SET activation = 0, timestamp = ? WHERE activation = 1 AND scenario_id != ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, timestamp)
                _argIndex = 2
                _stmt.bindLong(_argIndex, exceptId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * stageId is bound with bindText, as the insert adapter does for stage_id, while the
     * scenario_id key is an Int bound as Long.
     */
    private class UpdateStageSourcePlayScenario(
        private val stageId: String,
        private val scenarioId: Int,
    ) : (SQLiteConnection) -> Unit {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "UPDATE play_scenario SET stage_id = ? WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, stageId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same structure as UpdateStageSourcePlayScenario; only the column in the SET clause differs.
     * status is stored as text.
     */
    private class UpdateStatusSourcePlayScenario(
        private val status: String,
        private val scenarioId: Int,
    ) : (SQLiteConnection) -> Unit {
        public override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "UPDATE play_scenario SET status = ? WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, status)
                _argIndex = 2
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Four Int values bound with bindLong at indexes 1 to 4. The last one is the WHERE key,
     * scenario_id.
     */
    private class UpdateProgressSourcePlayScenario(
        private val totalSaveNum: Int,
        private val openSaveNum: Int,
        private val userSaveNum: Int,
        private val scenarioId: Int,
    ) : (SQLiteConnection) -> Unit {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "UPDATE play_scenario SET total_save_num = ?, open_save_num = ?, user_save_num = ? WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, totalSaveNum.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, openSaveNum.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, userSaveNum.toLong())
                _argIndex = 4
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Two text binds, then the key: title goes to index 1 and image to index 2, matching the order
     * of the SET clause.
     */
    private class UpdateScenarioInfoSourcePlayScenario(
        private val title: String,
        private val image: String,
        private val scenarioId: Int,
    ) : (SQLiteConnection) -> Unit {
        public override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "UPDATE play_scenario SET scenario_title = ?, scenario_image = ? WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, title)
                _argIndex = 2
                _stmt.bindText(_argIndex, image)
                _argIndex = 3
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps every result row to a PlayScenarioEntity. The SQL comes from getAll, so this mapping
     * does not depend on that query's WHERE or ORDER BY parts.
     */
    private class GetAllSourcePlayScenario(
        private val _sql: String,
    ) : (SQLiteConnection) -> List<PlayScenarioEntity> {
        override fun invoke(_connection: SQLiteConnection): List<PlayScenarioEntity> {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column indexes are looked up by name once, before the first step, so the mapping
                // does not depend on the table's column order. If a column is missing,
                // getColumnIndexOrThrow throws and the query fails.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfScenarioType: Int = getColumnIndexOrThrow(_stmt, "scenario_type")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfScenarioTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_title")
                val _columnIndexOfScenarioSubTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_sub_title")
                val _columnIndexOfScenarioImage: Int = getColumnIndexOrThrow(_stmt, "scenario_image")
                val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
                val _columnIndexOfStageType: Int = getColumnIndexOrThrow(_stmt, "stage_type")
                val _columnIndexOfStageImage: Int = getColumnIndexOrThrow(_stmt, "stage_image")
                val _columnIndexOfStageTitle: Int = getColumnIndexOrThrow(_stmt, "stage_title")
                val _columnIndexOfStageSubTitle: Int = getColumnIndexOrThrow(_stmt, "stage_sub_title")
                val _columnIndexOfRoleType: Int = getColumnIndexOrThrow(_stmt, "role_type")
                val _columnIndexOfRoleKey: Int = getColumnIndexOrThrow(_stmt, "role_key")
                val _columnIndexOfRoleActor: Int = getColumnIndexOrThrow(_stmt, "role_actor")
                val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
                val _columnIndexOfRoleMessage: Int = getColumnIndexOrThrow(_stmt, "role_message")
                val _columnIndexOfRoleImage: Int = getColumnIndexOrThrow(_stmt, "role_image")
                val _columnIndexOfRoleBackground: Int = getColumnIndexOrThrow(_stmt, "role_background")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTotalSaveNum: Int = getColumnIndexOrThrow(_stmt, "total_save_num")
                val _columnIndexOfOpenSaveNum: Int = getColumnIndexOrThrow(_stmt, "open_save_num")
                val _columnIndexOfUserSaveNum: Int = getColumnIndexOrThrow(_stmt, "user_save_num")
                val _columnIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
                val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "play_count")
                val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
                // Starts empty, so when there are no visible rows the result is an empty list
                // rather than null.
                val _result: MutableList<PlayScenarioEntity> = mutableListOf()
                // Each step moves to the next row and returns false after the last one, so rows
                // are appended in the query's sort order.
                while (_stmt.step()) {
                    val _tmpId: Int
                    // Integer columns are read as Long and narrowed with toInt into the entity's
                    // Int fields. Only timestamp stays Long.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioType: Int
                    _tmpScenarioType = _stmt.getLong(_columnIndexOfScenarioType).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpScenarioTitle: String
                    _tmpScenarioTitle = _stmt.getText(_columnIndexOfScenarioTitle)
                    val _tmpScenarioSubTitle: String
                    _tmpScenarioSubTitle = _stmt.getText(_columnIndexOfScenarioSubTitle)
                    val _tmpScenarioImage: String
                    _tmpScenarioImage = _stmt.getText(_columnIndexOfScenarioImage)
                    val _tmpStageId: String
                    _tmpStageId = _stmt.getText(_columnIndexOfStageId)
                    val _tmpStageType: String
                    _tmpStageType = _stmt.getText(_columnIndexOfStageType)
                    val _tmpStageImage: String
                    _tmpStageImage = _stmt.getText(_columnIndexOfStageImage)
                    val _tmpStageTitle: String
                    _tmpStageTitle = _stmt.getText(_columnIndexOfStageTitle)
                    val _tmpStageSubTitle: String
                    _tmpStageSubTitle = _stmt.getText(_columnIndexOfStageSubTitle)
                    val _tmpRoleType: Int
                    _tmpRoleType = _stmt.getLong(_columnIndexOfRoleType).toInt()
                    val _tmpRoleKey: String
                    _tmpRoleKey = _stmt.getText(_columnIndexOfRoleKey)
                    val _tmpRoleActor: String
                    _tmpRoleActor = _stmt.getText(_columnIndexOfRoleActor)
                    val _tmpRoleName: String
                    _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
                    val _tmpRoleMessage: String
                    _tmpRoleMessage = _stmt.getText(_columnIndexOfRoleMessage)
                    val _tmpRoleImage: String
                    _tmpRoleImage = _stmt.getText(_columnIndexOfRoleImage)
                    val _tmpRoleBackground: String
                    _tmpRoleBackground = _stmt.getText(_columnIndexOfRoleBackground)
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpTotalSaveNum: Int
                    _tmpTotalSaveNum = _stmt.getLong(_columnIndexOfTotalSaveNum).toInt()
                    val _tmpOpenSaveNum: Int
                    _tmpOpenSaveNum = _stmt.getLong(_columnIndexOfOpenSaveNum).toInt()
                    val _tmpUserSaveNum: Int
                    _tmpUserSaveNum = _stmt.getLong(_columnIndexOfUserSaveNum).toInt()
                    val _tmpBadge: Int
                    _tmpBadge = _stmt.getLong(_columnIndexOfBadge).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpActivation: Boolean
                    val _tmp: Int
                    // Any nonzero stored value maps to true: a stored 1 or 2 gives true, and 0
                    // gives false.
                    _tmp = _stmt.getLong(_columnIndexOfActivation).toInt()
                    _tmpActivation = _tmp != 0
                    val _tmpPlayCount: Int
                    _tmpPlayCount = _stmt.getLong(_columnIndexOfPlayCount).toInt()
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    // Arguments are positional and must follow the PlayScenarioEntity
                    // constructor's parameter order. They are passed in the same sequence the
                    // insert adapter binds the fields.
                    _result += PlayScenarioEntity(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,_tmpStageImage,
                        _tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,_tmpRoleBackground,
                        _tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlayCount,_tmpHidden,)
                }
                // Returned inside try, so the finally below still closes the statement after the
                // list is built.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Uses the same column mapping as GetAllSourcePlayScenario but for at most one row, returning
     * null when the query finds none.
     */
    private class GetCurrentScenarioSourcePlayScenario(
        private val _sql: String,
    ) : (SQLiteConnection) -> PlayScenarioEntity? {
        override fun invoke(_connection: SQLiteConnection): PlayScenarioEntity? {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfScenarioType: Int = getColumnIndexOrThrow(_stmt, "scenario_type")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfScenarioTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_title")
                val _columnIndexOfScenarioSubTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_sub_title")
                val _columnIndexOfScenarioImage: Int = getColumnIndexOrThrow(_stmt, "scenario_image")
                val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
                val _columnIndexOfStageType: Int = getColumnIndexOrThrow(_stmt, "stage_type")
                val _columnIndexOfStageImage: Int = getColumnIndexOrThrow(_stmt, "stage_image")
                val _columnIndexOfStageTitle: Int = getColumnIndexOrThrow(_stmt, "stage_title")
                val _columnIndexOfStageSubTitle: Int = getColumnIndexOrThrow(_stmt, "stage_sub_title")
                val _columnIndexOfRoleType: Int = getColumnIndexOrThrow(_stmt, "role_type")
                val _columnIndexOfRoleKey: Int = getColumnIndexOrThrow(_stmt, "role_key")
                val _columnIndexOfRoleActor: Int = getColumnIndexOrThrow(_stmt, "role_actor")
                val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
                val _columnIndexOfRoleMessage: Int = getColumnIndexOrThrow(_stmt, "role_message")
                val _columnIndexOfRoleImage: Int = getColumnIndexOrThrow(_stmt, "role_image")
                val _columnIndexOfRoleBackground: Int = getColumnIndexOrThrow(_stmt, "role_background")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTotalSaveNum: Int = getColumnIndexOrThrow(_stmt, "total_save_num")
                val _columnIndexOfOpenSaveNum: Int = getColumnIndexOrThrow(_stmt, "open_save_num")
                val _columnIndexOfUserSaveNum: Int = getColumnIndexOrThrow(_stmt, "user_save_num")
                val _columnIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
                val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "play_count")
                val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
                // Only one step is taken, so any further active rows are never read.
                val _result: PlayScenarioEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioType: Int
                    _tmpScenarioType = _stmt.getLong(_columnIndexOfScenarioType).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpScenarioTitle: String
                    _tmpScenarioTitle = _stmt.getText(_columnIndexOfScenarioTitle)
                    val _tmpScenarioSubTitle: String
                    _tmpScenarioSubTitle = _stmt.getText(_columnIndexOfScenarioSubTitle)
                    val _tmpScenarioImage: String
                    _tmpScenarioImage = _stmt.getText(_columnIndexOfScenarioImage)
                    val _tmpStageId: String
                    _tmpStageId = _stmt.getText(_columnIndexOfStageId)
                    val _tmpStageType: String
                    _tmpStageType = _stmt.getText(_columnIndexOfStageType)
                    val _tmpStageImage: String
                    _tmpStageImage = _stmt.getText(_columnIndexOfStageImage)
                    val _tmpStageTitle: String
                    _tmpStageTitle = _stmt.getText(_columnIndexOfStageTitle)
                    val _tmpStageSubTitle: String
                    _tmpStageSubTitle = _stmt.getText(_columnIndexOfStageSubTitle)
                    val _tmpRoleType: Int
                    _tmpRoleType = _stmt.getLong(_columnIndexOfRoleType).toInt()
                    val _tmpRoleKey: String
                    _tmpRoleKey = _stmt.getText(_columnIndexOfRoleKey)
                    val _tmpRoleActor: String
                    _tmpRoleActor = _stmt.getText(_columnIndexOfRoleActor)
                    val _tmpRoleName: String
                    _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
                    val _tmpRoleMessage: String
                    _tmpRoleMessage = _stmt.getText(_columnIndexOfRoleMessage)
                    val _tmpRoleImage: String
                    _tmpRoleImage = _stmt.getText(_columnIndexOfRoleImage)
                    val _tmpRoleBackground: String
                    _tmpRoleBackground = _stmt.getText(_columnIndexOfRoleBackground)
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpTotalSaveNum: Int
                    _tmpTotalSaveNum = _stmt.getLong(_columnIndexOfTotalSaveNum).toInt()
                    val _tmpOpenSaveNum: Int
                    _tmpOpenSaveNum = _stmt.getLong(_columnIndexOfOpenSaveNum).toInt()
                    val _tmpUserSaveNum: Int
                    _tmpUserSaveNum = _stmt.getLong(_columnIndexOfUserSaveNum).toInt()
                    val _tmpBadge: Int
                    _tmpBadge = _stmt.getLong(_columnIndexOfBadge).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpActivation: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfActivation).toInt()
                    _tmpActivation = _tmp != 0
                    val _tmpPlayCount: Int
                    _tmpPlayCount = _stmt.getLong(_columnIndexOfPlayCount).toInt()
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    _result = PlayScenarioEntity(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,
                        _tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,
                        _tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlayCount,_tmpHidden,)
                } else {
                    // No visible active scenario exists: the block yields null instead of
                    // throwing.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Takes its SQL from load, while LoadAsyncSourcePlayScenario builds the same text itself. A
     * change to one query needs the same change in the other to keep load and loadAsync
     * consistent.
     */
    private class LoadSourcePlayScenario(
        private val scenarioId: Int,
        private val _sql: String,
    ) : (SQLiteConnection) -> PlayScenarioEntity? {
        override fun invoke(_connection: SQLiteConnection): PlayScenarioEntity? {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The scenario id is bound before the column lookups. The lookups use only the
                // prepared statement's result column names, so binding first does not affect them.
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfScenarioType: Int = getColumnIndexOrThrow(_stmt, "scenario_type")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfScenarioTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_title")
                val _columnIndexOfScenarioSubTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_sub_title")
                val _columnIndexOfScenarioImage: Int = getColumnIndexOrThrow(_stmt, "scenario_image")
                val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
                val _columnIndexOfStageType: Int = getColumnIndexOrThrow(_stmt, "stage_type")
                val _columnIndexOfStageImage: Int = getColumnIndexOrThrow(_stmt, "stage_image")
                val _columnIndexOfStageTitle: Int = getColumnIndexOrThrow(_stmt, "stage_title")
                val _columnIndexOfStageSubTitle: Int = getColumnIndexOrThrow(_stmt, "stage_sub_title")
                val _columnIndexOfRoleType: Int = getColumnIndexOrThrow(_stmt, "role_type")
                val _columnIndexOfRoleKey: Int = getColumnIndexOrThrow(_stmt, "role_key")
                val _columnIndexOfRoleActor: Int = getColumnIndexOrThrow(_stmt, "role_actor")
                val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
                val _columnIndexOfRoleMessage: Int = getColumnIndexOrThrow(_stmt, "role_message")
                val _columnIndexOfRoleImage: Int = getColumnIndexOrThrow(_stmt, "role_image")
                val _columnIndexOfRoleBackground: Int = getColumnIndexOrThrow(_stmt, "role_background")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTotalSaveNum: Int = getColumnIndexOrThrow(_stmt, "total_save_num")
                val _columnIndexOfOpenSaveNum: Int = getColumnIndexOrThrow(_stmt, "open_save_num")
                val _columnIndexOfUserSaveNum: Int = getColumnIndexOrThrow(_stmt, "user_save_num")
                val _columnIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
                val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "play_count")
                val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
                // One step only: if several rows share the scenario_id, the first row SQLite
                // returns is used.
                val _result: PlayScenarioEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioType: Int
                    _tmpScenarioType = _stmt.getLong(_columnIndexOfScenarioType).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpScenarioTitle: String
                    _tmpScenarioTitle = _stmt.getText(_columnIndexOfScenarioTitle)
                    val _tmpScenarioSubTitle: String
                    _tmpScenarioSubTitle = _stmt.getText(_columnIndexOfScenarioSubTitle)
                    val _tmpScenarioImage: String
                    _tmpScenarioImage = _stmt.getText(_columnIndexOfScenarioImage)
                    val _tmpStageId: String
                    _tmpStageId = _stmt.getText(_columnIndexOfStageId)
                    val _tmpStageType: String
                    _tmpStageType = _stmt.getText(_columnIndexOfStageType)
                    val _tmpStageImage: String
                    _tmpStageImage = _stmt.getText(_columnIndexOfStageImage)
                    val _tmpStageTitle: String
                    _tmpStageTitle = _stmt.getText(_columnIndexOfStageTitle)
                    val _tmpStageSubTitle: String
                    _tmpStageSubTitle = _stmt.getText(_columnIndexOfStageSubTitle)
                    val _tmpRoleType: Int
                    _tmpRoleType = _stmt.getLong(_columnIndexOfRoleType).toInt()
                    val _tmpRoleKey: String
                    _tmpRoleKey = _stmt.getText(_columnIndexOfRoleKey)
                    val _tmpRoleActor: String
                    _tmpRoleActor = _stmt.getText(_columnIndexOfRoleActor)
                    val _tmpRoleName: String
                    _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
                    val _tmpRoleMessage: String
                    _tmpRoleMessage = _stmt.getText(_columnIndexOfRoleMessage)
                    val _tmpRoleImage: String
                    _tmpRoleImage = _stmt.getText(_columnIndexOfRoleImage)
                    val _tmpRoleBackground: String
                    _tmpRoleBackground = _stmt.getText(_columnIndexOfRoleBackground)
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpTotalSaveNum: Int
                    _tmpTotalSaveNum = _stmt.getLong(_columnIndexOfTotalSaveNum).toInt()
                    val _tmpOpenSaveNum: Int
                    _tmpOpenSaveNum = _stmt.getLong(_columnIndexOfOpenSaveNum).toInt()
                    val _tmpUserSaveNum: Int
                    _tmpUserSaveNum = _stmt.getLong(_columnIndexOfUserSaveNum).toInt()
                    val _tmpBadge: Int
                    _tmpBadge = _stmt.getLong(_columnIndexOfBadge).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpActivation: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfActivation).toInt()
                    _tmpActivation = _tmp != 0
                    val _tmpPlayCount: Int
                    _tmpPlayCount = _stmt.getLong(_columnIndexOfPlayCount).toInt()
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    _result = PlayScenarioEntity(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,
                        _tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,
                        _tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlayCount,_tmpHidden,)
                } else {
                    // No row has this scenario_id, whether hidden or not, so the result is null.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Built per call with just the id; unlike LoadSourcePlayScenario, it holds its SQL inline.
     */
    private class LoadAsyncSourcePlayScenario(
        private val scenarioId: Int,
    ) : (SQLiteConnection) -> PlayScenarioEntity? {
        override fun invoke(_connection: SQLiteConnection): PlayScenarioEntity? {
            val _sql: String = "SELECT * FROM play_scenario WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfScenarioType: Int = getColumnIndexOrThrow(_stmt, "scenario_type")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_stmt, "scenario_id")
                val _columnIndexOfScenarioTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_title")
                val _columnIndexOfScenarioSubTitle: Int = getColumnIndexOrThrow(_stmt, "scenario_sub_title")
                val _columnIndexOfScenarioImage: Int = getColumnIndexOrThrow(_stmt, "scenario_image")
                val _columnIndexOfStageId: Int = getColumnIndexOrThrow(_stmt, "stage_id")
                val _columnIndexOfStageType: Int = getColumnIndexOrThrow(_stmt, "stage_type")
                val _columnIndexOfStageImage: Int = getColumnIndexOrThrow(_stmt, "stage_image")
                val _columnIndexOfStageTitle: Int = getColumnIndexOrThrow(_stmt, "stage_title")
                val _columnIndexOfStageSubTitle: Int = getColumnIndexOrThrow(_stmt, "stage_sub_title")
                val _columnIndexOfRoleType: Int = getColumnIndexOrThrow(_stmt, "role_type")
                val _columnIndexOfRoleKey: Int = getColumnIndexOrThrow(_stmt, "role_key")
                val _columnIndexOfRoleActor: Int = getColumnIndexOrThrow(_stmt, "role_actor")
                val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
                val _columnIndexOfRoleMessage: Int = getColumnIndexOrThrow(_stmt, "role_message")
                val _columnIndexOfRoleImage: Int = getColumnIndexOrThrow(_stmt, "role_image")
                val _columnIndexOfRoleBackground: Int = getColumnIndexOrThrow(_stmt, "role_background")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTotalSaveNum: Int = getColumnIndexOrThrow(_stmt, "total_save_num")
                val _columnIndexOfOpenSaveNum: Int = getColumnIndexOrThrow(_stmt, "open_save_num")
                val _columnIndexOfUserSaveNum: Int = getColumnIndexOrThrow(_stmt, "user_save_num")
                val _columnIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
                val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "play_count")
                val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
                // Reads only the first matching row, exactly as LoadSourcePlayScenario does.
                val _result: PlayScenarioEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioType: Int
                    _tmpScenarioType = _stmt.getLong(_columnIndexOfScenarioType).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _stmt.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpScenarioTitle: String
                    _tmpScenarioTitle = _stmt.getText(_columnIndexOfScenarioTitle)
                    val _tmpScenarioSubTitle: String
                    _tmpScenarioSubTitle = _stmt.getText(_columnIndexOfScenarioSubTitle)
                    val _tmpScenarioImage: String
                    _tmpScenarioImage = _stmt.getText(_columnIndexOfScenarioImage)
                    val _tmpStageId: String
                    _tmpStageId = _stmt.getText(_columnIndexOfStageId)
                    val _tmpStageType: String
                    _tmpStageType = _stmt.getText(_columnIndexOfStageType)
                    val _tmpStageImage: String
                    _tmpStageImage = _stmt.getText(_columnIndexOfStageImage)
                    val _tmpStageTitle: String
                    _tmpStageTitle = _stmt.getText(_columnIndexOfStageTitle)
                    val _tmpStageSubTitle: String
                    _tmpStageSubTitle = _stmt.getText(_columnIndexOfStageSubTitle)
                    val _tmpRoleType: Int
                    _tmpRoleType = _stmt.getLong(_columnIndexOfRoleType).toInt()
                    val _tmpRoleKey: String
                    _tmpRoleKey = _stmt.getText(_columnIndexOfRoleKey)
                    val _tmpRoleActor: String
                    _tmpRoleActor = _stmt.getText(_columnIndexOfRoleActor)
                    val _tmpRoleName: String
                    _tmpRoleName = _stmt.getText(_columnIndexOfRoleName)
                    val _tmpRoleMessage: String
                    _tmpRoleMessage = _stmt.getText(_columnIndexOfRoleMessage)
                    val _tmpRoleImage: String
                    _tmpRoleImage = _stmt.getText(_columnIndexOfRoleImage)
                    val _tmpRoleBackground: String
                    _tmpRoleBackground = _stmt.getText(_columnIndexOfRoleBackground)
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpTotalSaveNum: Int
                    _tmpTotalSaveNum = _stmt.getLong(_columnIndexOfTotalSaveNum).toInt()
                    val _tmpOpenSaveNum: Int
                    _tmpOpenSaveNum = _stmt.getLong(_columnIndexOfOpenSaveNum).toInt()
                    val _tmpUserSaveNum: Int
                    _tmpUserSaveNum = _stmt.getLong(_columnIndexOfUserSaveNum).toInt()
                    val _tmpBadge: Int
                    _tmpBadge = _stmt.getLong(_columnIndexOfBadge).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpActivation: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfActivation).toInt()
                    _tmpActivation = _tmp != 0
                    val _tmpPlayCount: Int
                    _tmpPlayCount = _stmt.getLong(_columnIndexOfPlayCount).toInt()
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    _result = PlayScenarioEntity(_tmpId,_tmpScenarioType,_tmpScenarioId,_tmpScenarioTitle,_tmpScenarioSubTitle,_tmpScenarioImage,_tmpStageId,_tmpStageType,
                        _tmpStageImage,_tmpStageTitle,_tmpStageSubTitle,_tmpRoleType,_tmpRoleKey,_tmpRoleActor,_tmpRoleName,_tmpRoleMessage,_tmpRoleImage,
                        _tmpRoleBackground,_tmpStatus,_tmpTotalSaveNum,_tmpOpenSaveNum,_tmpUserSaveNum,_tmpBadge,_tmpTimestamp,_tmpActivation,_tmpPlayCount,_tmpHidden,)
                } else {
                    // This null reaches loadAsync's caller directly as its nullable return value.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list. Every column is read and written as a Long or as text, and the
         * boolean 1/0 conversion is done inline, so no converter classes are required.
         */
        public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
