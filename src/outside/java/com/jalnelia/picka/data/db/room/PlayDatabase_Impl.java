/*
 * Backs PlayDatabase with twelve SQLite tables: play_scenario, play_rooms, play_friends,
 * play_messages, play_user, play_log_currency, ending_book with its four ending_book_ tables, and
 * story_recommends. createOpenHelper wraps an anonymous callback holding the table DDL, drop,
 * create, open and schema-check logic, and returns the helper that config.a builds from it.
 * createInvalidationTracker lists the same twelve tables, and clearAllTables empties them in one
 * transaction, then checkpoints and possibly vacuums the file. Each DAO accessor lazily builds one
 * implementation bound to this database, using double-checked locking on the instance itself, so
 * all twelve accessors share one lock.
 */
package com.jalnelia.picka.data.db.room;

import androidx.room.n_2;
import androidx.room.r0_2;
import androidx.room.t0_2;
import androidx.room.w_2;

import com.jalnelia.picka.data.db.room.dao.PlayFriendDao;
import com.jalnelia.picka.data.db.room.dao.PlayFriendDao_Impl;
import com.jalnelia.picka.data.db.room.dao.PlayLogCurrencyDao;
import com.jalnelia.picka.data.db.room.dao.PlayLogCurrencyDao_Impl;
import com.jalnelia.picka.data.db.room.dao.PlayMessageDao;
import com.jalnelia.picka.data.db.room.dao.PlayMessageDao_Impl;
import com.jalnelia.picka.data.db.room.dao.PlayRoomDao;
import com.jalnelia.picka.data.db.room.dao.PlayRoomDao_Impl;
import com.jalnelia.picka.data.db.room.dao.PlayScenarioDao;
import com.jalnelia.picka.data.db.room.dao.PlayScenarioDao_Impl;
import com.jalnelia.picka.data.db.room.dao.PlayUserDao;
import com.jalnelia.picka.data.db.room.dao.PlayUserDao_Impl;
import com.jalnelia.picka.data.db.room.dao.StoryRecommendDao;
import com.jalnelia.picka.data.db.room.dao.StoryRecommendDao_Impl;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroDao;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroDao_Impl;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayFriendDao;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayFriendDao_Impl;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayMessageDao;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayMessageDao_Impl;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayRoomDao;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayRoomDao_Impl;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroSaveDataDao;
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroSaveDataDao_Impl;

import h0.g_2;

import j0.j_2;
import j0.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of PlayDatabase whose only own mutable state is the twelve volatile DAO
 * references below. Each is written at most once, by its accessor, while holding the instance
 * lock.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayDatabase_Impl extends PlayDatabase {
    // Null until playScenarioDao() first runs. It is volatile so that a thread reading it without
    // the lock sees a fully constructed PlayScenarioDao_Impl, which the unlocked fast path in the
    // accessor relies on.
    private volatile PlayScenarioDao _playScenarioDao;

    // Set once by playRoomDao() under the instance lock; it is volatile for the same unlocked-read
    // reason as _playScenarioDao.
    private volatile PlayRoomDao _playRoomDao;

    // Set once by playFriendDao(); read without the lock on every later call.
    private volatile PlayFriendDao _playFriendDao;

    // Set once by playMessageDao(); stays null until that accessor is first called.
    private volatile PlayMessageDao _playMessageDao;

    // Set once by playUserDao(), which is the accessor for the key-value rows of play_user.
    private volatile PlayUserDao _playUserDao;

    // Set once by playLogCurrencyDao() under the shared instance lock.
    private volatile PlayLogCurrencyDao _playLogCurrencyDao;

    // Set once by torteTroDao(); the matching entity is stored in the ending_book table.
    private volatile TorteTroDao _torteTroDao;

    // Set once by torteTroPlayRoomDao(); its rows live in ending_book_play_rooms.
    private volatile TorteTroPlayRoomDao _torteTroPlayRoomDao;

    // Set once by torteTroPlayFriendDao(); its rows live in ending_book_play_friends.
    private volatile TorteTroPlayFriendDao _torteTroPlayFriendDao;

    // Set once by torteTroPlayMessageDao(); its rows live in ending_book_play_messages.
    private volatile TorteTroPlayMessageDao _torteTroPlayMessageDao;

    // Set once by torteTroSaveDataDao(); its rows live in ending_book_save_data.
    private volatile TorteTroSaveDataDao _torteTroSaveDataDao;

    // Set once by storyRecommendDao(), the last of the twelve lazily created DAOs.
    private volatile StoryRecommendDao _storyRecommendDao;

    // Builds the open helper for config. The anonymous callback carries all table logic and is
    // wrapped in t0_2 together with config, the number 15 and two hash strings. That object then
    // goes, with config.b and config.c, into a configuration that config.a turns into the returned
    // helper. Nothing in this method invokes the callback methods itself, so no table is created
    // or checked here.
    @Override
    protected k_2 createOpenHelper(n_2 config) {
        // The first string after the callback body is the same literal that createAllTables writes
        // into room_master_table. When the schema is edited, keep both copies identical, or the
        // stored value and this constant will differ.
        final t0_2 _openCallback = new t0_2(config, new t0_2.a_2(15) {
            // Creates the twelve tables with their indexes, then room_master_table and its single
            // row, in that order. Every CREATE uses IF NOT EXISTS, so objects that already exist
            // are skipped instead of raising an error. The same clause means an existing table
            // with a different shape is left untouched, and only onValidateSchema would notice the
            // difference.
            @Override
            public void createAllTables(j_2 db) {
                // Has 27 columns, all NOT NULL. Because id uses AUTOINCREMENT, SQLite never hands
                // out the id of a deleted row again. status is TEXT here, whereas play_rooms and
                // play_friends store status as INTEGER.
                db.N("CREATE TABLE IF NOT EXISTS `play_scenario` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_type` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, `scenario_title` TEXT NOT NULL, `scenario_sub_title` TEXT NOT NULL, `scenario_image` TEXT NOT NULL, `stage_id` TEXT NOT NULL, `stage_type` TEXT NOT NULL, `stage_image` TEXT NOT NULL, `stage_title` TEXT NOT NULL, `stage_sub_title` TEXT NOT NULL, `role_type` INTEGER NOT NULL, `role_key` TEXT NOT NULL, `role_actor` TEXT NOT NULL, `role_name` TEXT NOT NULL, `role_message` TEXT NOT NULL, `role_image` TEXT NOT NULL, `role_background` TEXT NOT NULL, `status` TEXT NOT NULL, `total_save_num` INTEGER NOT NULL, `open_save_num` INTEGER NOT NULL, `user_save_num` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `activation` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `hidden` INTEGER NOT NULL)");
                // Unique on scenario_id, so a second row with an existing scenario_id is rejected
                // with a constraint error unless the insert uses a conflict clause such as
                // REPLACE.
                db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_scenario_scenario_id` ON `play_scenario` (`scenario_id`)");
                // Plain, non-unique index that lets queries filter or sort by timestamp without
                // scanning the whole table. It places no constraint on the values.
                db.N("CREATE INDEX IF NOT EXISTS `index_play_scenario_timestamp` ON `play_scenario` (`timestamp`)");
                // `group` is backticked because GROUP is an SQL keyword; `order`, `index` and
                // `key` in later tables need backticks for the same reason. The unique index below
                // means a room is identified by scenario_id together with room_id, not by id
                // alone.
                db.N("CREATE TABLE IF NOT EXISTS `play_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actor_list` TEXT NOT NULL, `actor_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_lock` INTEGER NOT NULL, `image` TEXT NOT NULL, `image1` TEXT NOT NULL, `image2` TEXT NOT NULL, `image3` TEXT NOT NULL, `image4` TEXT NOT NULL, `background` TEXT NOT NULL, `status` INTEGER NOT NULL, `recent_chat` TEXT NOT NULL, `badge` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `os` TEXT NOT NULL, `effect_image` TEXT NOT NULL, `effect_title` TEXT NOT NULL, `effect_background` TEXT NOT NULL, `theme` TEXT NOT NULL, `group` TEXT NOT NULL)");
                // room_id may repeat across scenarios, but each (scenario_id, room_id) pair can
                // appear only once. For example, rows (3, 1) and (4, 1) can coexist, while a
                // second (3, 1) is rejected.
                db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_rooms_scenario_id_room_id` ON `play_rooms` (`scenario_id`, `room_id`)");
                // Because scenario_id leads this index, SQLite can also use it for lookups on
                // scenario_id alone, with status narrowing the match further.
                db.N("CREATE INDEX IF NOT EXISTS `index_play_rooms_scenario_id_status` ON `play_rooms` (`scenario_id`, `status`)");
                // Time index for play_rooms; it is independent of the two scenario_id indexes
                // above.
                db.N("CREATE INDEX IF NOT EXISTS `index_play_rooms_timestamp` ON `play_rooms` (`timestamp`)");
                // Carries two backgrounds, gold, os and the effect_ columns. The
                // ending_book_play_friends copy further down keeps a single background and drops
                // gold, os and every effect_ column.
                db.N("CREATE TABLE IF NOT EXISTS `play_friends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `actor` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `background1` TEXT NOT NULL, `background2` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `gold` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `os` TEXT NOT NULL, `effect_name` TEXT NOT NULL, `effect_message` TEXT NOT NULL, `effect_image` TEXT NOT NULL, `effect_background1` TEXT NOT NULL, `effect_background2` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // Each actor value appears at most once per scenario_id, but the same actor text
                // may repeat under different scenarios.
                db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_friends_scenario_id_actor` ON `play_friends` (`scenario_id`, `actor`)");
                // The composite index above starts with scenario_id and cannot serve actor-only
                // lookups, so actor gets its own index.
                db.N("CREATE INDEX IF NOT EXISTS `index_play_friends_actor` ON `play_friends` (`actor`)");
                // Messages point to rooms only through the scenario_id and room_id values. No
                // FOREIGN KEY is declared, so deleting a play_rooms row leaves its messages in
                // place.
                db.N("CREATE TABLE IF NOT EXISTS `play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ack_id` TEXT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `body_type` INTEGER NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `failed` INTEGER NOT NULL)");
                db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_messages_id_stage_id` ON `play_messages` (`id`, `stage_id`)");
                // Has the same column pair as the unique key of play_rooms, so fetching all
                // messages for one room can use this index.
                db.N("CREATE INDEX IF NOT EXISTS `index_play_messages_scenario_id_room_id` ON `play_messages` (`scenario_id`, `room_id`)");
                // Non-unique, so several messages may share one ack_id.
                db.N("CREATE INDEX IF NOT EXISTS `index_play_messages_ack_id` ON `play_messages` (`ack_id`)");
                // Key-value table: key is NOT NULL, while value_string and value_int are both
                // nullable. A row can therefore hold a string, an integer, both, or neither.
                db.N("CREATE TABLE IF NOT EXISTS `play_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value_string` TEXT, `value_int` INTEGER)");
                // One row per key; writing a second row for an existing key fails unless the
                // insert replaces on conflict.
                db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_user_key` ON `play_user` (`key`)");
                // Has no index other than the primary key, so queries on source, order_id or the
                // date columns scan the whole table.
                db.N("CREATE TABLE IF NOT EXISTS `play_log_currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `source` TEXT NOT NULL, `source_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `value_type` TEXT NOT NULL, `value` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL)");
                // Unlike every other table here, id is a plain INTEGER PRIMARY KEY without
                // AUTOINCREMENT. Only id and title are NOT NULL, so the five remaining columns may
                // be left null. The TorteTro entity named in the validation message maps to this
                // table.
                db.N("CREATE TABLE IF NOT EXISTS `ending_book` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `empty` INTEGER, `scenario_id` INTEGER, `scenario_title` TEXT, `image` TEXT, `role_name` TEXT, PRIMARY KEY(`id`))");
                // Mirrors play_rooms for one ending_book row, linked by book_id, but lacks badge,
                // os and the effect_ columns. id omits NOT NULL here and in the next three tables,
                // which is why validation expects false for their id column.
                db.N("CREATE TABLE IF NOT EXISTS `ending_book_play_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actor_list` TEXT NOT NULL, `actor_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_lock` INTEGER NOT NULL, `image` TEXT NOT NULL, `image1` TEXT NOT NULL, `image2` TEXT NOT NULL, `image3` TEXT NOT NULL, `image4` TEXT NOT NULL, `background` TEXT NOT NULL, `status` INTEGER NOT NULL, `recent_chat` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `theme` TEXT NOT NULL, `group` TEXT NOT NULL, `book_id` INTEGER NOT NULL)");
                // book_id is indexed but is not a FOREIGN KEY, so the schema does nothing to these
                // rows when their ending_book row is deleted.
                db.N("CREATE INDEX IF NOT EXISTS `index_ending_book_play_rooms_book_id` ON `ending_book_play_rooms` (`book_id`)");
                // Mirrors play_friends with a single background column, no gold, os or effect_
                // columns, and book_id added at the end.
                db.N("CREATE TABLE IF NOT EXISTS `ending_book_play_friends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scenario_id` INTEGER NOT NULL, `actor` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `background` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `book_id` INTEGER NOT NULL)");
                // Only index on this table besides the primary key; lookups by book_id use it.
                db.N("CREATE INDEX IF NOT EXISTS `index_ending_book_play_friends_book_id` ON `ending_book_play_friends` (`book_id`)");
                // Keeps scenario_id, room_id and stage_id from play_messages and adds book_id,
                // placed before failed.
                db.N("CREATE TABLE IF NOT EXISTS `ending_book_play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ack_id` TEXT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `body_type` INTEGER NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `failed` INTEGER NOT NULL)");
                // Two indexes start with book_id: this pair serves lookups of one room inside one
                // book, and the single-column one follows. Validation expects both, so the two
                // lists must stay in step.
                db.N("CREATE INDEX IF NOT EXISTS `index_ending_book_play_messages_book_id_room_id` ON `ending_book_play_messages` (`book_id`, `room_id`)");
                db.N("CREATE INDEX IF NOT EXISTS `index_ending_book_play_messages_book_id` ON `ending_book_play_messages` (`book_id`)");
                // book_id is nullable here, unlike in the other ending_book_ tables, so a save row
                // may exist with no book attached. is_current_playing and is_experienced are
                // INTEGER NOT NULL, and `index` needs backticks as an SQL keyword.
                db.N("CREATE TABLE IF NOT EXISTS `ending_book_save_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `save_key` TEXT NOT NULL, `index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `is_current_playing` INTEGER NOT NULL, `is_experienced` INTEGER NOT NULL, `book_id` INTEGER)");
                // Index on the nullable book_id. SQLite includes rows whose book_id is null in the
                // index.
                db.N("CREATE INDEX IF NOT EXISTS `index_ending_book_save_data_book_id` ON `ending_book_save_data` (`book_id`)");
                // check_timestamp is the only nullable column, so a row can be stored before any
                // check time is known. Both scenario id columns are NOT NULL.
                db.N("CREATE TABLE IF NOT EXISTS `story_recommends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recommend_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `popup_image` TEXT NOT NULL, `now_scenario_id` INTEGER NOT NULL, `target_scenario_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `check_timestamp` INTEGER)");
                // Only index on story_recommends besides the primary key; target_scenario_id is
                // not indexed.
                db.N("CREATE INDEX IF NOT EXISTS `index_story_recommends_now_scenario_id` ON `story_recommends` (`now_scenario_id`)");
                // room_master_table holds a single row with id 42. INSERT OR REPLACE on the next
                // line overwrites that row instead of adding a second one when this method runs
                // again.
                db.N("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.N("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4e02a1a396f1726437dae60abc71a34')");
            }

            // Drops the twelve tables in creation order. No table declares a FOREIGN KEY, so
            // SQLite does not care about the order, and each table's indexes are dropped along
            // with it. room_master_table is not dropped here. After the drops, every registered
            // callback receives db through b.
            @Override
            public void dropAllTables(j_2 db) {
                db.N("DROP TABLE IF EXISTS `play_scenario`");
                db.N("DROP TABLE IF EXISTS `play_rooms`");
                db.N("DROP TABLE IF EXISTS `play_friends`");
                db.N("DROP TABLE IF EXISTS `play_messages`");
                db.N("DROP TABLE IF EXISTS `play_user`");
                db.N("DROP TABLE IF EXISTS `play_log_currency`");
                db.N("DROP TABLE IF EXISTS `ending_book`");
                db.N("DROP TABLE IF EXISTS `ending_book_play_rooms`");
                db.N("DROP TABLE IF EXISTS `ending_book_play_friends`");
                db.N("DROP TABLE IF EXISTS `ending_book_play_messages`");
                db.N("DROP TABLE IF EXISTS `ending_book_save_data`");
                db.N("DROP TABLE IF EXISTS `story_recommends`");
                // The loop is skipped when mCallbacks is null. The size is read once before
                // looping, so callbacks added during the loop are not visited.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((r0_2.b_2) mCallbacks.get(_i)).b(db);
                    }
                }
            }

            // Only notifies listeners: each element of mCallbacks, if the list exists, is cast to
            // r0_2.b_2 and given db through a, in list order. The tables themselves come from
            // createAllTables, not from here.
            @Override
            protected void onCreate(j_2 db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((r0_2.b_2) mCallbacks.get(_i)).a(db);
                    }
                }
            }

            // Records db as mDatabase first, then passes it to internalInitInvalidationTracker,
            // and finally to each callback through c. Because of this order, the tracker setup and
            // every callback run with this connection already stored in mDatabase.
            @Override
            public void onOpen(j_2 db) {
                // Must come before the tracker setup and the callbacks, since both follow within
                // this method.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((r0_2.b_2) mCallbacks.get(_i)).c(db);
                    }
                }
            }

            // Passes db to h0.c_2.a before any migration step; nothing else happens here.
            @Override
            public void onPreMigrate(j_2 db) {
                h0.c_2.a(db);
            }

            // Left empty, so no extra step runs after a migration.
            @Override
            public void onPostMigrate(j_2 db) {
            }

            // Compares each of the twelve tables with an expected description built in code. Each
            // description is a column map, an empty foreign-key set and an index set, passed to
            // g_2 with the table name and tested with equals against g_2.a(db, name). Tables are
            // checked in creation order and the method returns at the first mismatch, so each run
            // reports one table. The result is t0_2.b_2(true, null) only when all twelve match.
            @Override
            protected t0_2.b_2 onValidateSchema(j_2 db) {
                // The capacity of 27 equals the number of puts that follow, one per column in the
                // play_scenario DDL. Each g_2.a_2 takes the column name and SQL type, a boolean
                // that is true for every column declared NOT NULL above, and 1 for the primary key
                // id versus 0 for the rest. The trailing null and 1 are the same for every column
                // in this method.
                final HashMap<String, g_2.a_2> _columnsPlayScenario = new HashMap<String, g_2.a_2>(27);
                _columnsPlayScenario.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlayScenario.put("scenario_type", new g_2.a_2("scenario_type", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("scenario_title", new g_2.a_2("scenario_title", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("scenario_sub_title", new g_2.a_2("scenario_sub_title", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("scenario_image", new g_2.a_2("scenario_image", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("stage_id", new g_2.a_2("stage_id", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("stage_type", new g_2.a_2("stage_type", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("stage_image", new g_2.a_2("stage_image", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("stage_title", new g_2.a_2("stage_title", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("stage_sub_title", new g_2.a_2("stage_sub_title", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("role_type", new g_2.a_2("role_type", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("role_key", new g_2.a_2("role_key", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("role_actor", new g_2.a_2("role_actor", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("role_name", new g_2.a_2("role_name", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("role_message", new g_2.a_2("role_message", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("role_image", new g_2.a_2("role_image", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("role_background", new g_2.a_2("role_background", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("status", new g_2.a_2("status", "TEXT", true, 0, null, 1));
                _columnsPlayScenario.put("total_save_num", new g_2.a_2("total_save_num", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("open_save_num", new g_2.a_2("open_save_num", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("user_save_num", new g_2.a_2("user_save_num", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("badge", new g_2.a_2("badge", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("activation", new g_2.a_2("activation", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("play_count", new g_2.a_2("play_count", "INTEGER", true, 0, null, 1));
                _columnsPlayScenario.put("hidden", new g_2.a_2("hidden", "INTEGER", true, 0, null, 1));
                // Empty because the DDL declares no FOREIGN KEY; every table in this method passes
                // an empty set.
                final HashSet<g_2.b_2> _foreignKeysPlayScenario = new HashSet<g_2.b_2>(0);
                // The boolean mirrors CREATE UNIQUE INDEX versus CREATE INDEX above: true for
                // scenario_id, false for timestamp. Each column gets ASC because the DDL gives no
                // direction and SQLite defaults to ascending.
                final HashSet<g_2.d_2> _indicesPlayScenario = new HashSet<g_2.d_2>(2);
                _indicesPlayScenario.add(new g_2.d_2("index_play_scenario_scenario_id", true, Arrays.asList("scenario_id"), Arrays.asList("ASC")));
                _indicesPlayScenario.add(new g_2.d_2("index_play_scenario_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
                final g_2 _infoPlayScenario = new g_2("play_scenario", _columnsPlayScenario, _foreignKeysPlayScenario, _indicesPlayScenario);
                // Reads what the open database currently holds for play_scenario, for comparison
                // with the description built above.
                final g_2 _existingPlayScenario = g_2.a(db, "play_scenario");
                if (!_infoPlayScenario.equals(_existingPlayScenario)) {
                    // The message gives the table name, then the entity class in parentheses, then
                    // the expected and found descriptions on separate indented lines. For example,
                    // it begins play_scenario(...PlayScenario), followed by Expected: and Found:.
                    return new t0_2.b_2(false, "play_scenario(com.jalnelia.picka.data.db.room.entity.PlayScenario).\n"
                            + " Expected:\n" + _infoPlayScenario + "\n"
                            + " Found:\n" + _existingPlayScenario);
                }
                // Lists 24 columns, matching the play_rooms DDL. The three index entries
                // correspond to the one unique and two plain indexes created for that table.
                final HashMap<String, g_2.a_2> _columnsPlayRooms = new HashMap<String, g_2.a_2>(24);
                _columnsPlayRooms.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlayRooms.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("room_id", new g_2.a_2("room_id", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("actor_list", new g_2.a_2("actor_list", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("actor_num", new g_2.a_2("actor_num", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("title_lock", new g_2.a_2("title_lock", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("image", new g_2.a_2("image", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("image1", new g_2.a_2("image1", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("image2", new g_2.a_2("image2", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("image3", new g_2.a_2("image3", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("image4", new g_2.a_2("image4", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("background", new g_2.a_2("background", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("status", new g_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("recent_chat", new g_2.a_2("recent_chat", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("badge", new g_2.a_2("badge", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsPlayRooms.put("os", new g_2.a_2("os", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("effect_image", new g_2.a_2("effect_image", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("effect_title", new g_2.a_2("effect_title", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("effect_background", new g_2.a_2("effect_background", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("theme", new g_2.a_2("theme", "TEXT", true, 0, null, 1));
                _columnsPlayRooms.put("group", new g_2.a_2("group", "TEXT", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysPlayRooms = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesPlayRooms = new HashSet<g_2.d_2>(3);
                // Column order inside the list matters for a composite index, so scenario_id comes
                // before room_id, as in the CREATE statement.
                _indicesPlayRooms.add(new g_2.d_2("index_play_rooms_scenario_id_room_id", true, Arrays.asList("scenario_id", "room_id"), Arrays.asList("ASC", "ASC")));
                _indicesPlayRooms.add(new g_2.d_2("index_play_rooms_scenario_id_status", false, Arrays.asList("scenario_id", "status"), Arrays.asList("ASC", "ASC")));
                _indicesPlayRooms.add(new g_2.d_2("index_play_rooms_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
                final g_2 _infoPlayRooms = new g_2("play_rooms", _columnsPlayRooms, _foreignKeysPlayRooms, _indicesPlayRooms);
                final g_2 _existingPlayRooms = g_2.a(db, "play_rooms");
                if (!_infoPlayRooms.equals(_existingPlayRooms)) {
                    return new t0_2.b_2(false, "play_rooms(com.jalnelia.picka.data.db.room.entity.PlayRoom).\n"
                            + " Expected:\n" + _infoPlayRooms + "\n"
                            + " Found:\n" + _existingPlayRooms);
                }
                // Lists 20 columns, including both backgrounds and gold. The unique flag is true
                // only for the (scenario_id, actor) index.
                final HashMap<String, g_2.a_2> _columnsPlayFriends = new HashMap<String, g_2.a_2>(20);
                _columnsPlayFriends.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlayFriends.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsPlayFriends.put("actor", new g_2.a_2("actor", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("message", new g_2.a_2("message", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("image", new g_2.a_2("image", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("background1", new g_2.a_2("background1", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("background2", new g_2.a_2("background2", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsPlayFriends.put("status", new g_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsPlayFriends.put("gold", new g_2.a_2("gold", "INTEGER", true, 0, null, 1));
                _columnsPlayFriends.put("order", new g_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsPlayFriends.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("os", new g_2.a_2("os", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("effect_name", new g_2.a_2("effect_name", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("effect_message", new g_2.a_2("effect_message", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("effect_image", new g_2.a_2("effect_image", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("effect_background1", new g_2.a_2("effect_background1", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("effect_background2", new g_2.a_2("effect_background2", "TEXT", true, 0, null, 1));
                _columnsPlayFriends.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysPlayFriends = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesPlayFriends = new HashSet<g_2.d_2>(2);
                _indicesPlayFriends.add(new g_2.d_2("index_play_friends_scenario_id_actor", true, Arrays.asList("scenario_id", "actor"), Arrays.asList("ASC", "ASC")));
                _indicesPlayFriends.add(new g_2.d_2("index_play_friends_actor", false, Arrays.asList("actor"), Arrays.asList("ASC")));
                final g_2 _infoPlayFriends = new g_2("play_friends", _columnsPlayFriends, _foreignKeysPlayFriends, _indicesPlayFriends);
                final g_2 _existingPlayFriends = g_2.a(db, "play_friends");
                if (!_infoPlayFriends.equals(_existingPlayFriends)) {
                    return new t0_2.b_2(false, "play_friends(com.jalnelia.picka.data.db.room.entity.PlayFriend).\n"
                            + " Expected:\n" + _infoPlayFriends + "\n"
                            + " Found:\n" + _existingPlayFriends);
                }
                // Lists 11 columns. Of the three indexes, only (id, stage_id) is marked unique, as
                // in the DDL.
                final HashMap<String, g_2.a_2> _columnsPlayMessages = new HashMap<String, g_2.a_2>(11);
                _columnsPlayMessages.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlayMessages.put("ack_id", new g_2.a_2("ack_id", "TEXT", true, 0, null, 1));
                _columnsPlayMessages.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsPlayMessages.put("stage_id", new g_2.a_2("stage_id", "TEXT", true, 0, null, 1));
                _columnsPlayMessages.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsPlayMessages.put("room_id", new g_2.a_2("room_id", "INTEGER", true, 0, null, 1));
                _columnsPlayMessages.put("who", new g_2.a_2("who", "TEXT", true, 0, null, 1));
                _columnsPlayMessages.put("body_type", new g_2.a_2("body_type", "INTEGER", true, 0, null, 1));
                _columnsPlayMessages.put("body", new g_2.a_2("body", "TEXT", true, 0, null, 1));
                _columnsPlayMessages.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsPlayMessages.put("failed", new g_2.a_2("failed", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysPlayMessages = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesPlayMessages = new HashSet<g_2.d_2>(3);
                _indicesPlayMessages.add(new g_2.d_2("index_play_messages_id_stage_id", true, Arrays.asList("id", "stage_id"), Arrays.asList("ASC", "ASC")));
                _indicesPlayMessages.add(new g_2.d_2("index_play_messages_scenario_id_room_id", false, Arrays.asList("scenario_id", "room_id"), Arrays.asList("ASC", "ASC")));
                _indicesPlayMessages.add(new g_2.d_2("index_play_messages_ack_id", false, Arrays.asList("ack_id"), Arrays.asList("ASC")));
                final g_2 _infoPlayMessages = new g_2("play_messages", _columnsPlayMessages, _foreignKeysPlayMessages, _indicesPlayMessages);
                final g_2 _existingPlayMessages = g_2.a(db, "play_messages");
                if (!_infoPlayMessages.equals(_existingPlayMessages)) {
                    return new t0_2.b_2(false, "play_messages(com.jalnelia.picka.data.db.room.entity.PlayMessage).\n"
                            + " Expected:\n" + _infoPlayMessages + "\n"
                            + " Found:\n" + _existingPlayMessages);
                }
                // value_string and value_int carry false, matching their missing NOT NULL in the
                // DDL, while id and key carry true. The single index on key is unique.
                final HashMap<String, g_2.a_2> _columnsPlayUser = new HashMap<String, g_2.a_2>(4);
                _columnsPlayUser.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlayUser.put("key", new g_2.a_2("key", "TEXT", true, 0, null, 1));
                _columnsPlayUser.put("value_string", new g_2.a_2("value_string", "TEXT", false, 0, null, 1));
                _columnsPlayUser.put("value_int", new g_2.a_2("value_int", "INTEGER", false, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysPlayUser = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesPlayUser = new HashSet<g_2.d_2>(1);
                _indicesPlayUser.add(new g_2.d_2("index_play_user_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
                final g_2 _infoPlayUser = new g_2("play_user", _columnsPlayUser, _foreignKeysPlayUser, _indicesPlayUser);
                final g_2 _existingPlayUser = g_2.a(db, "play_user");
                if (!_infoPlayUser.equals(_existingPlayUser)) {
                    return new t0_2.b_2(false, "play_user(com.jalnelia.picka.data.db.room.entity.PlayUser).\n"
                            + " Expected:\n" + _infoPlayUser + "\n"
                            + " Found:\n" + _existingPlayUser);
                }
                // Lists ten columns. The index set is created empty because play_log_currency gets
                // no index in createAllTables.
                final HashMap<String, g_2.a_2> _columnsPlayLogCurrency = new HashMap<String, g_2.a_2>(10);
                _columnsPlayLogCurrency.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlayLogCurrency.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsPlayLogCurrency.put("source", new g_2.a_2("source", "TEXT", true, 0, null, 1));
                _columnsPlayLogCurrency.put("source_id", new g_2.a_2("source_id", "TEXT", true, 0, null, 1));
                _columnsPlayLogCurrency.put("product_id", new g_2.a_2("product_id", "TEXT", true, 0, null, 1));
                _columnsPlayLogCurrency.put("order_id", new g_2.a_2("order_id", "TEXT", true, 0, null, 1));
                _columnsPlayLogCurrency.put("value_type", new g_2.a_2("value_type", "TEXT", true, 0, null, 1));
                _columnsPlayLogCurrency.put("value", new g_2.a_2("value", "INTEGER", true, 0, null, 1));
                _columnsPlayLogCurrency.put("inserted_date", new g_2.a_2("inserted_date", "INTEGER", true, 0, null, 1));
                _columnsPlayLogCurrency.put("expiration_date", new g_2.a_2("expiration_date", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysPlayLogCurrency = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesPlayLogCurrency = new HashSet<g_2.d_2>(0);
                final g_2 _infoPlayLogCurrency = new g_2("play_log_currency", _columnsPlayLogCurrency, _foreignKeysPlayLogCurrency, _indicesPlayLogCurrency);
                final g_2 _existingPlayLogCurrency = g_2.a(db, "play_log_currency");
                if (!_infoPlayLogCurrency.equals(_existingPlayLogCurrency)) {
                    return new t0_2.b_2(false, "play_log_currency(com.jalnelia.picka.data.db.room.entity.PlayLogCurrency).\n"
                            + " Expected:\n" + _infoPlayLogCurrency + "\n"
                            + " Found:\n" + _existingPlayLogCurrency);
                }
                // Describes ending_book, which the message links to the TorteTro entity. id
                // carries true because the DDL spells out INTEGER NOT NULL, while the five
                // optional columns carry false. Neither an index nor a foreign key is expected.
                final HashMap<String, g_2.a_2> _columnsTorteTro = new HashMap<String, g_2.a_2>(7);
                _columnsTorteTro.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsTorteTro.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsTorteTro.put("empty", new g_2.a_2("empty", "INTEGER", false, 0, null, 1));
                _columnsTorteTro.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", false, 0, null, 1));
                _columnsTorteTro.put("scenario_title", new g_2.a_2("scenario_title", "TEXT", false, 0, null, 1));
                _columnsTorteTro.put("image", new g_2.a_2("image", "TEXT", false, 0, null, 1));
                _columnsTorteTro.put("role_name", new g_2.a_2("role_name", "TEXT", false, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysTorteTro = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesTorteTro = new HashSet<g_2.d_2>(0);
                final g_2 _infoTorteTro = new g_2("ending_book", _columnsTorteTro, _foreignKeysTorteTro, _indicesTorteTro);
                final g_2 _existingTorteTro = g_2.a(db, "ending_book");
                if (!_infoTorteTro.equals(_existingTorteTro)) {
                    return new t0_2.b_2(false, "ending_book(com.jalnelia.picka.data.db.room.entity.tortetro.TorteTro).\n"
                            + " Expected:\n" + _infoTorteTro + "\n"
                            + " Found:\n" + _existingTorteTro);
                }
                // id carries false here because ending_book_play_rooms declares id without NOT
                // NULL, unlike play_rooms. The table has 20 columns in all, with book_id last.
                final HashMap<String, g_2.a_2> _columnsTorteTroPlayRooms = new HashMap<String, g_2.a_2>(20);
                _columnsTorteTroPlayRooms.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsTorteTroPlayRooms.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("room_id", new g_2.a_2("room_id", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("actor_list", new g_2.a_2("actor_list", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("actor_num", new g_2.a_2("actor_num", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("title_lock", new g_2.a_2("title_lock", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("image", new g_2.a_2("image", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("image1", new g_2.a_2("image1", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("image2", new g_2.a_2("image2", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("image3", new g_2.a_2("image3", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("image4", new g_2.a_2("image4", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("background", new g_2.a_2("background", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("status", new g_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("recent_chat", new g_2.a_2("recent_chat", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("theme", new g_2.a_2("theme", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("group", new g_2.a_2("group", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayRooms.put("book_id", new g_2.a_2("book_id", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysTorteTroPlayRooms = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesTorteTroPlayRooms = new HashSet<g_2.d_2>(1);
                _indicesTorteTroPlayRooms.add(new g_2.d_2("index_ending_book_play_rooms_book_id", false, Arrays.asList("book_id"), Arrays.asList("ASC")));
                final g_2 _infoTorteTroPlayRooms = new g_2("ending_book_play_rooms", _columnsTorteTroPlayRooms, _foreignKeysTorteTroPlayRooms, _indicesTorteTroPlayRooms);
                final g_2 _existingTorteTroPlayRooms = g_2.a(db, "ending_book_play_rooms");
                if (!_infoTorteTroPlayRooms.equals(_existingTorteTroPlayRooms)) {
                    return new t0_2.b_2(false, "ending_book_play_rooms(com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayRoom).\n"
                            + " Expected:\n" + _infoTorteTroPlayRooms + "\n"
                            + " Found:\n" + _existingTorteTroPlayRooms);
                }
                // Lists 13 columns with a single background and no gold, matching the DDL of
                // ending_book_play_friends.
                final HashMap<String, g_2.a_2> _columnsTorteTroPlayFriends = new HashMap<String, g_2.a_2>(13);
                _columnsTorteTroPlayFriends.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsTorteTroPlayFriends.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("actor", new g_2.a_2("actor", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("message", new g_2.a_2("message", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("image", new g_2.a_2("image", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("background", new g_2.a_2("background", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("status", new g_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("order", new g_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayFriends.put("book_id", new g_2.a_2("book_id", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysTorteTroPlayFriends = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesTorteTroPlayFriends = new HashSet<g_2.d_2>(1);
                _indicesTorteTroPlayFriends.add(new g_2.d_2("index_ending_book_play_friends_book_id", false, Arrays.asList("book_id"), Arrays.asList("ASC")));
                final g_2 _infoTorteTroPlayFriends = new g_2("ending_book_play_friends", _columnsTorteTroPlayFriends, _foreignKeysTorteTroPlayFriends, _indicesTorteTroPlayFriends);
                final g_2 _existingTorteTroPlayFriends = g_2.a(db, "ending_book_play_friends");
                if (!_infoTorteTroPlayFriends.equals(_existingTorteTroPlayFriends)) {
                    return new t0_2.b_2(false, "ending_book_play_friends(com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayFriend).\n"
                            + " Expected:\n" + _infoTorteTroPlayFriends + "\n"
                            + " Found:\n" + _existingTorteTroPlayFriends);
                }
                // Lists 12 columns. failed follows book_id in the DDL, but put order does not
                // matter because a HashMap keeps no order.
                final HashMap<String, g_2.a_2> _columnsTorteTroPlayMessages = new HashMap<String, g_2.a_2>(12);
                _columnsTorteTroPlayMessages.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsTorteTroPlayMessages.put("ack_id", new g_2.a_2("ack_id", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("stage_id", new g_2.a_2("stage_id", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("room_id", new g_2.a_2("room_id", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("who", new g_2.a_2("who", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("body_type", new g_2.a_2("body_type", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("body", new g_2.a_2("body", "TEXT", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("book_id", new g_2.a_2("book_id", "INTEGER", true, 0, null, 1));
                _columnsTorteTroPlayMessages.put("failed", new g_2.a_2("failed", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysTorteTroPlayMessages = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesTorteTroPlayMessages = new HashSet<g_2.d_2>(2);
                _indicesTorteTroPlayMessages.add(new g_2.d_2("index_ending_book_play_messages_book_id_room_id", false, Arrays.asList("book_id", "room_id"), Arrays.asList("ASC", "ASC")));
                _indicesTorteTroPlayMessages.add(new g_2.d_2("index_ending_book_play_messages_book_id", false, Arrays.asList("book_id"), Arrays.asList("ASC")));
                final g_2 _infoTorteTroPlayMessages = new g_2("ending_book_play_messages", _columnsTorteTroPlayMessages, _foreignKeysTorteTroPlayMessages, _indicesTorteTroPlayMessages);
                final g_2 _existingTorteTroPlayMessages = g_2.a(db, "ending_book_play_messages");
                if (!_infoTorteTroPlayMessages.equals(_existingTorteTroPlayMessages)) {
                    return new t0_2.b_2(false, "ending_book_play_messages(com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayMessage).\n"
                            + " Expected:\n" + _infoTorteTroPlayMessages + "\n"
                            + " Found:\n" + _existingTorteTroPlayMessages);
                }
                // book_id carries false, the only nullable book_id among the ending_book_ tables,
                // matching its DDL.
                final HashMap<String, g_2.a_2> _columnsTorteTroSaveData = new HashMap<String, g_2.a_2>(9);
                _columnsTorteTroSaveData.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsTorteTroSaveData.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsTorteTroSaveData.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsTorteTroSaveData.put("save_key", new g_2.a_2("save_key", "TEXT", true, 0, null, 1));
                _columnsTorteTroSaveData.put("index", new g_2.a_2("index", "INTEGER", true, 0, null, 1));
                _columnsTorteTroSaveData.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsTorteTroSaveData.put("is_current_playing", new g_2.a_2("is_current_playing", "INTEGER", true, 0, null, 1));
                _columnsTorteTroSaveData.put("is_experienced", new g_2.a_2("is_experienced", "INTEGER", true, 0, null, 1));
                _columnsTorteTroSaveData.put("book_id", new g_2.a_2("book_id", "INTEGER", false, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysTorteTroSaveData = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesTorteTroSaveData = new HashSet<g_2.d_2>(1);
                _indicesTorteTroSaveData.add(new g_2.d_2("index_ending_book_save_data_book_id", false, Arrays.asList("book_id"), Arrays.asList("ASC")));
                final g_2 _infoTorteTroSaveData = new g_2("ending_book_save_data", _columnsTorteTroSaveData, _foreignKeysTorteTroSaveData, _indicesTorteTroSaveData);
                final g_2 _existingTorteTroSaveData = g_2.a(db, "ending_book_save_data");
                if (!_infoTorteTroSaveData.equals(_existingTorteTroSaveData)) {
                    return new t0_2.b_2(false, "ending_book_save_data(com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroSaveData).\n"
                            + " Expected:\n" + _infoTorteTroSaveData + "\n"
                            + " Found:\n" + _existingTorteTroSaveData);
                }
                // Lists 8 columns. check_timestamp is the only one with false.
                final HashMap<String, g_2.a_2> _columnsStoryRecommends = new HashMap<String, g_2.a_2>(8);
                _columnsStoryRecommends.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsStoryRecommends.put("recommend_id", new g_2.a_2("recommend_id", "TEXT", true, 0, null, 1));
                _columnsStoryRecommends.put("index", new g_2.a_2("index", "INTEGER", true, 0, null, 1));
                _columnsStoryRecommends.put("popup_image", new g_2.a_2("popup_image", "TEXT", true, 0, null, 1));
                _columnsStoryRecommends.put("now_scenario_id", new g_2.a_2("now_scenario_id", "INTEGER", true, 0, null, 1));
                _columnsStoryRecommends.put("target_scenario_id", new g_2.a_2("target_scenario_id", "INTEGER", true, 0, null, 1));
                _columnsStoryRecommends.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsStoryRecommends.put("check_timestamp", new g_2.a_2("check_timestamp", "INTEGER", false, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysStoryRecommends = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesStoryRecommends = new HashSet<g_2.d_2>(1);
                _indicesStoryRecommends.add(new g_2.d_2("index_story_recommends_now_scenario_id", false, Arrays.asList("now_scenario_id"), Arrays.asList("ASC")));
                final g_2 _infoStoryRecommends = new g_2("story_recommends", _columnsStoryRecommends, _foreignKeysStoryRecommends, _indicesStoryRecommends);
                final g_2 _existingStoryRecommends = g_2.a(db, "story_recommends");
                if (!_infoStoryRecommends.equals(_existingStoryRecommends)) {
                    return new t0_2.b_2(false, "story_recommends(com.jalnelia.picka.data.db.room.entity.StoryRecommend).\n"
                            + " Expected:\n" + _infoStoryRecommends + "\n"
                            + " Found:\n" + _existingStoryRecommends);
                }
                // Reached only after all twelve comparisons have matched.
                return new t0_2.b_2(true, null);
            }
        }, "f4e02a1a396f1726437dae60abc71a34", "7795331cb59594d7648d28b58d83911f");
        // Combines config.b, config.c and the open callback into one helper configuration. The
        // callback is what connects the DDL and the checks above to the helper.
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        // config.a builds the helper from that configuration; the method returns it without
        // opening the database.
        final k_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    // Passes empty shadow-table and view maps, since no view is created, and the twelve table
    // names in creation order. A table added to createAllTables also needs its name here, in
    // dropAllTables, in clearAllTables and in the schema checks.
    @Override
    protected w_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new w_2(this, _shadowTablesMap, _viewTables, "play_scenario","play_rooms","play_friends","play_messages","play_user","play_log_currency","ending_book","ending_book_play_rooms","ending_book_play_friends","ending_book_play_messages","ending_book_save_data","story_recommends");
    }

    // Empties every table but keeps the schema and room_master_table. assertNotMainThread runs
    // first, so a call from the main thread stops before the database is touched.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Every statement below, including the checkpoint and VACUUM after the transaction, goes
        // through this single writable object.
        final j_2 _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All twelve DELETEs share one transaction. Either every table is emptied, or, if a
            // statement throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // the deletions already made.
            super.beginTransaction();
            // DELETE without WHERE removes rows but leaves AUTOINCREMENT counters in
            // sqlite_sequence. New ids therefore continue past the old maximum: after clearing
            // play_scenario rows up to id 10, the next insert gets 11.
            _db.N("DELETE FROM `play_scenario`");
            _db.N("DELETE FROM `play_rooms`");
            _db.N("DELETE FROM `play_friends`");
            _db.N("DELETE FROM `play_messages`");
            _db.N("DELETE FROM `play_user`");
            _db.N("DELETE FROM `play_log_currency`");
            _db.N("DELETE FROM `ending_book`");
            _db.N("DELETE FROM `ending_book_play_rooms`");
            _db.N("DELETE FROM `ending_book_play_friends`");
            _db.N("DELETE FROM `ending_book_play_messages`");
            _db.N("DELETE FROM `ending_book_save_data`");
            _db.N("DELETE FROM `story_recommends`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE failed. The transaction has to end first, because SQLite
            // refuses VACUUM inside an open transaction.
            super.endTransaction();
            // The checkpoint is sent as a query and its result is closed straight away, since only
            // its effect is needed. FULL mode waits for other writers before copying the log into
            // the main file.
            _db.C0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when _db.M0() returns false. It rebuilds the file, returning the
            // space freed by the deletes.
            if (!_db.M0()) {
                _db.N("VACUUM");
            }
        }
    }

    // No automatic migrations are declared: the specs map is ignored, and Arrays.asList() with no
    // arguments returns a fixed-size empty list that callers cannot add to.
    @Override
    public List<f0.b_2> getAutoMigrations(
            Map<Class<? extends f0.a_2>, f0.a_2> autoMigrationSpecs) {
        return Arrays.asList();
    }

    // Returns a new, empty, mutable HashSet on each call, so no auto-migration spec class is
    // required.
    @Override
    public Set<Class<? extends f0.a_2>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends f0.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends f0.a_2>>();
        return _autoMigrationSpecs;
    }

    // Maps each of the twelve DAO interfaces to the converter classes that its implementation
    // reports through getRequiredConverters. The map is rebuilt on every call.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlayScenarioDao.class, PlayScenarioDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlayRoomDao.class, PlayRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlayFriendDao.class, PlayFriendDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlayMessageDao.class, PlayMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlayUserDao.class, PlayUserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlayLogCurrencyDao.class, PlayLogCurrencyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TorteTroDao.class, TorteTroDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TorteTroPlayRoomDao.class, TorteTroPlayRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TorteTroPlayFriendDao.class, TorteTroPlayFriendDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TorteTroPlayMessageDao.class, TorteTroPlayMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TorteTroSaveDataDao.class, TorteTroSaveDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(StoryRecommendDao.class, StoryRecommendDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Double-checked lazy creation. Once the field is set, the unlocked read returns it at once.
    // Otherwise the accessor takes the lock on this object and checks the field again, so two
    // threads racing here still build only one PlayScenarioDao_Impl. All twelve accessors share
    // this lock, so first creations of different DAOs wait on each other.
    @Override
    public PlayScenarioDao playScenarioDao() {
        if (_playScenarioDao != null) {
            return _playScenarioDao;
        } else {
            synchronized(this) {
                // The second check is what stops a thread that waited for the lock from replacing
                // an instance another thread has just built.
                if(_playScenarioDao == null) {
                    _playScenarioDao = new PlayScenarioDao_Impl(this);
                }
                // Returned while still holding the lock, so the caller gets the instance this
                // block stored or found.
                return _playScenarioDao;
            }
        }
    }

    // Same double-checked pattern, building a single PlayRoomDao_Impl bound to this database on
    // first use.
    @Override
    public PlayRoomDao playRoomDao() {
        if (_playRoomDao != null) {
            return _playRoomDao;
        } else {
            synchronized(this) {
                if(_playRoomDao == null) {
                    _playRoomDao = new PlayRoomDao_Impl(this);
                }
                return _playRoomDao;
            }
        }
    }

    // Same pattern for PlayFriendDao_Impl; later calls skip the lock once the field is set.
    @Override
    public PlayFriendDao playFriendDao() {
        if (_playFriendDao != null) {
            return _playFriendDao;
        } else {
            synchronized(this) {
                if(_playFriendDao == null) {
                    _playFriendDao = new PlayFriendDao_Impl(this);
                }
                return _playFriendDao;
            }
        }
    }

    // Same pattern for PlayMessageDao_Impl under the shared instance lock.
    @Override
    public PlayMessageDao playMessageDao() {
        if (_playMessageDao != null) {
            return _playMessageDao;
        } else {
            synchronized(this) {
                if(_playMessageDao == null) {
                    _playMessageDao = new PlayMessageDao_Impl(this);
                }
                return _playMessageDao;
            }
        }
    }

    // Same pattern for PlayUserDao_Impl, the DAO for the play_user key-value rows.
    @Override
    public PlayUserDao playUserDao() {
        if (_playUserDao != null) {
            return _playUserDao;
        } else {
            synchronized(this) {
                if(_playUserDao == null) {
                    _playUserDao = new PlayUserDao_Impl(this);
                }
                return _playUserDao;
            }
        }
    }

    // Same pattern for PlayLogCurrencyDao_Impl; the lock is taken only while the field is still
    // null.
    @Override
    public PlayLogCurrencyDao playLogCurrencyDao() {
        if (_playLogCurrencyDao != null) {
            return _playLogCurrencyDao;
        } else {
            synchronized(this) {
                if(_playLogCurrencyDao == null) {
                    _playLogCurrencyDao = new PlayLogCurrencyDao_Impl(this);
                }
                return _playLogCurrencyDao;
            }
        }
    }

    // Same pattern for TorteTroDao_Impl, whose entity maps to the ending_book table.
    @Override
    public TorteTroDao torteTroDao() {
        if (_torteTroDao != null) {
            return _torteTroDao;
        } else {
            synchronized(this) {
                if(_torteTroDao == null) {
                    _torteTroDao = new TorteTroDao_Impl(this);
                }
                return _torteTroDao;
            }
        }
    }

    // Same pattern for TorteTroPlayRoomDao_Impl, for the ending_book_play_rooms table.
    @Override
    public TorteTroPlayRoomDao torteTroPlayRoomDao() {
        if (_torteTroPlayRoomDao != null) {
            return _torteTroPlayRoomDao;
        } else {
            synchronized(this) {
                if(_torteTroPlayRoomDao == null) {
                    _torteTroPlayRoomDao = new TorteTroPlayRoomDao_Impl(this);
                }
                return _torteTroPlayRoomDao;
            }
        }
    }

    // Same pattern for TorteTroPlayFriendDao_Impl, for the ending_book_play_friends table.
    @Override
    public TorteTroPlayFriendDao torteTroPlayFriendDao() {
        if (_torteTroPlayFriendDao != null) {
            return _torteTroPlayFriendDao;
        } else {
            synchronized(this) {
                if(_torteTroPlayFriendDao == null) {
                    _torteTroPlayFriendDao = new TorteTroPlayFriendDao_Impl(this);
                }
                return _torteTroPlayFriendDao;
            }
        }
    }

    // Same pattern for TorteTroPlayMessageDao_Impl, for the ending_book_play_messages table.
    @Override
    public TorteTroPlayMessageDao torteTroPlayMessageDao() {
        if (_torteTroPlayMessageDao != null) {
            return _torteTroPlayMessageDao;
        } else {
            synchronized(this) {
                if(_torteTroPlayMessageDao == null) {
                    _torteTroPlayMessageDao = new TorteTroPlayMessageDao_Impl(this);
                }
                return _torteTroPlayMessageDao;
            }
        }
    }

    // Same pattern for TorteTroSaveDataDao_Impl, for the ending_book_save_data table.
    @Override
    public TorteTroSaveDataDao torteTroSaveDataDao() {
        if (_torteTroSaveDataDao != null) {
            return _torteTroSaveDataDao;
        } else {
            synchronized(this) {
                if(_torteTroSaveDataDao == null) {
                    _torteTroSaveDataDao = new TorteTroSaveDataDao_Impl(this);
                }
                return _torteTroSaveDataDao;
            }
        }
    }

    // Same pattern for StoryRecommendDao_Impl, the last of the twelve lazily built DAOs.
    @Override
    public StoryRecommendDao storyRecommendDao() {
        if (_storyRecommendDao != null) {
            return _storyRecommendDao;
        } else {
            synchronized(this) {
                if(_storyRecommendDao == null) {
                    _storyRecommendDao = new StoryRecommendDao_Impl(this);
                }
                return _storyRecommendDao;
            }
        }
    }
}
