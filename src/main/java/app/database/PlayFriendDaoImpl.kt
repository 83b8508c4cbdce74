/*
 * Reads and writes rows of the play_friends table through a RoomDatabase, and maps each row to a
 * PlayFriendEntity of twenty columns. Inserts go through two adapters built once in init. One
 * replaces a conflicting row and the other skips it, while UPDATE and DELETE statements are
 * prepared by hand in each method. Reads prepare a SELECT, bind the scenario id or actor, look up
 * every column index by name, then step through the rows and add one entity per row to a list.
 * Every database call is wrapped by performSuspending for coroutines or by RxRoom for Completable,
 * Maybe or Flowable, and the Flowable queries re-run whenever play_friends changes.
 */
package app.database

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.RoomDatabase
import com.jalnelia.picka.database.dao.PlayFriendDao
import com.jalnelia.picka.database.entity.PlayFriendEntity

/**
 * Holds one database and two insert adapters for its whole life. Every method below borrows a
 * connection from the wrapper it calls, so none of them keeps a statement or connection open
 * between calls.
 */
@Suppress("UNCHECKED_CAST")
class PlayFriendDaoImpl(
    __db: RoomDatabase,
) : PlayFriendDao {
    /**
     * Every method passes this database to performSuspending or RxRoom. Those wrappers supply the
     * connection, and they also use it to notice writes to play_friends so that the Flowable
     * queries can emit again.
     */
    private val __db: RoomDatabase

    // INSERT OR REPLACE, used by upsert(entity)
    private val __insertAdapterOfPlayFriendEntity: EntityInsertAdapter<PlayFriendEntity>

    // INSERT OR IGNORE, used by both insert methods
    private val __upsertAdapterOfPlayFriendEntity: EntityInsertAdapter<PlayFriendEntity>

    /**
     * Both adapters are built here and then reused by every insert call. They bind the same twenty
     * values in the same order and differ only in the conflict clause of their SQL, so a change to
     * the entity's columns has to be made in both.
     */
    init {
        this.__db = __db
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // makes SQLite delete the old row and insert the new one. All twenty columns then take the
        // new entity's values, and no old value survives. upsert is the only caller.
        this.__insertAdapterOfPlayFriendEntity =
            object : EntityInsertAdapter<PlayFriendEntity>() {
                // The nullif(?, 0) turns a bound id of 0 into NULL and leaves any other id
                // unchanged. For example, id 0 gives NULL while id 7 stays 7, so the table's own
                // key rule decides the id of a row passed in with 0. `order` is quoted with
                // backticks because ORDER is an SQL keyword and would not parse bare.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background1`,`background2`,`type`,`status`,`gold`,`order`,`description`,`os`,`effect_name`,`effect_message`,`effect_image`,`effect_background1`,`effect_background2`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PlayFriendEntity,
                ) {
                    // Placeholders are numbered from 1 and follow the column list in createQuery
                    // exactly: 1 is id, 12 is `order` and 20 is timestamp. Moving a column in the
                    // SQL without moving its bind call would store values in the wrong columns.
                    // Int fields are widened with toLong because bindLong takes a Long.
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.scenarioId.toLong())
                    // Text fields are bound as they are, with no trimming or conversion, so any
                    // value the entity holds, including an empty string, is stored as given.
                    statement.bindText(3, entity.actor)
                    statement.bindText(4, entity.name)
                    statement.bindText(5, entity.message)
                    statement.bindText(6, entity.image)
                    statement.bindText(7, entity.background1)
                    statement.bindText(8, entity.background2)
                    statement.bindLong(9, entity.type.toLong())
                    statement.bindLong(10, entity.status.toLong())
                    statement.bindLong(11, entity.gold.toLong())
                    statement.bindLong(12, entity.order.toLong())
                    statement.bindText(13, entity.description)
                    statement.bindText(14, entity.os)
                    statement.bindText(15, entity.effectName)
                    statement.bindText(16, entity.effectMessage)
                    statement.bindText(17, entity.effectImage)
                    statement.bindText(18, entity.effectBackground1)
                    statement.bindText(19, entity.effectBackground2)
                    // timestamp is already a Long, so it is bound without conversion, unlike the
                    // Int fields above it.
                    statement.bindLong(20, entity.timestamp)
                }
            }
        // With OR IGNORE, a new row that would break a uniqueness or primary-key constraint is
        // silently dropped. The existing row stays untouched and no exception reaches the caller.
        // Both insert methods use this adapter.
        this.__upsertAdapterOfPlayFriendEntity =
            object : EntityInsertAdapter<PlayFriendEntity>() {
                // Same column list and nullif handling as the replacing adapter. Only the words
                // after INSERT differ, so an id of 0 still reaches the table as NULL.
                override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `play_friends` (`id`,`scenario_id`,`actor`,`name`,`message`,`image`,`background1`,`background2`,`type`,`status`,`gold`,`order`,`description`,`os`,`effect_name`,`effect_message`,`effect_image`,`effect_background1`,`effect_background2`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PlayFriendEntity,
                ) {
                    // This binding must stay identical to the one in the replacing adapter, with
                    // the same index for each field, because both adapters write the same columns.
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.scenarioId.toLong())
                    statement.bindText(3, entity.actor)
                    statement.bindText(4, entity.name)
                    statement.bindText(5, entity.message)
                    statement.bindText(6, entity.image)
                    statement.bindText(7, entity.background1)
                    statement.bindText(8, entity.background2)
                    statement.bindLong(9, entity.type.toLong())
                    statement.bindLong(10, entity.status.toLong())
                    statement.bindLong(11, entity.gold.toLong())
                    statement.bindLong(12, entity.order.toLong())
                    statement.bindText(13, entity.description)
                    statement.bindText(14, entity.os)
                    statement.bindText(15, entity.effectName)
                    statement.bindText(16, entity.effectMessage)
                    statement.bindText(17, entity.effectImage)
                    statement.bindText(18, entity.effectBackground1)
                    statement.bindText(19, entity.effectBackground2)
                    statement.bindLong(20, entity.timestamp)
                }
            }
    }

    /**
     * Runs a single-row write inside a transaction on the coroutine path. Because the adapter
     * ignores conflicts, inserting an entity whose id is already stored leaves that stored row as
     * it was. For example, if row 3 holds name "A", calling insert with id 3 and name "B" keeps
     * "A". The call still returns normally.
     */
    override suspend fun insert(entity: PlayFriendEntity) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                __upsertAdapterOfPlayFriendEntity.insert(_connection, entity)
            },
        )
    }

    /**
     * Same transaction as insert(entity), but with the replacing adapter. For example, if row 3
     * holds name "A", calling upsert with id 3 and name "B" leaves row 3 with name "B" and every
     * other column taken from the new entity. With id 0 the nullif in the SQL binds NULL, so no
     * existing id is matched by that value.
     */
    override suspend fun upsert(entity: PlayFriendEntity) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                __insertAdapterOfPlayFriendEntity.insert(_connection, entity)
            },
        )
    }

    /**
     * Writes the whole list in one transaction. Any row that conflicts with a stored key is
     * skipped while the others are still inserted. An empty list writes nothing and the
     * Completable completes. Room runs the work when the Completable is subscribed, not when this
     * method returns, so a caller that never subscribes writes nothing.
     */
    override fun insert(playFriendEntityList: List<PlayFriendEntity>): Completable =
        RxRoom.createCompletable(__db, false, true) { _connection ->
            __upsertAdapterOfPlayFriendEntity.insert(_connection, playFriendEntityList)
        }

    /**
     * Friends of one scenario sorted by name, through Maybe. This is the same SQL as loadFriendList,
     * and rows of other scenarios never appear.
     */
    override fun loadFriends(scenarioId: Int): Maybe<List<PlayFriendEntity>> =
        RxRoom.createMaybe(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM play_friends WHERE scenario_id = ? ORDER BY name ASC"
            // The prepared statement holds native resources. The finally below closes it whether
            // the mapping finishes or throws part way through a row.
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The query has a single placeholder. scenarioId is widened to Long and bound at
                // position 1.
                var _argIndex: Int = 1
                _statement.bindLong(_argIndex, scenarioId.toLong())
                // Indices are looked up by column name once, before the loop. This makes the
                // column order of SELECT * irrelevant. A column missing from the result throws
                // here, before any row is read, so no partial list is built.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_statement, "scenario_id")
                val _columnIndexOfActor: Int = getColumnIndexOrThrow(_statement, "actor")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_statement, "message")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_statement, "image")
                val _columnIndexOfBackground1: Int = getColumnIndexOrThrow(_statement, "background1")
                val _columnIndexOfBackground2: Int = getColumnIndexOrThrow(_statement, "background2")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfGold: Int = getColumnIndexOrThrow(_statement, "gold")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_statement, "order")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_statement, "description")
                val _columnIndexOfOs: Int = getColumnIndexOrThrow(_statement, "os")
                val _columnIndexOfEffectName: Int = getColumnIndexOrThrow(_statement, "effect_name")
                val _columnIndexOfEffectMessage: Int = getColumnIndexOrThrow(_statement, "effect_message")
                val _columnIndexOfEffectImage: Int = getColumnIndexOrThrow(_statement, "effect_image")
                val _columnIndexOfEffectBackground1: Int = getColumnIndexOrThrow(_statement, "effect_background1")
                val _columnIndexOfEffectBackground2: Int = getColumnIndexOrThrow(_statement, "effect_background2")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                // The list starts empty and is returned as it is when no row matches, so callers
                // get an empty list rather than null.
                val _result:
                    MutableList<PlayFriendEntity> =
                        mutableListOf()
                // step moves to the next row and returns false after the last one. The loop
                // therefore reads each matching row once, in the ORDER BY name order set by the
                // SQL.
                while (_statement.step()) {
                    val _item: PlayFriendEntity
                    val _tmpId: Int
                    // Integer columns come back as Long and are narrowed with toInt, which keeps
                    // only the low 32 bits. For example, a stored 2147483648 becomes -2147483648,
                    // while values inside Int range pass unchanged.
                    _tmpId = _statement.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _statement.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpActor: String
                    // Text columns are read straight into non-null String fields. Every text
                    // column goes through this same getText pattern.
                    _tmpActor = _statement.getText(_columnIndexOfActor)
                    val _tmpName: String
                    _tmpName = _statement.getText(_columnIndexOfName)
                    val _tmpMessage: String
                    _tmpMessage = _statement.getText(_columnIndexOfMessage)
                    val _tmpImage: String
                    _tmpImage = _statement.getText(_columnIndexOfImage)
                    val _tmpBackground1: String
                    _tmpBackground1 = _statement.getText(_columnIndexOfBackground1)
                    val _tmpBackground2: String
                    _tmpBackground2 = _statement.getText(_columnIndexOfBackground2)
                    val _tmpType: Int
                    _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _statement.getLong(_columnIndexOfStatus).toInt()
                    val _tmpGold: Int
                    _tmpGold = _statement.getLong(_columnIndexOfGold).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = _statement.getLong(_columnIndexOfOrder).toInt()
                    val _tmpDescription: String
                    _tmpDescription = _statement.getText(_columnIndexOfDescription)
                    val _tmpOs: String
                    _tmpOs = _statement.getText(_columnIndexOfOs)
                    val _tmpEffectName: String
                    _tmpEffectName = _statement.getText(_columnIndexOfEffectName)
                    val _tmpEffectMessage: String
                    _tmpEffectMessage = _statement.getText(_columnIndexOfEffectMessage)
                    val _tmpEffectImage: String
                    _tmpEffectImage = _statement.getText(_columnIndexOfEffectImage)
                    val _tmpEffectBackground1: String
                    _tmpEffectBackground1 = _statement.getText(_columnIndexOfEffectBackground1)
                    val _tmpEffectBackground2: String
                    _tmpEffectBackground2 = _statement.getText(_columnIndexOfEffectBackground2)
                    val _tmpTimestamp: Long
                    // timestamp is read as Long and kept at full width, so it is the one numeric
                    // field that is not narrowed.
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    // Named arguments tie each temporary to its field, so the constructor's
                    // parameter order does not matter here. What matters is that each temporary
                    // was read from the right column index above.
                    _item =
                        PlayFriendEntity(
                            id = _tmpId,
                            scenarioId = _tmpScenarioId,
                            actor = _tmpActor,
                            name = _tmpName,
                            message = _tmpMessage,
                            image = _tmpImage,
                            background1 = _tmpBackground1,
                            background2 = _tmpBackground2,
                            type = _tmpType,
                            status = _tmpStatus,
                            gold = _tmpGold,
                            order = _tmpOrder,
                            description = _tmpDescription,
                            os = _tmpOs,
                            effectName = _tmpEffectName,
                            effectMessage = _tmpEffectMessage,
                            effectImage = _tmpEffectImage,
                            effectBackground1 = _tmpEffectBackground1,
                            effectBackground2 = _tmpEffectBackground2,
                            timestamp = _tmpTimestamp,
                        )
                    _result.add(_item)
                }
                // The filled list is the block's result. It is never null, so the Maybe built by
                // RxRoom receives a list, possibly empty.
                _result
            } finally {
                _statement.close()
            }
        }

    /**
     * Coroutine version of the same read as loadFriends. It runs read-only and outside a
     * transaction, suspends until the rows are read, and returns the list directly instead of
     * wrapping it in a Maybe.
     */
    override suspend fun loadFriendList(scenarioId: Int): List<PlayFriendEntity> =
        performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = { _connection ->
                val _sql: String = "SELECT * FROM play_friends WHERE scenario_id = ? ORDER BY name ASC"
                val _statement: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Only one value is bound, the scenario id at position 1. The order of the
                    // result comes from ORDER BY name in the SQL, not from anything done here.
                    var _argIndex: Int = 1
                    _statement.bindLong(_argIndex, scenarioId.toLong())
                    // Index lookups happen before stepping, as in loadFriends. A schema without
                    // one of these twenty column names makes the call throw instead of returning
                    // rows.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_statement, "scenario_id")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_statement, "actor")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
                    val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_statement, "message")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_statement, "image")
                    val _columnIndexOfBackground1: Int = getColumnIndexOrThrow(_statement, "background1")
                    val _columnIndexOfBackground2: Int = getColumnIndexOrThrow(_statement, "background2")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                    val _columnIndexOfGold: Int = getColumnIndexOrThrow(_statement, "gold")
                    val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_statement, "order")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_statement, "description")
                    val _columnIndexOfOs: Int = getColumnIndexOrThrow(_statement, "os")
                    val _columnIndexOfEffectName: Int = getColumnIndexOrThrow(_statement, "effect_name")
                    val _columnIndexOfEffectMessage: Int = getColumnIndexOrThrow(_statement, "effect_message")
                    val _columnIndexOfEffectImage: Int = getColumnIndexOrThrow(_statement, "effect_image")
                    val _columnIndexOfEffectBackground1: Int = getColumnIndexOrThrow(_statement, "effect_background1")
                    val _columnIndexOfEffectBackground2: Int = getColumnIndexOrThrow(_statement, "effect_background2")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                    val _result: MutableList<PlayFriendEntity> =
                        mutableListOf()
                    // Each pass builds one entity from the current row. Rows are visited in name
                    // order, and in SQLite's default binary collation upper case letters come
                    // before lower case ones unless the column declares another collation.
                    while (_statement.step()) {
                        val _item: PlayFriendEntity
                        val _tmpId: Int
                        // Numeric columns are narrowed from Long to Int here, with the same
                        // low-32-bit rule as in loadFriends.
                        _tmpId = _statement.getLong(_columnIndexOfId).toInt()
                        val _tmpScenarioId: Int
                        _tmpScenarioId = _statement.getLong(_columnIndexOfScenarioId).toInt()
                        val _tmpActor: String
                        _tmpActor = _statement.getText(_columnIndexOfActor)
                        val _tmpName: String
                        _tmpName = _statement.getText(_columnIndexOfName)
                        val _tmpMessage: String
                        _tmpMessage = _statement.getText(_columnIndexOfMessage)
                        val _tmpImage: String
                        _tmpImage = _statement.getText(_columnIndexOfImage)
                        val _tmpBackground1: String
                        _tmpBackground1 = _statement.getText(_columnIndexOfBackground1)
                        val _tmpBackground2: String
                        _tmpBackground2 = _statement.getText(_columnIndexOfBackground2)
                        val _tmpType: Int
                        _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                        val _tmpStatus: Int
                        _tmpStatus = _statement.getLong(_columnIndexOfStatus).toInt()
                        val _tmpGold: Int
                        _tmpGold = _statement.getLong(_columnIndexOfGold).toInt()
                        val _tmpOrder: Int
                        _tmpOrder = _statement.getLong(_columnIndexOfOrder).toInt()
                        val _tmpDescription: String
                        _tmpDescription = _statement.getText(_columnIndexOfDescription)
                        val _tmpOs: String
                        _tmpOs = _statement.getText(_columnIndexOfOs)
                        val _tmpEffectName: String
                        _tmpEffectName = _statement.getText(_columnIndexOfEffectName)
                        val _tmpEffectMessage: String
                        _tmpEffectMessage = _statement.getText(_columnIndexOfEffectMessage)
                        val _tmpEffectImage: String
                        _tmpEffectImage = _statement.getText(_columnIndexOfEffectImage)
                        val _tmpEffectBackground1: String
                        _tmpEffectBackground1 = _statement.getText(_columnIndexOfEffectBackground1)
                        val _tmpEffectBackground2: String
                        _tmpEffectBackground2 = _statement.getText(_columnIndexOfEffectBackground2)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                        _item =
                            PlayFriendEntity(
                                id = _tmpId,
                                scenarioId = _tmpScenarioId,
                                actor = _tmpActor,
                                name = _tmpName,
                                message = _tmpMessage,
                                image = _tmpImage,
                                background1 = _tmpBackground1,
                                background2 = _tmpBackground2,
                                type = _tmpType,
                                status = _tmpStatus,
                                gold = _tmpGold,
                                order = _tmpOrder,
                                description = _tmpDescription,
                                os = _tmpOs,
                                effectName = _tmpEffectName,
                                effectMessage = _tmpEffectMessage,
                                effectImage = _tmpEffectImage,
                                effectBackground1 = _tmpEffectBackground1,
                                effectBackground2 = _tmpEffectBackground2,
                                timestamp = _tmpTimestamp,
                            )
                        _result.add(_item)
                    }
                    // The list becomes the value returned by performSuspending, and so by this
                    // suspend function.
                    _result
                } finally {
                    _statement.close()
                }
            },
        )

    /**
     * Returns a stream that runs the query on subscription and runs it again each time
     * play_friends is reported changed. Each run emits a fresh list, so inserts, updates and
     * deletes made through this DAO all lead to a new emission. Only rows whose status equals 1
     * are included.
     */
    override fun loadActiveFriends(scenarioId: Int): Flowable<List<PlayFriendEntity>> =
        RxRoom.createFlowable(__db, false, arrayOf("play_friends")) { _connection ->
            val _sql: String = "SELECT * FROM play_friends WHERE scenario_id = ? AND status = 1 ORDER BY name ASC"
            // The statement is prepared anew on every re-run of the Flowable and closed in the
            // finally below, so no statement lives between emissions.
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Only the scenario id is bound. The value 1 for status is written into the SQL,
                // so it cannot be changed per call.
                var _argIndex: Int = 1
                _statement.bindLong(_argIndex, scenarioId.toLong())
                // Column indices are looked up again on each emission, because the statement
                // itself is new each time.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_statement, "scenario_id")
                val _columnIndexOfActor: Int = getColumnIndexOrThrow(_statement, "actor")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_statement, "message")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_statement, "image")
                val _columnIndexOfBackground1: Int = getColumnIndexOrThrow(_statement, "background1")
                val _columnIndexOfBackground2: Int = getColumnIndexOrThrow(_statement, "background2")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfGold: Int = getColumnIndexOrThrow(_statement, "gold")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_statement, "order")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_statement, "description")
                val _columnIndexOfOs: Int = getColumnIndexOrThrow(_statement, "os")
                val _columnIndexOfEffectName: Int = getColumnIndexOrThrow(_statement, "effect_name")
                val _columnIndexOfEffectMessage: Int = getColumnIndexOrThrow(_statement, "effect_message")
                val _columnIndexOfEffectImage: Int = getColumnIndexOrThrow(_statement, "effect_image")
                val _columnIndexOfEffectBackground1: Int = getColumnIndexOrThrow(_statement, "effect_background1")
                val _columnIndexOfEffectBackground2: Int = getColumnIndexOrThrow(_statement, "effect_background2")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                val _result:
                    MutableList<PlayFriendEntity> =
                        mutableListOf()
                // A scenario with no rows of status 1 makes this loop run zero times, and the
                // Flowable emits an empty list rather than nothing.
                while (_statement.step()) {
                    val _item: PlayFriendEntity
                    val _tmpId: Int
                    _tmpId = _statement.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _statement.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpActor: String
                    _tmpActor = _statement.getText(_columnIndexOfActor)
                    val _tmpName: String
                    _tmpName = _statement.getText(_columnIndexOfName)
                    val _tmpMessage: String
                    _tmpMessage = _statement.getText(_columnIndexOfMessage)
                    val _tmpImage: String
                    _tmpImage = _statement.getText(_columnIndexOfImage)
                    val _tmpBackground1: String
                    _tmpBackground1 = _statement.getText(_columnIndexOfBackground1)
                    val _tmpBackground2: String
                    _tmpBackground2 = _statement.getText(_columnIndexOfBackground2)
                    val _tmpType: Int
                    _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                    val _tmpStatus: Int
                    // Because of the WHERE clause, every entity emitted here has status 1.
                    _tmpStatus = _statement.getLong(_columnIndexOfStatus).toInt()
                    val _tmpGold: Int
                    _tmpGold = _statement.getLong(_columnIndexOfGold).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = _statement.getLong(_columnIndexOfOrder).toInt()
                    val _tmpDescription: String
                    _tmpDescription = _statement.getText(_columnIndexOfDescription)
                    val _tmpOs: String
                    _tmpOs = _statement.getText(_columnIndexOfOs)
                    val _tmpEffectName: String
                    _tmpEffectName = _statement.getText(_columnIndexOfEffectName)
                    val _tmpEffectMessage: String
                    _tmpEffectMessage = _statement.getText(_columnIndexOfEffectMessage)
                    val _tmpEffectImage: String
                    _tmpEffectImage = _statement.getText(_columnIndexOfEffectImage)
                    val _tmpEffectBackground1: String
                    _tmpEffectBackground1 = _statement.getText(_columnIndexOfEffectBackground1)
                    val _tmpEffectBackground2: String
                    _tmpEffectBackground2 = _statement.getText(_columnIndexOfEffectBackground2)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    _item =
                        PlayFriendEntity(
                            id = _tmpId,
                            scenarioId = _tmpScenarioId,
                            actor = _tmpActor,
                            name = _tmpName,
                            message = _tmpMessage,
                            image = _tmpImage,
                            background1 = _tmpBackground1,
                            background2 = _tmpBackground2,
                            type = _tmpType,
                            status = _tmpStatus,
                            gold = _tmpGold,
                            order = _tmpOrder,
                            description = _tmpDescription,
                            os = _tmpOs,
                            effectName = _tmpEffectName,
                            effectMessage = _tmpEffectMessage,
                            effectImage = _tmpEffectImage,
                            effectBackground1 = _tmpEffectBackground1,
                            effectBackground2 = _tmpEffectBackground2,
                            timestamp = _tmpTimestamp,
                        )
                    _result.add(_item)
                }
                // The list is handed to the Flowable as one emission, and the next change to
                // play_friends produces a new list.
                _result
            } finally {
                _statement.close()
            }
        }

    /**
     * Streams every row of every scenario, sorted by actor, and re-emits on each change to
     * play_friends. Rows with the same actor in different scenarios have no defined order among
     * themselves, because the SQL sorts on actor only.
     */
    override fun getAll(): Flowable<List<PlayFriendEntity>> =
        RxRoom.createFlowable(__db, false, arrayOf("play_friends")) { _connection ->
            val _sql: String = "SELECT * FROM play_friends ORDER BY actor ASC"
            // This query has no placeholders, so no bind step comes between prepare and the index
            // lookups.
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The same twenty lookups as in the filtered queries. A missing column throws
                // before any row is emitted.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_statement, "scenario_id")
                val _columnIndexOfActor: Int = getColumnIndexOrThrow(_statement, "actor")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_statement, "message")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_statement, "image")
                val _columnIndexOfBackground1: Int = getColumnIndexOrThrow(_statement, "background1")
                val _columnIndexOfBackground2: Int = getColumnIndexOrThrow(_statement, "background2")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfGold: Int = getColumnIndexOrThrow(_statement, "gold")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_statement, "order")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_statement, "description")
                val _columnIndexOfOs: Int = getColumnIndexOrThrow(_statement, "os")
                val _columnIndexOfEffectName: Int = getColumnIndexOrThrow(_statement, "effect_name")
                val _columnIndexOfEffectMessage: Int = getColumnIndexOrThrow(_statement, "effect_message")
                val _columnIndexOfEffectImage: Int = getColumnIndexOrThrow(_statement, "effect_image")
                val _columnIndexOfEffectBackground1: Int = getColumnIndexOrThrow(_statement, "effect_background1")
                val _columnIndexOfEffectBackground2: Int = getColumnIndexOrThrow(_statement, "effect_background2")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                val _result:
                    MutableList<PlayFriendEntity> =
                        mutableListOf()
                // The whole table is read into memory on each emission, so the list size grows
                // with the number of stored rows.
                while (_statement.step()) {
                    val _item: PlayFriendEntity
                    val _tmpId: Int
                    _tmpId = _statement.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioId: Int
                    // Unlike the filtered queries, the scenario id differs from row to row here,
                    // so callers must group by scenarioId themselves if they need it.
                    _tmpScenarioId = _statement.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpActor: String
                    _tmpActor = _statement.getText(_columnIndexOfActor)
                    val _tmpName: String
                    _tmpName = _statement.getText(_columnIndexOfName)
                    val _tmpMessage: String
                    _tmpMessage = _statement.getText(_columnIndexOfMessage)
                    val _tmpImage: String
                    _tmpImage = _statement.getText(_columnIndexOfImage)
                    val _tmpBackground1: String
                    _tmpBackground1 = _statement.getText(_columnIndexOfBackground1)
                    val _tmpBackground2: String
                    _tmpBackground2 = _statement.getText(_columnIndexOfBackground2)
                    val _tmpType: Int
                    _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _statement.getLong(_columnIndexOfStatus).toInt()
                    val _tmpGold: Int
                    _tmpGold = _statement.getLong(_columnIndexOfGold).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = _statement.getLong(_columnIndexOfOrder).toInt()
                    val _tmpDescription: String
                    _tmpDescription = _statement.getText(_columnIndexOfDescription)
                    val _tmpOs: String
                    _tmpOs = _statement.getText(_columnIndexOfOs)
                    val _tmpEffectName: String
                    _tmpEffectName = _statement.getText(_columnIndexOfEffectName)
                    val _tmpEffectMessage: String
                    _tmpEffectMessage = _statement.getText(_columnIndexOfEffectMessage)
                    val _tmpEffectImage: String
                    _tmpEffectImage = _statement.getText(_columnIndexOfEffectImage)
                    val _tmpEffectBackground1: String
                    _tmpEffectBackground1 = _statement.getText(_columnIndexOfEffectBackground1)
                    val _tmpEffectBackground2: String
                    _tmpEffectBackground2 = _statement.getText(_columnIndexOfEffectBackground2)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    _item =
                        PlayFriendEntity(
                            id = _tmpId,
                            scenarioId = _tmpScenarioId,
                            actor = _tmpActor,
                            name = _tmpName,
                            message = _tmpMessage,
                            image = _tmpImage,
                            background1 = _tmpBackground1,
                            background2 = _tmpBackground2,
                            type = _tmpType,
                            status = _tmpStatus,
                            gold = _tmpGold,
                            order = _tmpOrder,
                            description = _tmpDescription,
                            os = _tmpOs,
                            effectName = _tmpEffectName,
                            effectMessage = _tmpEffectMessage,
                            effectImage = _tmpEffectImage,
                            effectBackground1 = _tmpEffectBackground1,
                            effectBackground2 = _tmpEffectBackground2,
                            timestamp = _tmpTimestamp,
                        )
                    _result.add(_item)
                }
                // Returned as the Flowable's next list. An empty table gives an empty list.
                _result
            } finally {
                _statement.close()
            }
        }

    /**
     * Removes every row of every scenario in one write transaction. The Flowable queries above
     * then re-run and emit empty lists.
     */
    override fun deleteAll(): Completable =
        RxRoom.createCompletable(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM play_friends"
            // A fresh statement is prepared and is closed in the finally, even if step throws.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One call to step runs the whole DELETE. Its result and the number of deleted
                // rows are not used, so the Completable only signals completion or error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Deletes only rows whose scenario_id equals the argument. An id with no rows completes
     * normally with nothing changed.
     */
    override fun deleteScenarioFriends(scenarioId: Int): Completable =
        RxRoom.createCompletable(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM play_friends WHERE scenario_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single placeholder gets the widened scenario id. Rows of other scenarios are
                // never matched.
                _stmt.bindLong(_argIndex, scenarioId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Looks up rows by scenario and actor and returns them as a list, so more than one row for the
     * same pair would all be returned. The SQL has no ORDER BY, so the order of such rows is
     * whatever SQLite produces.
     */
    override fun getFriend(
        scenarioId: Int,
        actor: String,
    ): Maybe<List<PlayFriendEntity>> =
        RxRoom.createMaybe(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM play_friends WHERE scenario_id = ? AND actor = ?"
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are bound in the order they appear in the WHERE clause: scenario id
                // at 1, actor text at 2.
                var _argIndex: Int = 1
                _statement.bindLong(_argIndex, scenarioId.toLong())
                _argIndex = 2
                // actor is compared with =, which is an exact, case-sensitive text match under
                // SQLite's default binary collation unless the column declares another collation.
                _statement.bindText(_argIndex, actor)
                // The index lookups and the row loop below follow the same pattern as the other
                // reads.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
                val _columnIndexOfScenarioId: Int = getColumnIndexOrThrow(_statement, "scenario_id")
                val _columnIndexOfActor: Int = getColumnIndexOrThrow(_statement, "actor")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_statement, "message")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_statement, "image")
                val _columnIndexOfBackground1: Int = getColumnIndexOrThrow(_statement, "background1")
                val _columnIndexOfBackground2: Int = getColumnIndexOrThrow(_statement, "background2")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
                val _columnIndexOfGold: Int = getColumnIndexOrThrow(_statement, "gold")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_statement, "order")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_statement, "description")
                val _columnIndexOfOs: Int = getColumnIndexOrThrow(_statement, "os")
                val _columnIndexOfEffectName: Int = getColumnIndexOrThrow(_statement, "effect_name")
                val _columnIndexOfEffectMessage: Int = getColumnIndexOrThrow(_statement, "effect_message")
                val _columnIndexOfEffectImage: Int = getColumnIndexOrThrow(_statement, "effect_image")
                val _columnIndexOfEffectBackground1: Int = getColumnIndexOrThrow(_statement, "effect_background1")
                val _columnIndexOfEffectBackground2: Int = getColumnIndexOrThrow(_statement, "effect_background2")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_statement, "timestamp")
                val _result:
                    MutableList<PlayFriendEntity> =
                        mutableListOf()
                // No match leaves the list empty. The block still returns that empty list to the
                // Maybe.
                while (_statement.step()) {
                    val _item: PlayFriendEntity
                    val _tmpId: Int
                    _tmpId = _statement.getLong(_columnIndexOfId).toInt()
                    val _tmpScenarioId: Int
                    _tmpScenarioId = _statement.getLong(_columnIndexOfScenarioId).toInt()
                    val _tmpActor: String
                    _tmpActor = _statement.getText(_columnIndexOfActor)
                    val _tmpName: String
                    _tmpName = _statement.getText(_columnIndexOfName)
                    val _tmpMessage: String
                    _tmpMessage = _statement.getText(_columnIndexOfMessage)
                    val _tmpImage: String
                    _tmpImage = _statement.getText(_columnIndexOfImage)
                    val _tmpBackground1: String
                    _tmpBackground1 = _statement.getText(_columnIndexOfBackground1)
                    val _tmpBackground2: String
                    _tmpBackground2 = _statement.getText(_columnIndexOfBackground2)
                    val _tmpType: Int
                    _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _statement.getLong(_columnIndexOfStatus).toInt()
                    val _tmpGold: Int
                    _tmpGold = _statement.getLong(_columnIndexOfGold).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = _statement.getLong(_columnIndexOfOrder).toInt()
                    val _tmpDescription: String
                    _tmpDescription = _statement.getText(_columnIndexOfDescription)
                    val _tmpOs: String
                    _tmpOs = _statement.getText(_columnIndexOfOs)
                    val _tmpEffectName: String
                    _tmpEffectName = _statement.getText(_columnIndexOfEffectName)
                    val _tmpEffectMessage: String
                    _tmpEffectMessage = _statement.getText(_columnIndexOfEffectMessage)
                    val _tmpEffectImage: String
                    _tmpEffectImage = _statement.getText(_columnIndexOfEffectImage)
                    val _tmpEffectBackground1: String
                    _tmpEffectBackground1 = _statement.getText(_columnIndexOfEffectBackground1)
                    val _tmpEffectBackground2: String
                    _tmpEffectBackground2 = _statement.getText(_columnIndexOfEffectBackground2)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _statement.getLong(_columnIndexOfTimestamp)
                    _item =
                        PlayFriendEntity(
                            id = _tmpId,
                            scenarioId = _tmpScenarioId,
                            actor = _tmpActor,
                            name = _tmpName,
                            message = _tmpMessage,
                            image = _tmpImage,
                            background1 = _tmpBackground1,
                            background2 = _tmpBackground2,
                            type = _tmpType,
                            status = _tmpStatus,
                            gold = _tmpGold,
                            order = _tmpOrder,
                            description = _tmpDescription,
                            os = _tmpOs,
                            effectName = _tmpEffectName,
                            effectMessage = _tmpEffectMessage,
                            effectImage = _tmpEffectImage,
                            effectBackground1 = _tmpEffectBackground1,
                            effectBackground2 = _tmpEffectBackground2,
                            timestamp = _tmpTimestamp,
                        )
                    _result.add(_item)
                }
                // The list is the Maybe's result, holding zero, one or more rows.
                _result
            } finally {
                _statement.close()
            }
        }

    /**
     * Sets effect_name on every row that matches both scenario and actor, inside a write
     * transaction. A pair with no rows changes nothing and raises no error. Nothing is returned,
     * so callers cannot tell how many rows changed. Subscribers to the Flowable queries get a new
     * list afterwards.
     */
    override suspend fun updateEffectName(
        scenarioId: Int,
        actor: String,
        effectName: String,
    ) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                val _sql: String = "UPDATE play_friends SET effect_name = ? WHERE scenario_id = ? AND actor = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Binding order follows the SQL text: the new value at 1 because its
                    // placeholder in SET comes first, then scenario id at 2 and actor at 3.
                    // Swapping them would search for the new value as an actor.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, effectName)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, scenarioId.toLong())
                    _argIndex = 3
                    _stmt.bindText(_argIndex, actor)
                    // One step runs the UPDATE. No row data is read back.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    /**
     * Same shape as updateEffectName, but it writes effect_message. It touches every row matching
     * both scenario and actor, and nothing when none match.
     */
    override suspend fun updateEffectMessage(
        scenarioId: Int,
        actor: String,
        effectMessage: String,
    ) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                val _sql: String = "UPDATE play_friends SET effect_message = ? WHERE scenario_id = ? AND actor = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // The new message goes to placeholder 1 and the two WHERE values to 2 and 3,
                    // in the order of the SQL text.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, effectMessage)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, scenarioId.toLong())
                    _argIndex = 3
                    _stmt.bindText(_argIndex, actor)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    /**
     * Writes effect_image for the matching scenario and actor rows within a transaction. Zero
     * matches leave the table as it was.
     */
    override suspend fun updateEffectImage(
        scenarioId: Int,
        actor: String,
        effectImage: String,
    ) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                val _sql: String = "UPDATE play_friends SET effect_image = ? WHERE scenario_id = ? AND actor = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // The index order is the same as in the other update methods: the value first,
                    // then scenario id, then actor.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, effectImage)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, scenarioId.toLong())
                    _argIndex = 3
                    _stmt.bindText(_argIndex, actor)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    /**
     * Writes the given value into effect_background1 only. effect_background2 keeps whatever it
     * held before, so a caller that needs both columns changed has to write the second one another
     * way, for example through upsert.
     */
    override suspend fun updateEffectBackground(
        scenarioId: Int,
        actor: String,
        effectBackground: String,
    ) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                val _sql: String = "UPDATE play_friends SET effect_background1 = ? WHERE scenario_id = ? AND actor = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // effectBackground is bound at 1, which is the placeholder of
                    // effect_background1 in SET. Scenario id and actor follow at 2 and 3.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, effectBackground)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, scenarioId.toLong())
                    _argIndex = 3
                    _stmt.bindText(_argIndex, actor)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    /**
     * The empty list says that no type converter is needed. Every field of the entity is bound and
     * read directly as Long or text.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
