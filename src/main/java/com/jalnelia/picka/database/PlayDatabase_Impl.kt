/*
 * Supplies the concrete PlayDatabase that Room opens: it declares a 22-table SQLite schema, checks
 * an existing database file against that schema, and hands out DAO objects bound to this database.
 * Room calls createOpenDelegate to get the object that creates, drops, validates and opens the
 * tables. It calls createInvalidationTracker to learn which tables observers may watch, and
 * getRequiredTypeConverterClasses to learn which converters each DAO needs. The same table list is
 * repeated in createAllTables, dropAllTables, onValidateSchema, clearAllTables and the
 * invalidation tracker, and all these copies must stay in step. Each DAO accessor returns one
 * instance that is built on first use and kept for the life of the database object.
 */
package com.jalnelia.picka.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import com.jalnelia.picka.database.dao.NotificationDao
import com.jalnelia.picka.database.dao.PlayFriendDao
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao
import com.jalnelia.picka.database.dao.PlayMessageDao
import com.jalnelia.picka.database.dao.PlayRoomDao
import com.jalnelia.picka.database.dao.PlayScenarioDao
import com.jalnelia.picka.database.dao.PlayUserDao
import com.jalnelia.picka.database.dao.PushHashKeyDao
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayMessageDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroSaveDataDao
import com.jalnelia.picka.database.dao.story.ama.VeltaVexRecordDao
import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao

import app.database.PlayScenarioDaoImpl
import app.database.PlayRoomDaoImpl
import app.database.PlayFriendDaoImpl
import app.database.PlayMessageDaoImpl
import app.database.PlayUserDaoImpl
import app.database.PlayLogCurrencyDaoImpl
import app.database.PushHashKeyDaoImpl
import app.database.NotificationDaoImpl
import app.database.dao.RennoVanMessageDaoImpl
import app.database.dao.RennoVanRoomDaoImpl
import app.database.dao.TorteTroRennoVanMessageDaoImpl
import app.database.dao.TorteTroRennoVanRoomDaoImpl
import app.tortetro.dao.TorteTroDaoImpl
import app.tortetro.dao.TorteTroPlayRoomDaoImpl
import app.tortetro.dao.TorteTroPlayFriendDaoImpl
import app.tortetro.dao.TorteTroPlayMessageDaoImpl
import app.tortetro.dao.TorteTroSaveDataDaoImpl
import veltavex.VeltaVexRecordDaoImpl
import app.database.tarot.TarotMasterProgressDaoImpl
import app.database.tarot.TarotMessageDaoImpl
import dao.PriviZaPlayMessageDaoImpl
import dao.PriviZaPlayRoomDaoImpl

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

/**
 * Extends PlayDatabase and implements its abstract DAO accessors along with Room's schema,
 * clearing and tracking hooks. No DAO work happens at construction, because every DAO field below
 * is filled lazily on first access. The suppressions cover the unchecked casts, deprecated calls
 * and visibility hints that the members of this class would otherwise raise.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "DEPRECATION", "UNCHECKED_CAST")
public class PlayDatabase_Impl : PlayDatabase() {

    /**
     * Kotlin's default lazy delegate is synchronized. If two threads ask for this DAO at the same
     * moment, only one PlayScenarioDaoImpl is built and both threads get that instance. Passing
     * this lets the DAO run its statements through this database. Every DAO field below follows
     * the same pattern, differing only in the implementation class it builds.
     */
    private val playScenarioDao by lazy {
        PlayScenarioDaoImpl(this)
    }

    private val playRoomDao by lazy {
        PlayRoomDaoImpl(this)
    }

    private val playFriendDao by lazy {
        PlayFriendDaoImpl(this)
    }

    private val playMessageDao by lazy {
        PlayMessageDaoImpl(this)
    }

    private val playUserDao by lazy {
        PlayUserDaoImpl(this)
    }

    private val playLogCurrencyDao by lazy {
        PlayLogCurrencyDaoImpl(this)
    }

    /**
     * The TorteTro DAO fields work with entity classes that onValidateSchema checks against the
     * tables whose names start with ending_book. The Kotlin type names and the SQL table names
     * therefore differ, so when tracing their SQL, search by table name rather than by class name.
     */
    private val torteTroDao by lazy {
        TorteTroDaoImpl(this)
    }

    private val torteTroPlayRoomDao by lazy {
        TorteTroPlayRoomDaoImpl(this)
    }

    private val torteTroPlayFriendDao by lazy {
        TorteTroPlayFriendDaoImpl(this)
    }

    private val torteTroPlayMessageDao by lazy {
        TorteTroPlayMessageDaoImpl(this)
    }

    private val torteTroSaveDataDao by lazy {
        TorteTroSaveDataDaoImpl(this)
    }

    private val pushHashKeyDao by lazy {
        PushHashKeyDaoImpl(this)
    }

    private val notificationDao by lazy {
        NotificationDaoImpl(this)
    }

    /**
     * VeltaVexRecordDaoImpl is imported from a different package than the other implementations,
     * but it is built the same way. Its entity is validated against the ama_visit_record table.
     */
    private val veltaVexRecordDao by lazy {
        VeltaVexRecordDaoImpl(this)
    }

    private val tarotMessageDao by lazy {
        TarotMessageDaoImpl(this)
    }

    private val tarotMasterProgressDao by lazy {
        TarotMasterProgressDaoImpl(this)
    }

    /**
     * The PriviZa entity classes are validated against the ai_companion_play_messages and
     * ai_companion_play_rooms tables. Those tables share the naming split seen in the TorteTro
     * group.
     */
    private val priviZaPlayMessageDao by lazy {
        PriviZaPlayMessageDaoImpl(this)
    }

    private val priviZaPlayRoomDao by lazy {
        PriviZaPlayRoomDaoImpl(this)
    }

    /**
     * The RennoVan entities are checked against ai_bubble_rooms and ai_bubble_messages. The
     * TorteTroRennoVan fields further down belong to the ending_book_ai_bubble_rooms and
     * ending_book_ai_bubble_messages copies of those tables.
     */
    private val rennoVanRoomDao by lazy {
        RennoVanRoomDaoImpl(this)
    }

    private val rennoVanMessageDao by lazy {
        RennoVanMessageDaoImpl(this)
    }

    private val torteTroRennoVanRoomDao by lazy {
        TorteTroRennoVanRoomDaoImpl(this)
    }

    private val torteTroRennoVanMessageDao by lazy {
        TorteTroRennoVanMessageDaoImpl(this)
    }

    /**
     * Room calls this while setting up the database and drives the returned delegate's hooks
     * itself. On a new file it runs createAllTables and onCreate. Around migrations it runs
     * onPreMigrate, onValidateSchema and onPostMigrate. Once the file is usable it runs onOpen.
     * None of these hooks should be called directly from app code.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // 21 is the schema version that Room compares with the version stored in the file; raising
        // it is what makes Room look for migrations on existing installs. The first string is the
        // identity hash, and it must stay identical to the literal written into room_master_table
        // at the end of createAllTables. The second string is the legacy form of that hash, which
        // Room also accepts.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(21, "c2d881dd0eaa968710b9f00259acc101", "b05e18c19a9a4a62123fdc252b8d4ace") {
            // Runs only when Room creates a fresh file, so it builds the version-21 schema
            // directly rather than stepping through older versions. IF NOT EXISTS keeps a repeated
            // call from failing on tables that are already present. No table declares a foreign
            // key, so the order of these statements does not matter for correctness.
            public override fun createAllTables(connection: SQLiteConnection) {
                // Every column except id is NOT NULL with no DEFAULT, so an insert must supply all
                // 26 non-key columns. Note that status is TEXT here, while the status columns of
                // play_rooms and play_friends are INTEGER. onValidateSchema expects exactly these
                // declared types.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `play_scenario` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_type` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, `scenario_title` TEXT NOT NULL, `scenario_sub_title` TEXT NOT NULL, `scenario_image` TEXT NOT NULL, `stage_id` TEXT NOT NULL, `stage_type` TEXT NOT NULL, `stage_image` TEXT NOT NULL, `stage_title` TEXT NOT NULL, `stage_sub_title` TEXT NOT NULL, `role_type` INTEGER NOT NULL, `role_key` TEXT NOT NULL, `role_actor` TEXT NOT NULL, `role_name` TEXT NOT NULL, `role_message` TEXT NOT NULL, `role_image` TEXT NOT NULL, `role_background` TEXT NOT NULL, `status` TEXT NOT NULL, `total_save_num` INTEGER NOT NULL, `open_save_num` INTEGER NOT NULL, `user_save_num` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `activation` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `hidden` INTEGER NOT NULL)")
                // scenario_id is unique while id is the row key, so each scenario_id value can
                // appear at most once. For example, inserting scenario_id 7 a second time fails,
                // unless the DAO's conflict strategy replaces or ignores the new row.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_scenario_scenario_id` ON `play_scenario` (`scenario_id`)")
                // This plain index on timestamp lets ordering or range filters on that column
                // avoid a full table scan.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_scenario_timestamp` ON `play_scenario` (`timestamp`)")
                // group is an SQL keyword, which is why names are backtick-quoted; without the
                // quotes this statement would not parse. The image1 to image4, effect_* and theme
                // columns are all NOT NULL TEXT, so an absent value must be written as some
                // non-null string, such as an empty one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `play_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actor_list` TEXT NOT NULL, `actor_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_lock` INTEGER NOT NULL, `image` TEXT NOT NULL, `image1` TEXT NOT NULL, `image2` TEXT NOT NULL, `image3` TEXT NOT NULL, `image4` TEXT NOT NULL, `background` TEXT NOT NULL, `status` INTEGER NOT NULL, `recent_chat` TEXT NOT NULL, `badge` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `os` TEXT NOT NULL, `effect_image` TEXT NOT NULL, `effect_title` TEXT NOT NULL, `effect_background` TEXT NOT NULL, `theme` TEXT NOT NULL, `group` TEXT NOT NULL)")
                // room_id is unique only within a scenario. Rows (3, 1) and (4, 1) can coexist,
                // but a second (3, 1) row breaks this unique index.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_rooms_scenario_id_room_id` ON `play_rooms` (`scenario_id`, `room_id`)")
                // Because scenario_id comes first, this index serves filters on scenario_id alone
                // as well as on scenario_id together with status. A filter on status alone cannot
                // use it.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_rooms_scenario_id_status` ON `play_rooms` (`scenario_id`, `status`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_rooms_timestamp` ON `play_rooms` (`timestamp`)")
                // order is another keyword that needs quoting. The unique (scenario_id, actor)
                // pair allows one friend row per actor within each scenario. The separate actor
                // index, created next, lets queries find an actor across all scenarios.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `play_friends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `actor` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `background1` TEXT NOT NULL, `background2` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `gold` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `os` TEXT NOT NULL, `effect_name` TEXT NOT NULL, `effect_message` TEXT NOT NULL, `effect_image` TEXT NOT NULL, `effect_background1` TEXT NOT NULL, `effect_background2` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_friends_scenario_id_actor` ON `play_friends` (`scenario_id`, `actor`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_friends_actor` ON `play_friends` (`actor`)")
                // ack_id is indexed but not unique, so several messages may share one value.
                // failed is an INTEGER column because SQLite has no boolean type.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ack_id` TEXT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `body_type` INTEGER NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `failed` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_messages_id_stage_id` ON `play_messages` (`id`, `stage_id`)")
                // This index matches the unique (scenario_id, room_id) pair of play_rooms, so the
                // messages of one room can be found without scanning the whole table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_messages_scenario_id_room_id` ON `play_messages` (`scenario_id`, `room_id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_play_messages_ack_id` ON `play_messages` (`ack_id`)")
                // value_string and value_int are the only nullable columns in the play_* tables,
                // so a row can hold a text value, a number, or neither. key is a keyword and is
                // quoted.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `play_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value_string` TEXT, `value_int` INTEGER)")
                // Each key may occur only once. With key x already present, a second insert of x
                // conflicts, so changing a value means updating or replacing the existing row.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_user_key` ON `play_user` (`key`)")
                // This table has no secondary index, so any filter other than one on id scans
                // every row. inserted_date and expiration_date are NOT NULL INTEGER columns, so
                // even a row with no meaningful expiry must store some number there.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `play_log_currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `source` TEXT NOT NULL, `source_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `value_type` TEXT NOT NULL, `value` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL)")
                // id is declared INTEGER NOT NULL with a separate PRIMARY KEY clause and no
                // AUTOINCREMENT. It still acts as SQLite's rowid alias, but ids freed by deleted
                // rows may be reused. Every column after title may be NULL, and onValidateSchema
                // expects exactly that nullability.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `empty` INTEGER, `scenario_id` INTEGER, `scenario_title` TEXT, `image` TEXT, `role_name` TEXT, PRIMARY KEY(`id`))")
                // Unlike play_rooms, id here lacks NOT NULL, so its validation entry sets notNull
                // to false. The table also omits os, badge and the effect_* columns and adds
                // book_id. book_id has no REFERENCES clause, so SQLite never checks that the
                // matching ending_book row exists.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book_play_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actor_list` TEXT NOT NULL, `actor_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_lock` INTEGER NOT NULL, `image` TEXT NOT NULL, `image1` TEXT NOT NULL, `image2` TEXT NOT NULL, `image3` TEXT NOT NULL, `image4` TEXT NOT NULL, `background` TEXT NOT NULL, `status` INTEGER NOT NULL, `recent_chat` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `theme` TEXT NOT NULL, `group` TEXT NOT NULL, `book_id` INTEGER NOT NULL)")
                // Indexing book_id lets all rooms of one book be found or deleted without scanning
                // the table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ending_book_play_rooms_book_id` ON `ending_book_play_rooms` (`book_id`)")
                // A single background column takes the place of background1 and background2, and
                // there are no gold, os or effect_* columns. Code that copies a play_friends row
                // into this table therefore has to drop or merge those values.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book_play_friends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scenario_id` INTEGER NOT NULL, `actor` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `background` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `book_id` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ending_book_play_friends_book_id` ON `ending_book_play_friends` (`book_id`)")
                // This mirrors play_messages with an added book_id, but it has no unique index.
                // The database will not reject duplicate message rows within one book.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book_play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ack_id` TEXT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `body_type` INTEGER NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `failed` INTEGER NOT NULL)")
                // The (book_id, room_id) index serves per-room lookups inside one book.
                // onValidateSchema expects both this index and the book_id index created next, so
                // removing either one makes validation fail on existing files.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ending_book_play_messages_book_id_room_id` ON `ending_book_play_messages` (`book_id`, `room_id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ending_book_play_messages_book_id` ON `ending_book_play_messages` (`book_id`)")
                // book_id is nullable here, unlike in the other ending_book_* tables, so a save
                // row can exist without any book. index is a keyword and is quoted.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book_save_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `save_key` TEXT NOT NULL, `index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `is_current_playing` INTEGER NOT NULL, `is_experienced` INTEGER NOT NULL, `book_id` INTEGER)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ending_book_save_data_book_id` ON `ending_book_save_data` (`book_id`)")
                // The only column is also the primary key, so the table holds a set of distinct
                // strings; inserting the same hash_key twice conflicts on the key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `push_hash_keys` (`hash_key` TEXT NOT NULL, PRIMARY KEY(`hash_key`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_push_hash_keys_hash_key` ON `push_hash_keys` (`hash_key`)")
                // hash_key is the primary key, so there is one row per key. type and expired_at
                // accept NULL, while target, value and inserted_at must always be set, because
                // there are no defaults.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`hash_key` TEXT NOT NULL, `target` TEXT NOT NULL, `type` TEXT, `value` TEXT NOT NULL, `expired_at` INTEGER, `inserted_at` INTEGER NOT NULL, PRIMARY KEY(`hash_key`))")
                // This table has no index beyond id, so lookups by ama_id or content_id scan every
                // row. The VeltaVex entity is validated against it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ama_visit_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ama_id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
                // type is TEXT here, whereas the play_* message tables use an INTEGER type column.
                // Rows are grouped by master_id through the index created next.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tarot_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `master_id` INTEGER NOT NULL, `script_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tarot_messages_master_id` ON `tarot_messages` (`master_id`)")
                // master_id is the primary key, so at most one progress row exists per master.
                // variables is NOT NULL TEXT, so even an empty state must be stored as some
                // string.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tarot_master_progress` (`master_id` INTEGER NOT NULL, `current_script_index` INTEGER NOT NULL, `current_max_turns` INTEGER NOT NULL, `variables` TEXT NOT NULL, PRIMARY KEY(`master_id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tarot_master_progress_master_id` ON `tarot_master_progress` (`master_id`)")
                // Rows point to a room only through room_id, which is indexed next. There is no
                // foreign key to ai_companion_play_rooms, so deleting a room leaves its messages
                // in place unless DAO code removes them as well.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_companion_play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ai_companion_play_messages_room_id` ON `ai_companion_play_messages` (`room_id`)")
                // id has no AUTOINCREMENT, so freed ids may be reused. ai_actor_info_id_list is
                // one TEXT column, so the whole list of ids has to be held in a single string
                // value.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_companion_play_rooms` (`id` INTEGER NOT NULL, `ai_actor_info_id_list` TEXT NOT NULL, `play_state` TEXT NOT NULL, `recent_message` TEXT NOT NULL, `recent_message_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ai_companion_play_rooms_id` ON `ai_companion_play_rooms` (`id`)")
                // subscriber_count and egg_count are NOT NULL integers, and state is TEXT.
                // onValidateSchema requires the four-column unique index created next exactly as
                // listed, including its column order.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_bubble_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `ack_id` TEXT NOT NULL, `subscriber_count` INTEGER NOT NULL, `egg_count` INTEGER NOT NULL, `state` TEXT NOT NULL, `created_at` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ai_bubble_rooms_id_scenario_id_ack_id_created_at` ON `ai_bubble_rooms` (`id`, `scenario_id`, `ack_id`, `created_at`)")
                // This table has no index besides id and no enforced link to ai_bubble_rooms, so
                // finding the messages of one room scans room_id across all rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_bubble_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                // These two tables copy the ai_bubble tables and add ending_book_id. They name
                // their link column ending_book_id rather than book_id, as the other ending_book_*
                // tables do, so queries that span both groups must use both names.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book_ai_bubble_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ending_book_id` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `ack_id` TEXT NOT NULL, `subscriber_count` INTEGER NOT NULL, `egg_count` INTEGER NOT NULL, `state` TEXT NOT NULL, `created_at` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ending_book_ai_bubble_rooms_id_ending_book_id` ON `ending_book_ai_bubble_rooms` (`id`, `ending_book_id`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ending_book_ai_bubble_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ending_book_id` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                // room_master_table is Room's own bookkeeping table. It is created here but left
                // out of dropAllTables, clearAllTables and the invalidation tracker, so the stored
                // identity hash survives when the app data is cleared.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row with this id and overwrites any earlier
                // hash. The hash literal must equal the identity hash passed to RoomOpenDelegate
                // above, because Room compares the stored value with that one when it opens the
                // file.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2d881dd0eaa968710b9f00259acc101')")
            }

            // Drops exactly the 22 tables that createAllTables makes; their indices go with them,
            // and room_master_table stays. Room uses this for destructive recreation and then runs
            // createAllTables again. A table created there but missing here would survive with its
            // old rows, because of IF NOT EXISTS.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `play_scenario`")
                connection.execSQL("DROP TABLE IF EXISTS `play_rooms`")
                connection.execSQL("DROP TABLE IF EXISTS `play_friends`")
                connection.execSQL("DROP TABLE IF EXISTS `play_messages`")
                connection.execSQL("DROP TABLE IF EXISTS `play_user`")
                connection.execSQL("DROP TABLE IF EXISTS `play_log_currency`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book_play_rooms`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book_play_friends`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book_play_messages`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book_save_data`")
                connection.execSQL("DROP TABLE IF EXISTS `push_hash_keys`")
                connection.execSQL("DROP TABLE IF EXISTS `notifications`")
                connection.execSQL("DROP TABLE IF EXISTS `ama_visit_record`")
                connection.execSQL("DROP TABLE IF EXISTS `tarot_messages`")
                connection.execSQL("DROP TABLE IF EXISTS `tarot_master_progress`")
                connection.execSQL("DROP TABLE IF EXISTS `ai_companion_play_messages`")
                connection.execSQL("DROP TABLE IF EXISTS `ai_companion_play_rooms`")
                connection.execSQL("DROP TABLE IF EXISTS `ai_bubble_rooms`")
                connection.execSQL("DROP TABLE IF EXISTS `ai_bubble_messages`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book_ai_bubble_rooms`")
                connection.execSQL("DROP TABLE IF EXISTS `ending_book_ai_bubble_messages`")
            }

            // Nothing runs after a fresh create, so every table starts empty. Any seed rows would
            // have to be inserted elsewhere.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // internalInitInvalidationTracker sets up change tracking on this connection, so that
            // observers of the tables named in createInvalidationTracker learn when rows change.
            // It runs on every open, not only after a create.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // This is empty, so no cleanup or data fix-up runs after migrations finish.
            public override fun onPostMigrate(connection: SQLiteConnection){
            }

            // Room's helper removes full-text-search sync triggers before any migration runs. It
            // is called even though the shadow-table map in createInvalidationTracker is empty.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Builds the expected TableInfo for each table in turn and compares it with what
            // TableInfo.read finds in the file, following the order of createAllTables. The first
            // mismatch returns immediately with a message that names the table and its entity
            // class, and later tables are not checked. A valid result comes back only when all 22
            // tables match. Every column, type, nullability, key position and index here must
            // agree with the CREATE statements above.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // LinkedHashMap keeps columns in insertion order, so the Expected text of a
                // failure message lists them in declaration order. The equality check itself does
                // not depend on map order.
                val _columnsPlayScenario: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // The arguments are name, declared type, notNull, position in the primary key (1
                // for the key column, 0 otherwise) and default value. id is the only column in
                // this table with a nonzero key position, and no column has a default.
                _columnsPlayScenario.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPlayScenario.put("scenario_type", TableInfo.Column("scenario_type", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("scenario_title", TableInfo.Column("scenario_title", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("scenario_sub_title", TableInfo.Column("scenario_sub_title", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("scenario_image", TableInfo.Column("scenario_image", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("stage_id", TableInfo.Column("stage_id", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("stage_type", TableInfo.Column("stage_type", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("stage_image", TableInfo.Column("stage_image", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("stage_title", TableInfo.Column("stage_title", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("stage_sub_title", TableInfo.Column("stage_sub_title", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("role_type", TableInfo.Column("role_type", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("role_key", TableInfo.Column("role_key", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("role_actor", TableInfo.Column("role_actor", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("role_name", TableInfo.Column("role_name", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("role_message", TableInfo.Column("role_message", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("role_image", TableInfo.Column("role_image", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("role_background", TableInfo.Column("role_background", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsPlayScenario.put("total_save_num", TableInfo.Column("total_save_num", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("open_save_num", TableInfo.Column("open_save_num", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("user_save_num", TableInfo.Column("user_save_num", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("badge", TableInfo.Column("badge", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("activation", TableInfo.Column("activation", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("play_count", TableInfo.Column("play_count", "INTEGER", true, 0, null, 1))
                _columnsPlayScenario.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, 1))
                // No table in this schema has foreign keys, so every foreign-key set in this
                // method stays empty. A REFERENCES clause added to a CREATE statement would make
                // the read table differ from this set and fail validation.
                val _foreignKeysPlayScenario: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPlayScenario: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Each index entry gives the name, the unique flag, the columns and their sort
                // orders. The name must match the CREATE INDEX name, so renaming an index in only
                // one of the two places fails validation.
                _indicesPlayScenario.add(TableInfo.Index("index_play_scenario_scenario_id", true, listOf("scenario_id"), listOf("ASC")))
                _indicesPlayScenario.add(TableInfo.Index("index_play_scenario_timestamp", false, listOf("timestamp"), listOf("ASC")))
                val _infoPlayScenario: TableInfo = TableInfo("play_scenario", _columnsPlayScenario, _foreignKeysPlayScenario, _indicesPlayScenario)
                // TableInfo.read queries the live table's columns, foreign keys and indices
                // through the given connection. For a table that does not exist it returns an info
                // with no columns, which then fails the comparison below.
                val _existingPlayScenario: TableInfo = TableInfo.read(connection, "play_scenario")
                // equals compares the table name, columns, foreign keys and indices. The same
                // compare-then-return step closes each table's block in the rest of this method.
                if (!_infoPlayScenario.equals(_existingPlayScenario)) {
                    // For example, if the file lacks the hidden column, the read info has 26
                    // columns against the 27 expected, so equals is false. The result then carries
                    // the table name with PlayScenarioEntity's full class name, followed by both
                    // descriptions, and Room refuses to continue with the file.
                    return RoomOpenDelegate.ValidationResult(false, "play_scenario(com.jalnelia.picka.database.entity.PlayScenarioEntity).\n" + " Expected:\n" + _infoPlayScenario + "\n" + " Found:\n" + _existingPlayScenario)
                }
                // Three indices are expected for play_rooms. The two composite indices list their
                // columns and sort orders in the same sequence as their CREATE INDEX statements,
                // because the comparison checks that column order.
                val _columnsPlayRooms: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPlayRooms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPlayRooms.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("actor_list", TableInfo.Column("actor_list", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("actor_num", TableInfo.Column("actor_num", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("title_lock", TableInfo.Column("title_lock", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("image1", TableInfo.Column("image1", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("image2", TableInfo.Column("image2", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("image3", TableInfo.Column("image3", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("image4", TableInfo.Column("image4", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("background", TableInfo.Column("background", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("recent_chat", TableInfo.Column("recent_chat", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("badge", TableInfo.Column("badge", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsPlayRooms.put("os", TableInfo.Column("os", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("effect_image", TableInfo.Column("effect_image", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("effect_title", TableInfo.Column("effect_title", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("effect_background", TableInfo.Column("effect_background", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("theme", TableInfo.Column("theme", "TEXT", true, 0, null, 1))
                _columnsPlayRooms.put("group", TableInfo.Column("group", "TEXT", true, 0, null, 1))
                val _foreignKeysPlayRooms: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPlayRooms: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPlayRooms.add(TableInfo.Index("index_play_rooms_scenario_id_room_id", true, listOf("scenario_id", "room_id"), listOf("ASC", "ASC")))
                _indicesPlayRooms.add(TableInfo.Index("index_play_rooms_scenario_id_status", false, listOf("scenario_id", "status"), listOf("ASC", "ASC")))
                _indicesPlayRooms.add(TableInfo.Index("index_play_rooms_timestamp", false, listOf("timestamp"), listOf("ASC")))
                val _infoPlayRooms: TableInfo = TableInfo("play_rooms", _columnsPlayRooms, _foreignKeysPlayRooms, _indicesPlayRooms)
                val _existingPlayRooms: TableInfo = TableInfo.read(connection, "play_rooms")
                if (!_infoPlayRooms.equals(_existingPlayRooms)) {
                    return RoomOpenDelegate.ValidationResult(false, "play_rooms(com.jalnelia.picka.database.entity.PlayRoomEntity).\n" + " Expected:\n" + _infoPlayRooms + "\n" + " Found:\n" + _existingPlayRooms)
                }
                val _columnsPlayFriends: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPlayFriends.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPlayFriends.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsPlayFriends.put("actor", TableInfo.Column("actor", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("background1", TableInfo.Column("background1", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("background2", TableInfo.Column("background2", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsPlayFriends.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsPlayFriends.put("gold", TableInfo.Column("gold", "INTEGER", true, 0, null, 1))
                _columnsPlayFriends.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                _columnsPlayFriends.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("os", TableInfo.Column("os", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("effect_name", TableInfo.Column("effect_name", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("effect_message", TableInfo.Column("effect_message", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("effect_image", TableInfo.Column("effect_image", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("effect_background1", TableInfo.Column("effect_background1", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("effect_background2", TableInfo.Column("effect_background2", "TEXT", true, 0, null, 1))
                _columnsPlayFriends.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysPlayFriends: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPlayFriends: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPlayFriends.add(TableInfo.Index("index_play_friends_scenario_id_actor", true, listOf("scenario_id", "actor"), listOf("ASC", "ASC")))
                _indicesPlayFriends.add(TableInfo.Index("index_play_friends_actor", false, listOf("actor"), listOf("ASC")))
                val _infoPlayFriends: TableInfo = TableInfo("play_friends", _columnsPlayFriends, _foreignKeysPlayFriends, _indicesPlayFriends)
                val _existingPlayFriends: TableInfo = TableInfo.read(connection, "play_friends")
                if (!_infoPlayFriends.equals(_existingPlayFriends)) {
                    return RoomOpenDelegate.ValidationResult(false, "play_friends(com.jalnelia.picka.database.entity.PlayFriendEntity).\n" + " Expected:\n" + _infoPlayFriends + "\n" + " Found:\n" + _existingPlayFriends)
                }
                val _columnsPlayMessages: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPlayMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPlayMessages.put("ack_id", TableInfo.Column("ack_id", "TEXT", true, 0, null, 1))
                _columnsPlayMessages.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsPlayMessages.put("stage_id", TableInfo.Column("stage_id", "TEXT", true, 0, null, 1))
                _columnsPlayMessages.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsPlayMessages.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsPlayMessages.put("who", TableInfo.Column("who", "TEXT", true, 0, null, 1))
                _columnsPlayMessages.put("body_type", TableInfo.Column("body_type", "INTEGER", true, 0, null, 1))
                _columnsPlayMessages.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
                _columnsPlayMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsPlayMessages.put("failed", TableInfo.Column("failed", "INTEGER", true, 0, null, 1))
                val _foreignKeysPlayMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPlayMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPlayMessages.add(TableInfo.Index("index_play_messages_id_stage_id", true, listOf("id", "stage_id"), listOf("ASC", "ASC")))
                _indicesPlayMessages.add(TableInfo.Index("index_play_messages_scenario_id_room_id", false, listOf("scenario_id", "room_id"), listOf("ASC", "ASC")))
                _indicesPlayMessages.add(TableInfo.Index("index_play_messages_ack_id", false, listOf("ack_id"), listOf("ASC")))
                val _infoPlayMessages: TableInfo = TableInfo("play_messages", _columnsPlayMessages, _foreignKeysPlayMessages, _indicesPlayMessages)
                val _existingPlayMessages: TableInfo = TableInfo.read(connection, "play_messages")
                if (!_infoPlayMessages.equals(_existingPlayMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "play_messages(com.jalnelia.picka.database.entity.PlayMessageEntity).\n" + " Expected:\n" + _infoPlayMessages + "\n" + " Found:\n" + _existingPlayMessages)
                }
                val _columnsPlayUser: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPlayUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPlayUser.put("key", TableInfo.Column("key", "TEXT", true, 0, null, 1))
                // value_string and value_int pass false for notNull, matching their nullable
                // columns. Setting either to true without also changing the table would fail
                // validation on every existing file.
                _columnsPlayUser.put("value_string", TableInfo.Column("value_string", "TEXT", false, 0, null, 1))
                _columnsPlayUser.put("value_int", TableInfo.Column("value_int", "INTEGER", false, 0, null, 1))
                val _foreignKeysPlayUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPlayUser: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPlayUser.add(TableInfo.Index("index_play_user_key", true, listOf("key"), listOf("ASC")))
                val _infoPlayUser: TableInfo = TableInfo("play_user", _columnsPlayUser, _foreignKeysPlayUser, _indicesPlayUser)
                val _existingPlayUser: TableInfo = TableInfo.read(connection, "play_user")
                if (!_infoPlayUser.equals(_existingPlayUser)) {
                    return RoomOpenDelegate.ValidationResult(false, "play_user(com.jalnelia.picka.database.entity.PlayUserEntity).\n" + " Expected:\n" + _infoPlayUser + "\n" + " Found:\n" + _existingPlayUser)
                }
                val _columnsPlayLogCurrency: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPlayLogCurrency.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPlayLogCurrency.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsPlayLogCurrency.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
                _columnsPlayLogCurrency.put("source_id", TableInfo.Column("source_id", "TEXT", true, 0, null, 1))
                _columnsPlayLogCurrency.put("product_id", TableInfo.Column("product_id", "TEXT", true, 0, null, 1))
                _columnsPlayLogCurrency.put("order_id", TableInfo.Column("order_id", "TEXT", true, 0, null, 1))
                _columnsPlayLogCurrency.put("value_type", TableInfo.Column("value_type", "TEXT", true, 0, null, 1))
                _columnsPlayLogCurrency.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, 1))
                _columnsPlayLogCurrency.put("inserted_date", TableInfo.Column("inserted_date", "INTEGER", true, 0, null, 1))
                _columnsPlayLogCurrency.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", true, 0, null, 1))
                val _foreignKeysPlayLogCurrency: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPlayLogCurrency: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoPlayLogCurrency: TableInfo = TableInfo("play_log_currency", _columnsPlayLogCurrency, _foreignKeysPlayLogCurrency, _indicesPlayLogCurrency)
                val _existingPlayLogCurrency: TableInfo = TableInfo.read(connection, "play_log_currency")
                if (!_infoPlayLogCurrency.equals(_existingPlayLogCurrency)) {
                    return RoomOpenDelegate.ValidationResult(false, "play_log_currency(com.jalnelia.picka.database.entity.PlayLogCurrencyEntity).\n" + " Expected:\n" + _infoPlayLogCurrency + "\n" + " Found:\n" + _existingPlayLogCurrency)
                }
                // The TorteTro variables check the ending_book table. Here id is the key without
                // AUTOINCREMENT, and every column after title is checked as nullable. The variable
                // names follow the entity, while the string arguments follow the table.
                val _columnsTorteTro: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTorteTro.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTorteTro.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsTorteTro.put("empty", TableInfo.Column("empty", "INTEGER", false, 0, null, 1))
                _columnsTorteTro.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", false, 0, null, 1))
                _columnsTorteTro.put("scenario_title", TableInfo.Column("scenario_title", "TEXT", false, 0, null, 1))
                _columnsTorteTro.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
                _columnsTorteTro.put("role_name", TableInfo.Column("role_name", "TEXT", false, 0, null, 1))
                val _foreignKeysTorteTro: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTro: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoTorteTro: TableInfo = TableInfo("ending_book", _columnsTorteTro, _foreignKeysTorteTro, _indicesTorteTro)
                val _existingTorteTro: TableInfo = TableInfo.read(connection, "ending_book")
                if (!_infoTorteTro.equals(_existingTorteTro)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book(com.jalnelia.picka.database.entity.tortetro.TorteTroEntity).\n" + " Expected:\n" + _infoTorteTro + "\n" + " Found:\n" + _existingTorteTro)
                }
                val _columnsTorteTroPlayRooms: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // notNull is false for id because the CREATE statement for ending_book_play_rooms
                // omits NOT NULL, whereas play_rooms.id is declared NOT NULL and checked as true.
                // The ending_book friends, messages and save-data checks follow the same pattern
                // for their id columns.
                _columnsTorteTroPlayRooms.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                _columnsTorteTroPlayRooms.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("actor_list", TableInfo.Column("actor_list", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("actor_num", TableInfo.Column("actor_num", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("title_lock", TableInfo.Column("title_lock", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("image1", TableInfo.Column("image1", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("image2", TableInfo.Column("image2", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("image3", TableInfo.Column("image3", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("image4", TableInfo.Column("image4", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("background", TableInfo.Column("background", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("recent_chat", TableInfo.Column("recent_chat", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("theme", TableInfo.Column("theme", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("group", TableInfo.Column("group", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayRooms.put("book_id", TableInfo.Column("book_id", "INTEGER", true, 0, null, 1))
                val _foreignKeysTorteTroPlayRooms: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTroPlayRooms: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTorteTroPlayRooms.add(TableInfo.Index("index_ending_book_play_rooms_book_id", false, listOf("book_id"), listOf("ASC")))
                val _infoTorteTroPlayRooms: TableInfo = TableInfo("ending_book_play_rooms", _columnsTorteTroPlayRooms, _foreignKeysTorteTroPlayRooms, _indicesTorteTroPlayRooms)
                val _existingTorteTroPlayRooms: TableInfo = TableInfo.read(connection, "ending_book_play_rooms")
                if (!_infoTorteTroPlayRooms.equals(_existingTorteTroPlayRooms)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book_play_rooms(com.jalnelia.picka.database.entity.tortetro.TorteTroPlayRoomEntity).\n" + " Expected:\n" + _infoTorteTroPlayRooms + "\n" + " Found:\n" + _existingTorteTroPlayRooms)
                }
                val _columnsTorteTroPlayFriends: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTorteTroPlayFriends.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                _columnsTorteTroPlayFriends.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("actor", TableInfo.Column("actor", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("background", TableInfo.Column("background", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayFriends.put("book_id", TableInfo.Column("book_id", "INTEGER", true, 0, null, 1))
                val _foreignKeysTorteTroPlayFriends: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTroPlayFriends: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTorteTroPlayFriends.add(TableInfo.Index("index_ending_book_play_friends_book_id", false, listOf("book_id"), listOf("ASC")))
                val _infoTorteTroPlayFriends: TableInfo = TableInfo("ending_book_play_friends", _columnsTorteTroPlayFriends, _foreignKeysTorteTroPlayFriends, _indicesTorteTroPlayFriends)
                val _existingTorteTroPlayFriends: TableInfo = TableInfo.read(connection, "ending_book_play_friends")
                if (!_infoTorteTroPlayFriends.equals(_existingTorteTroPlayFriends)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book_play_friends(com.jalnelia.picka.database.entity.tortetro.TorteTroPlayFriendEntity).\n" + " Expected:\n" + _infoTorteTroPlayFriends + "\n" + " Found:\n" + _existingTorteTroPlayFriends)
                }
                val _columnsTorteTroPlayMessages: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTorteTroPlayMessages.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                _columnsTorteTroPlayMessages.put("ack_id", TableInfo.Column("ack_id", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("stage_id", TableInfo.Column("stage_id", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("who", TableInfo.Column("who", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("body_type", TableInfo.Column("body_type", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("book_id", TableInfo.Column("book_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroPlayMessages.put("failed", TableInfo.Column("failed", "INTEGER", true, 0, null, 1))
                val _foreignKeysTorteTroPlayMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTroPlayMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTorteTroPlayMessages.add(TableInfo.Index("index_ending_book_play_messages_book_id_room_id", false, listOf("book_id", "room_id"), listOf("ASC", "ASC")))
                _indicesTorteTroPlayMessages.add(TableInfo.Index("index_ending_book_play_messages_book_id", false, listOf("book_id"), listOf("ASC")))
                val _infoTorteTroPlayMessages: TableInfo = TableInfo("ending_book_play_messages", _columnsTorteTroPlayMessages, _foreignKeysTorteTroPlayMessages, _indicesTorteTroPlayMessages)
                val _existingTorteTroPlayMessages: TableInfo = TableInfo.read(connection, "ending_book_play_messages")
                if (!_infoTorteTroPlayMessages.equals(_existingTorteTroPlayMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book_play_messages(com.jalnelia.picka.database.entity.tortetro.TorteTroPlayMessageEntity).\n" + " Expected:\n" + _infoTorteTroPlayMessages + "\n" + " Found:\n" + _existingTorteTroPlayMessages)
                }
                val _columnsTorteTroSaveData: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTorteTroSaveData.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                _columnsTorteTroSaveData.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                _columnsTorteTroSaveData.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsTorteTroSaveData.put("save_key", TableInfo.Column("save_key", "TEXT", true, 0, null, 1))
                _columnsTorteTroSaveData.put("index", TableInfo.Column("index", "INTEGER", true, 0, null, 1))
                _columnsTorteTroSaveData.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsTorteTroSaveData.put("is_current_playing", TableInfo.Column("is_current_playing", "INTEGER", true, 0, null, 1))
                _columnsTorteTroSaveData.put("is_experienced", TableInfo.Column("is_experienced", "INTEGER", true, 0, null, 1))
                // book_id is the only nullable column checked in ending_book_save_data, matching
                // its CREATE statement, where it lacks NOT NULL.
                _columnsTorteTroSaveData.put("book_id", TableInfo.Column("book_id", "INTEGER", false, 0, null, 1))
                val _foreignKeysTorteTroSaveData: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTroSaveData: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTorteTroSaveData.add(TableInfo.Index("index_ending_book_save_data_book_id", false, listOf("book_id"), listOf("ASC")))
                val _infoTorteTroSaveData: TableInfo = TableInfo("ending_book_save_data", _columnsTorteTroSaveData, _foreignKeysTorteTroSaveData, _indicesTorteTroSaveData)
                val _existingTorteTroSaveData: TableInfo = TableInfo.read(connection, "ending_book_save_data")
                if (!_infoTorteTroSaveData.equals(_existingTorteTroSaveData)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book_save_data(com.jalnelia.picka.database.entity.tortetro.TorteTroSaveDataEntity).\n" + " Expected:\n" + _infoTorteTroSaveData + "\n" + " Found:\n" + _existingTorteTroSaveData)
                }
                // hash_key sits at key position 1, and the same column also has an explicit
                // non-unique index. Both must be present in the file for validation to pass.
                val _columnsPushHashKeys: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPushHashKeys.put("hash_key", TableInfo.Column("hash_key", "TEXT", true, 1, null, 1))
                val _foreignKeysPushHashKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPushHashKeys: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPushHashKeys.add(TableInfo.Index("index_push_hash_keys_hash_key", false, listOf("hash_key"), listOf("ASC")))
                val _infoPushHashKeys: TableInfo = TableInfo("push_hash_keys", _columnsPushHashKeys, _foreignKeysPushHashKeys, _indicesPushHashKeys)
                val _existingPushHashKeys: TableInfo = TableInfo.read(connection, "push_hash_keys")
                if (!_infoPushHashKeys.equals(_existingPushHashKeys)) {
                    return RoomOpenDelegate.ValidationResult(false, "push_hash_keys(com.jalnelia.picka.database.entity.PushHashKeyEntity).\n" + " Expected:\n" + _infoPushHashKeys + "\n" + " Found:\n" + _existingPushHashKeys)
                }
                // No indices are expected for notifications, so the only way to look up a row
                // quickly is by its hash_key primary key.
                val _columnsNotifications: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsNotifications.put("hash_key", TableInfo.Column("hash_key", "TEXT", true, 1, null, 1))
                _columnsNotifications.put("target", TableInfo.Column("target", "TEXT", true, 0, null, 1))
                _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
                _columnsNotifications.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
                _columnsNotifications.put("expired_at", TableInfo.Column("expired_at", "INTEGER", false, 0, null, 1))
                _columnsNotifications.put("inserted_at", TableInfo.Column("inserted_at", "INTEGER", true, 0, null, 1))
                val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
                val _existingNotifications: TableInfo = TableInfo.read(connection, "notifications")
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return RoomOpenDelegate.ValidationResult(false, "notifications(com.jalnelia.picka.database.entity.NotificationEntity).\n" + " Expected:\n" + _infoNotifications + "\n" + " Found:\n" + _existingNotifications)
                }
                val _columnsVeltaVexRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsVeltaVexRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsVeltaVexRecord.put("ama_id", TableInfo.Column("ama_id", "INTEGER", true, 0, null, 1))
                _columnsVeltaVexRecord.put("content_id", TableInfo.Column("content_id", "INTEGER", true, 0, null, 1))
                _columnsVeltaVexRecord.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysVeltaVexRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesVeltaVexRecord: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoVeltaVexRecord: TableInfo = TableInfo("ama_visit_record", _columnsVeltaVexRecord, _foreignKeysVeltaVexRecord, _indicesVeltaVexRecord)
                val _existingVeltaVexRecord: TableInfo = TableInfo.read(connection, "ama_visit_record")
                if (!_infoVeltaVexRecord.equals(_existingVeltaVexRecord)) {
                    return RoomOpenDelegate.ValidationResult(false, "ama_visit_record(com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity).\n" + " Expected:\n" + _infoVeltaVexRecord + "\n" + " Found:\n" + _existingVeltaVexRecord)
                }
                val _columnsTarotMessages: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTarotMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTarotMessages.put("master_id", TableInfo.Column("master_id", "INTEGER", true, 0, null, 1))
                _columnsTarotMessages.put("script_id", TableInfo.Column("script_id", "INTEGER", true, 0, null, 1))
                _columnsTarotMessages.put("who", TableInfo.Column("who", "TEXT", true, 0, null, 1))
                _columnsTarotMessages.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsTarotMessages.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
                _columnsTarotMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysTarotMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTarotMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTarotMessages.add(TableInfo.Index("index_tarot_messages_master_id", false, listOf("master_id"), listOf("ASC")))
                val _infoTarotMessages: TableInfo = TableInfo("tarot_messages", _columnsTarotMessages, _foreignKeysTarotMessages, _indicesTarotMessages)
                val _existingTarotMessages: TableInfo = TableInfo.read(connection, "tarot_messages")
                if (!_infoTarotMessages.equals(_existingTarotMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "tarot_messages(com.jalnelia.picka.database.entity.tarot.TarotMessageEntity).\n" + " Expected:\n" + _infoTarotMessages + "\n" + " Found:\n" + _existingTarotMessages)
                }
                val _columnsTarotMasterProgress: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // tarot_master_progress uses master_id, not id, as its key column, so key position
                // 1 falls on master_id. The index expected below covers the same column.
                _columnsTarotMasterProgress.put("master_id", TableInfo.Column("master_id", "INTEGER", true, 1, null, 1))
                _columnsTarotMasterProgress.put("current_script_index", TableInfo.Column("current_script_index", "INTEGER", true, 0, null, 1))
                _columnsTarotMasterProgress.put("current_max_turns", TableInfo.Column("current_max_turns", "INTEGER", true, 0, null, 1))
                _columnsTarotMasterProgress.put("variables", TableInfo.Column("variables", "TEXT", true, 0, null, 1))
                val _foreignKeysTarotMasterProgress: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTarotMasterProgress: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTarotMasterProgress.add(TableInfo.Index("index_tarot_master_progress_master_id", false, listOf("master_id"), listOf("ASC")))
                val _infoTarotMasterProgress: TableInfo = TableInfo("tarot_master_progress", _columnsTarotMasterProgress, _foreignKeysTarotMasterProgress, _indicesTarotMasterProgress)
                val _existingTarotMasterProgress: TableInfo = TableInfo.read(connection, "tarot_master_progress")
                if (!_infoTarotMasterProgress.equals(_existingTarotMasterProgress)) {
                    return RoomOpenDelegate.ValidationResult(false, "tarot_master_progress(com.jalnelia.picka.database.entity.tarot.TarotMasterProgressEntity).\n" + " Expected:\n" + _infoTarotMasterProgress + "\n" + " Found:\n" + _existingTarotMasterProgress)
                }
                val _columnsPriviZaPlayMessages: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsPriviZaPlayMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPriviZaPlayMessages.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsPriviZaPlayMessages.put("who", TableInfo.Column("who", "TEXT", true, 0, null, 1))
                _columnsPriviZaPlayMessages.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsPriviZaPlayMessages.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
                _columnsPriviZaPlayMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysPriviZaPlayMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPriviZaPlayMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPriviZaPlayMessages.add(TableInfo.Index("index_ai_companion_play_messages_room_id", false, listOf("room_id"), listOf("ASC")))
                val _infoPriviZaPlayMessages: TableInfo = TableInfo("ai_companion_play_messages", _columnsPriviZaPlayMessages, _foreignKeysPriviZaPlayMessages, _indicesPriviZaPlayMessages)
                val _existingPriviZaPlayMessages: TableInfo = TableInfo.read(connection, "ai_companion_play_messages")
                if (!_infoPriviZaPlayMessages.equals(_existingPriviZaPlayMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "ai_companion_play_messages(com.jalnelia.picka.database.entity.companion.PriviZaPlayMessageEntity).\n" + " Expected:\n" + _infoPriviZaPlayMessages + "\n" + " Found:\n" + _existingPriviZaPlayMessages)
                }
                val _columnsPriviZaPlayRooms: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // The id column of ai_companion_play_rooms is checked as NOT NULL at key position
                // 1, matching its table-level PRIMARY KEY clause. A single non-unique index on id
                // is also expected.
                _columnsPriviZaPlayRooms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPriviZaPlayRooms.put("ai_actor_info_id_list", TableInfo.Column("ai_actor_info_id_list", "TEXT", true, 0, null, 1))
                _columnsPriviZaPlayRooms.put("play_state", TableInfo.Column("play_state", "TEXT", true, 0, null, 1))
                _columnsPriviZaPlayRooms.put("recent_message", TableInfo.Column("recent_message", "TEXT", true, 0, null, 1))
                _columnsPriviZaPlayRooms.put("recent_message_timestamp", TableInfo.Column("recent_message_timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysPriviZaPlayRooms: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesPriviZaPlayRooms: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesPriviZaPlayRooms.add(TableInfo.Index("index_ai_companion_play_rooms_id", false, listOf("id"), listOf("ASC")))
                val _infoPriviZaPlayRooms: TableInfo = TableInfo("ai_companion_play_rooms", _columnsPriviZaPlayRooms, _foreignKeysPriviZaPlayRooms, _indicesPriviZaPlayRooms)
                val _existingPriviZaPlayRooms: TableInfo = TableInfo.read(connection, "ai_companion_play_rooms")
                if (!_infoPriviZaPlayRooms.equals(_existingPriviZaPlayRooms)) {
                    return RoomOpenDelegate.ValidationResult(false, "ai_companion_play_rooms(com.jalnelia.picka.database.entity.companion.PriviZaPlayRoomEntity).\n" + " Expected:\n" + _infoPriviZaPlayRooms + "\n" + " Found:\n" + _existingPriviZaPlayRooms)
                }
                val _columnsRennoVanRooms: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsRennoVanRooms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRennoVanRooms.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsRennoVanRooms.put("stage_id", TableInfo.Column("stage_id", "TEXT", true, 0, null, 1))
                _columnsRennoVanRooms.put("ack_id", TableInfo.Column("ack_id", "TEXT", true, 0, null, 1))
                _columnsRennoVanRooms.put("subscriber_count", TableInfo.Column("subscriber_count", "INTEGER", true, 0, null, 1))
                _columnsRennoVanRooms.put("egg_count", TableInfo.Column("egg_count", "INTEGER", true, 0, null, 1))
                _columnsRennoVanRooms.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
                _columnsRennoVanRooms.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                val _foreignKeysRennoVanRooms: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesRennoVanRooms: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // The four-column unique index is compared together with its column order, so
                // reordering the columns in either this list or the CREATE INDEX string fails
                // validation.
                _indicesRennoVanRooms.add(TableInfo.Index("index_ai_bubble_rooms_id_scenario_id_ack_id_created_at", true, listOf("id", "scenario_id", "ack_id", "created_at"), listOf("ASC", "ASC", "ASC", "ASC")))
                val _infoRennoVanRooms: TableInfo = TableInfo("ai_bubble_rooms", _columnsRennoVanRooms, _foreignKeysRennoVanRooms, _indicesRennoVanRooms)
                val _existingRennoVanRooms: TableInfo = TableInfo.read(connection, "ai_bubble_rooms")
                if (!_infoRennoVanRooms.equals(_existingRennoVanRooms)) {
                    return RoomOpenDelegate.ValidationResult(false, "ai_bubble_rooms(com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity).\n" + " Expected:\n" + _infoRennoVanRooms + "\n" + " Found:\n" + _existingRennoVanRooms)
                }
                val _columnsRennoVanMessages: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsRennoVanMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRennoVanMessages.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsRennoVanMessages.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsRennoVanMessages.put("who", TableInfo.Column("who", "TEXT", true, 0, null, 1))
                _columnsRennoVanMessages.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
                _columnsRennoVanMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysRennoVanMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesRennoVanMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoRennoVanMessages: TableInfo = TableInfo("ai_bubble_messages", _columnsRennoVanMessages, _foreignKeysRennoVanMessages, _indicesRennoVanMessages)
                val _existingRennoVanMessages: TableInfo = TableInfo.read(connection, "ai_bubble_messages")
                if (!_infoRennoVanMessages.equals(_existingRennoVanMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "ai_bubble_messages(com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity).\n" + " Expected:\n" + _infoRennoVanMessages + "\n" + " Found:\n" + _existingRennoVanMessages)
                }
                // The TorteTroRennoVan checks use ending_book_id as their link column. The rooms
                // table expects a unique (id, ending_book_id) index, and the messages table,
                // checked next, expects no index at all.
                val _columnsTorteTroRennoVanRooms: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTorteTroRennoVanRooms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTorteTroRennoVanRooms.put("ending_book_id", TableInfo.Column("ending_book_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("stage_id", TableInfo.Column("stage_id", "TEXT", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("ack_id", TableInfo.Column("ack_id", "TEXT", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("subscriber_count", TableInfo.Column("subscriber_count", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("egg_count", TableInfo.Column("egg_count", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
                _columnsTorteTroRennoVanRooms.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                val _foreignKeysTorteTroRennoVanRooms: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTroRennoVanRooms: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTorteTroRennoVanRooms.add(TableInfo.Index("index_ending_book_ai_bubble_rooms_id_ending_book_id", true, listOf("id", "ending_book_id"), listOf("ASC", "ASC")))
                val _infoTorteTroRennoVanRooms: TableInfo = TableInfo("ending_book_ai_bubble_rooms", _columnsTorteTroRennoVanRooms, _foreignKeysTorteTroRennoVanRooms, _indicesTorteTroRennoVanRooms)
                val _existingTorteTroRennoVanRooms: TableInfo = TableInfo.read(connection, "ending_book_ai_bubble_rooms")
                if (!_infoTorteTroRennoVanRooms.equals(_existingTorteTroRennoVanRooms)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book_ai_bubble_rooms(com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity).\n" + " Expected:\n" + _infoTorteTroRennoVanRooms + "\n" + " Found:\n" + _existingTorteTroRennoVanRooms)
                }
                val _columnsTorteTroRennoVanMessages: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTorteTroRennoVanMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTorteTroRennoVanMessages.put("ending_book_id", TableInfo.Column("ending_book_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanMessages.put("scenario_id", TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanMessages.put("room_id", TableInfo.Column("room_id", "INTEGER", true, 0, null, 1))
                _columnsTorteTroRennoVanMessages.put("who", TableInfo.Column("who", "TEXT", true, 0, null, 1))
                _columnsTorteTroRennoVanMessages.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
                _columnsTorteTroRennoVanMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysTorteTroRennoVanMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTorteTroRennoVanMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoTorteTroRennoVanMessages: TableInfo = TableInfo("ending_book_ai_bubble_messages", _columnsTorteTroRennoVanMessages, _foreignKeysTorteTroRennoVanMessages, _indicesTorteTroRennoVanMessages)
                val _existingTorteTroRennoVanMessages: TableInfo = TableInfo.read(connection, "ending_book_ai_bubble_messages")
                if (!_infoTorteTroRennoVanMessages.equals(_existingTorteTroRennoVanMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "ending_book_ai_bubble_messages(com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity).\n" + " Expected:\n" + _infoTorteTroRennoVanMessages + "\n" + " Found:\n" + _existingTorteTroRennoVanMessages)
                }
                // This is reached only after all 22 tables have matched; there is nothing to
                // report, so the message is null.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }

        // The same delegate object is handed back to Room, which uses it for every hook in the
        // open sequence.
        return _openDelegate
    }

    /**
     * performClear deletes the rows of the 22 listed tables but keeps the tables, their indices
     * and room_master_table. The false argument states that no foreign keys exist, which matches
     * the empty foreign-key sets checked above. A table left out of this list keeps its rows after
     * a clear.
     */
    public override fun clearAllTables() {
        super.performClear(false, "play_scenario", "play_rooms", "play_friends", "play_messages", "play_user", "play_log_currency", "ending_book", "ending_book_play_rooms", "ending_book_play_friends", "ending_book_play_messages", "ending_book_save_data", "push_hash_keys", "notifications", "ama_visit_record", "tarot_messages", "tarot_master_progress", "ai_companion_play_messages", "ai_companion_play_rooms", "ai_bubble_rooms", "ai_bubble_messages", "ending_book_ai_bubble_rooms", "ending_book_ai_bubble_messages")
    }

    /**
     * This returns an empty list, so the class contributes no automatic migrations. Moving an
     * older file to version 21 relies on the migrations or fallback options given when the
     * database is built.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * The tracker watches the 22 listed tables. A query that observes a table missing from this
     * list would not be refreshed when that table changes. The shadow-table map is empty because
     * no full-text tables are created, and the view map is empty because no views are declared.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this@PlayDatabase_Impl, _shadowTablesMap, _viewTables, "play_scenario", "play_rooms", "play_friends", "play_messages", "play_user", "play_log_currency", "ending_book", "ending_book_play_rooms", "ending_book_play_friends", "ending_book_play_messages", "ending_book_save_data", "push_hash_keys", "notifications", "ama_visit_record", "tarot_messages", "tarot_master_progress", "ai_companion_play_messages", "ai_companion_play_rooms", "ai_bubble_rooms", "ai_bubble_messages", "ending_book_ai_bubble_rooms", "ending_book_ai_bubble_messages")
    }

    /**
     * This returns an empty set, so no AutoMigrationSpec classes are required, consistent with the
     * empty list from createAutoMigrations.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, so Room can match
     * them against the converters registered when the database is built. Each value comes from a
     * static call on the matching implementation class, and a DAO added without an entry here gets
     * no converter check.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(PlayScenarioDao::class, PlayScenarioDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PlayRoomDao::class, PlayRoomDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PlayFriendDao::class, PlayFriendDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PlayMessageDao::class, PlayMessageDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PlayUserDao::class, PlayUserDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PlayLogCurrencyDao::class, PlayLogCurrencyDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TorteTroDao::class, TorteTroDaoImpl.empty())
        _typeConvertersMap.put(TorteTroPlayRoomDao::class, TorteTroPlayRoomDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TorteTroPlayFriendDao::class, TorteTroPlayFriendDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TorteTroPlayMessageDao::class, TorteTroPlayMessageDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TorteTroSaveDataDao::class, TorteTroSaveDataDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PushHashKeyDao::class, PushHashKeyDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(NotificationDao::class, NotificationDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(VeltaVexRecordDao::class, VeltaVexRecordDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TarotMessageDao::class, TarotMessageDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TarotMasterProgressDao::class, TarotMasterProgressDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PriviZaPlayMessageDao::class, PriviZaPlayMessageDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PriviZaPlayRoomDao::class, PriviZaPlayRoomDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(RennoVanRoomDao::class, RennoVanRoomDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(RennoVanMessageDao::class, RennoVanMessageDaoImpl.requiredTypes())
        _typeConvertersMap.put(TorteTroRennoVanRoomDao::class, TorteTroRennoVanRoomDaoImpl.requiredTypes())
        _typeConvertersMap.put(TorteTroRennoVanMessageDao::class, TorteTroRennoVanMessageDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Each accessor returns its lazy field. The first call builds the DAO, and every later call
     * returns that same object, so callers may keep the reference.
     */
    public override fun playScenarioDao(): PlayScenarioDao = playScenarioDao

    public override fun playRoomDao(): PlayRoomDao = playRoomDao

    public override fun playFriendDao(): PlayFriendDao = playFriendDao

    public override fun playMessageDao(): PlayMessageDao = playMessageDao

    public override fun playUserDao(): PlayUserDao = playUserDao

    public override fun playLogCurrencyDao(): PlayLogCurrencyDao = playLogCurrencyDao

    public override fun torteTroDao(): TorteTroDao = torteTroDao

    public override fun torteTroPlayRoomDao(): TorteTroPlayRoomDao = torteTroPlayRoomDao

    public override fun torteTroPlayFriendDao(): TorteTroPlayFriendDao = torteTroPlayFriendDao

    public override fun torteTroPlayMessageDao(): TorteTroPlayMessageDao = torteTroPlayMessageDao

    public override fun torteTroSaveDataDao(): TorteTroSaveDataDao = torteTroSaveDataDao

    public override fun pushHashKeyDao(): PushHashKeyDao = pushHashKeyDao

    public override fun notificationDao(): NotificationDao = notificationDao

    public override fun veltaVexRecordDao(): VeltaVexRecordDao = veltaVexRecordDao

    public override fun tarotMessageDao(): TarotMessageDao = tarotMessageDao

    public override fun tarotMasterProgressDao(): TarotMasterProgressDao = tarotMasterProgressDao

    public override fun priviZaPlayMessageDao(): PriviZaPlayMessageDao = priviZaPlayMessageDao

    public override fun priviZaPlayRoomDao(): PriviZaPlayRoomDao = priviZaPlayRoomDao

    public override fun rennoVanRoomDao(): RennoVanRoomDao = rennoVanRoomDao

    public override fun rennoVanMessageDao(): RennoVanMessageDao = rennoVanMessageDao

    public override fun torteTroRennoVanRoomDao(): TorteTroRennoVanRoomDao = torteTroRennoVanRoomDao

    /**
     * Adding a DAO touches several places in this class: a lazy field, an accessor, and an entry
     * in the converter map. Its tables must also appear in createAllTables, dropAllTables,
     * onValidateSchema, clearAllTables and the tracker list, along with a new identity hash.
     */
    public override fun torteTroRennoVanMessageDao(): TorteTroRennoVanMessageDao = torteTroRennoVanMessageDao
}
