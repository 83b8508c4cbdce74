/*
 * Defines the SQLite schema for eleven tables, checks an existing database against that schema,
 * and hands out one DAO object per table. createOpenHelper wraps the create, drop, open and
 * schema-check steps in one callback and gives that callback, with two hash strings, to the helper
 * factory carried by the incoming config. Eleven volatile fields hold the DAO objects, and each is
 * created lazily under a lock on this database. The same eleven table names appear separately in
 * the create, drop, validate, invalidation-tracker and clear paths, so adding or renaming a table
 * means changing every one of them.
 */
package com.jalnelia.picka_english.data.db.room;

import androidx.room.n_2;
import androidx.room.s0_2;
import androidx.room.v_2;

import com.jalnelia.picka_english.data.db.room.dao.PlayFriendDao;
import com.jalnelia.picka_english.data.db.room.dao.PlayFriendDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.PlayLogCurrencyDao;
import com.jalnelia.picka_english.data.db.room.dao.PlayLogCurrencyDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.PlayMessageDao;
import com.jalnelia.picka_english.data.db.room.dao.PlayMessageDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.PlayRoomDao;
import com.jalnelia.picka_english.data.db.room.dao.PlayRoomDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.PlayScenarioDao;
import com.jalnelia.picka_english.data.db.room.dao.PlayScenarioDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.PlayUserDao;
import com.jalnelia.picka_english.data.db.room.dao.PlayUserDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroDao;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayFriendDao;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayFriendDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayMessageDao;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayMessageDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayRoomDao;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayRoomDao_Impl;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroSaveDataDao;
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroSaveDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s0.g_2;

/**
 * Extends PlayDatabase by supplying the open helper, the invalidation tracker, table clearing, the
 * converter map and the DAO getters. The SQL text, the validation expectations and the table list
 * each spell out the tables on their own, so they must stay in step.
 */
public final class PlayDatabase_Impl extends PlayDatabase {
  /**
   * Each DAO field stays null until its getter first runs, then holds the single instance for this
   * database. Because the field is volatile, the unlocked null check in the getter sees an
   * instance that another thread has finished assigning.
   */
  private volatile PlayScenarioDao _playScenarioDao;

  private volatile PlayRoomDao _playRoomDao;

  private volatile PlayFriendDao _playFriendDao;

  private volatile PlayMessageDao _playMessageDao;

  private volatile PlayUserDao _playUserDao;

  private volatile PlayLogCurrencyDao _playLogCurrencyDao;

  /**
   * The TorteTro DAOs work on the ending_book tables. The validation messages below pair the
   * names: ending_book with TorteTro, ending_book_play_rooms with TorteTroPlayRoom, and so on.
   */
  private volatile TorteTroDao _torteTroDao;

  private volatile TorteTroPlayRoomDao _torteTroPlayRoomDao;

  private volatile TorteTroPlayFriendDao _torteTroPlayFriendDao;

  private volatile TorteTroPlayMessageDao _torteTroPlayMessageDao;

  private volatile TorteTroSaveDataDao _torteTroSaveDataDao;

  /**
   * Builds the callback that creates, drops, opens and checks the schema, then asks the factory
   * held in config for a helper configured with it. No database is opened in this method.
   */
  @Override
  protected t0.c_2 createOpenHelper(n_2 config) {
    // The two hash strings follow the callback's body. The first is the same string that
    // createAllTables writes into room_master_table, so the two must change together.
    final s0_2 _openCallback = new s0_2(config, new s0_2.a_2(10) {
      // Every statement here uses IF NOT EXISTS, so a table or index that is already in the file
      // is left as it is instead of causing an error. An existing table with an older column
      // layout is therefore not changed here.
      @Override
      public void createAllTables(t0.b_2 _db) {
        // Every column except id is NOT NULL, so SQLite rejects a row that leaves any of them
        // empty. The unique index created next allows at most one row per scenario_id.
        _db.O("CREATE TABLE IF NOT EXISTS `play_scenario` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_type` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, `scenario_title` TEXT NOT NULL, `scenario_image` TEXT NOT NULL, `stage_id` TEXT NOT NULL, `stage_type` TEXT NOT NULL, `stage_image` TEXT NOT NULL, `stage_title` TEXT NOT NULL, `stage_sub_title` TEXT NOT NULL, `role_type` INTEGER NOT NULL, `role_key` TEXT NOT NULL, `role_actor` TEXT NOT NULL, `role_name` TEXT NOT NULL, `role_message` TEXT NOT NULL, `role_image` TEXT NOT NULL, `role_background` TEXT NOT NULL, `status` TEXT NOT NULL, `total_save_num` INTEGER NOT NULL, `open_save_num` INTEGER NOT NULL, `user_save_num` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `activation` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `hidden` INTEGER NOT NULL)");
        _db.O("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_scenario_scenario_id` ON `play_scenario` (`scenario_id`)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_play_scenario_timestamp` ON `play_scenario` (`timestamp`)");
        // The unique index on (scenario_id, room_id) lets room_id 3 appear once under scenario 1
        // and once under scenario 2. A second row with scenario 1 and room 3 violates the index.
        _db.O("CREATE TABLE IF NOT EXISTS `play_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actor_list` TEXT NOT NULL, `actor_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_lock` INTEGER NOT NULL, `image` TEXT NOT NULL, `image1` TEXT NOT NULL, `image2` TEXT NOT NULL, `image3` TEXT NOT NULL, `image4` TEXT NOT NULL, `background` TEXT NOT NULL, `status` INTEGER NOT NULL, `recent_chat` TEXT NOT NULL, `badge` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `os` TEXT NOT NULL, `effect_image` TEXT NOT NULL, `effect_title` TEXT NOT NULL, `effect_background` TEXT NOT NULL)");
        _db.O("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_rooms_scenario_id_room_id` ON `play_rooms` (`scenario_id`, `room_id`)");
        // SQLite can use a composite index through its leading columns. This one can serve filters
        // on scenario_id alone or on scenario_id with status, but not on status alone.
        _db.O("CREATE INDEX IF NOT EXISTS `index_play_rooms_scenario_id_status` ON `play_rooms` (`scenario_id`, `status`)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_play_rooms_timestamp` ON `play_rooms` (`timestamp`)");
        // `order` is a SQL keyword, so it has to be quoted with backticks here. The unique
        // (scenario_id, actor) index allows one row per actor within each scenario.
        _db.O("CREATE TABLE IF NOT EXISTS `play_friends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scenario_id` INTEGER NOT NULL, `actor` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `background1` TEXT NOT NULL, `background2` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `gold` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `os` TEXT NOT NULL, `effect_name` TEXT NOT NULL, `effect_message` TEXT NOT NULL, `effect_image` TEXT NOT NULL, `effect_background1` TEXT NOT NULL, `effect_background2` TEXT NOT NULL)");
        _db.O("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_friends_scenario_id_actor` ON `play_friends` (`scenario_id`, `actor`)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_play_friends_actor` ON `play_friends` (`actor`)");
        // Because id is AUTOINCREMENT, SQLite never reuses an id once its row is deleted. The
        // indices on ack_id and on (scenario_id, room_id) are plain, not unique.
        _db.O("CREATE TABLE IF NOT EXISTS `play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ack_id` TEXT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `body_type` INTEGER NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.O("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_messages_id_stage_id` ON `play_messages` (`id`, `stage_id`)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_play_messages_scenario_id_room_id` ON `play_messages` (`scenario_id`, `room_id`)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_play_messages_ack_id` ON `play_messages` (`ack_id`)");
        // The unique index on key keeps at most one row per key. value_string and value_int are
        // the only columns in this table created without NOT NULL, so either can hold null.
        _db.O("CREATE TABLE IF NOT EXISTS `play_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value_string` TEXT, `value_int` INTEGER)");
        _db.O("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_user_key` ON `play_user` (`key`)");
        // This table gets no index besides its primary key. Nothing in the schema stops two rows
        // from sharing source_id, product_id or order_id, and filters on those columns scan the
        // whole table.
        _db.O("CREATE TABLE IF NOT EXISTS `play_log_currency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `source` TEXT NOT NULL, `source_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `value_type` TEXT NOT NULL, `value` INTEGER NOT NULL, `inserted_date` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL)");
        // id has no AUTOINCREMENT and is NOT NULL, so the code that inserts a row must supply its
        // id. Every column after title may be null.
        _db.O("CREATE TABLE IF NOT EXISTS `ending_book` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `empty` INTEGER, `scenario_id` INTEGER, `scenario_title` TEXT, `image` TEXT, `role_name` TEXT, PRIMARY KEY(`id`))");
        // Repeats the play_rooms columns except badge, os and the effect_ columns, and adds
        // book_id. id is AUTOINCREMENT without NOT NULL. book_id is indexed but not unique, so one
        // book_id can own many rows.
        _db.O("CREATE TABLE IF NOT EXISTS `ending_book_play_rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scenario_id` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actor_list` TEXT NOT NULL, `actor_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_lock` INTEGER NOT NULL, `image` TEXT NOT NULL, `image1` TEXT NOT NULL, `image2` TEXT NOT NULL, `image3` TEXT NOT NULL, `image4` TEXT NOT NULL, `background` TEXT NOT NULL, `status` INTEGER NOT NULL, `recent_chat` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `book_id` INTEGER NOT NULL)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_ending_book_play_rooms_book_id` ON `ending_book_play_rooms` (`book_id`)");
        // Uses a single background column where play_friends has background1 and background2, and
        // leaves out gold, os and the effect_ columns. book_id is indexed but not unique.
        _db.O("CREATE TABLE IF NOT EXISTS `ending_book_play_friends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scenario_id` INTEGER NOT NULL, `actor` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `image` TEXT NOT NULL, `background` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `book_id` INTEGER NOT NULL)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_ending_book_play_friends_book_id` ON `ending_book_play_friends` (`book_id`)");
        // Mirrors the play_messages columns and adds book_id. Filters by book_id alone and by
        // book_id with room_id each have their own index.
        _db.O("CREATE TABLE IF NOT EXISTS `ending_book_play_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ack_id` TEXT NOT NULL, `scenario_id` INTEGER NOT NULL, `stage_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `room_id` INTEGER NOT NULL, `who` TEXT NOT NULL, `body_type` INTEGER NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `book_id` INTEGER NOT NULL)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_ending_book_play_messages_book_id_room_id` ON `ending_book_play_messages` (`book_id`, `room_id`)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_ending_book_play_messages_book_id` ON `ending_book_play_messages` (`book_id`)");
        // `index` is quoted because INDEX is a SQL keyword. Unlike the other ending_book child
        // tables, book_id may be null here, so a save row can exist without a book.
        _db.O("CREATE TABLE IF NOT EXISTS `ending_book_save_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `save_key` TEXT NOT NULL, `index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `is_current_playing` INTEGER NOT NULL, `is_experienced` INTEGER NOT NULL, `book_id` INTEGER)");
        _db.O("CREATE INDEX IF NOT EXISTS `index_ending_book_save_data_book_id` ON `ending_book_save_data` (`book_id`)");
        // INSERT OR REPLACE on a fixed id keeps a single row in room_master_table. Running it
        // again overwrites the stored string instead of adding a second row.
        _db.O("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.O("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d7776f2a11e8b39282aff7adcb1ff64')");
      }

      // Drops the eleven tables in the order they were created. SQLite removes a table's indices
      // together with the table, so the indices need no separate statements. room_master_table is
      // not in this list.
      @Override
      public void dropAllTables(t0.b_2 _db) {
        _db.O("DROP TABLE IF EXISTS `play_scenario`");
        _db.O("DROP TABLE IF EXISTS `play_rooms`");
        _db.O("DROP TABLE IF EXISTS `play_friends`");
        _db.O("DROP TABLE IF EXISTS `play_messages`");
        _db.O("DROP TABLE IF EXISTS `play_user`");
        _db.O("DROP TABLE IF EXISTS `play_log_currency`");
        _db.O("DROP TABLE IF EXISTS `ending_book`");
        _db.O("DROP TABLE IF EXISTS `ending_book_play_rooms`");
        _db.O("DROP TABLE IF EXISTS `ending_book_play_friends`");
        _db.O("DROP TABLE IF EXISTS `ending_book_play_messages`");
        _db.O("DROP TABLE IF EXISTS `ending_book_save_data`");
        // Callbacks are notified only after every drop has run. When mCallbacks is null, the loop
        // is skipped.
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback added to the list while the loop
          // runs is not visited in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Runs no SQL of its own. It only passes the handle to each registered callback's a method,
      // in list order.
      @Override
      protected void onCreate(t0.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // The handle is stored in mDatabase before internalInitInvalidationTracker is called and
      // before any callback's c method runs. Both of those therefore find the field already set.
      @Override
      public void onOpen(t0.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      // Passes the handle to s0.c_2.a and does nothing else. onPostMigrate below is empty, so this
      // class runs no step after a migration.
      @Override
      public void onPreMigrate(t0.b_2 _db) {
        s0.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(t0.b_2 _db) {
      }

      // For each of the eleven tables in creation order, builds the expected columns, foreign keys
      // and indices and compares them with what g_2.a returns for that table name on the open
      // handle. The first mismatch returns a failed result naming the table and its entity class,
      // and later tables are not checked.
      @Override
      protected s0_2.b_2 onValidateSchema(t0.b_2 _db) {
        // The initial capacity, 26, equals the number of columns put into this map, which matches
        // the 26 columns in the CREATE TABLE statement. A column added to the SQL but not here
        // makes the comparison differ.
        final HashMap<String, g_2.a_2> _columnsPlayScenario = new HashMap<String, g_2.a_2>(26);
        // In each entry the first argument repeats the map key and the second is the SQL type from
        // the CREATE statement. The boolean follows NOT NULL, so it is true for every column of
        // this table.
        _columnsPlayScenario.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPlayScenario.put("scenario_type", new g_2.a_2("scenario_type", "INTEGER", true, 0, null, 1));
        _columnsPlayScenario.put("scenario_id", new g_2.a_2("scenario_id", "INTEGER", true, 0, null, 1));
        _columnsPlayScenario.put("scenario_title", new g_2.a_2("scenario_title", "TEXT", true, 0, null, 1));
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
        // No table in this schema declares foreign keys, so each foreign-key set starts empty with
        // capacity 0. A foreign key added to the SQL would also need an entry here.
        final HashSet<g_2.b_2> _foreignKeysPlayScenario = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlayScenario = new HashSet<g_2.d_2>(2);
        // Each index entry repeats the name, the uniqueness and the column order of its CREATE
        // INDEX statement. This one is true because that statement is CREATE UNIQUE INDEX.
        _indicesPlayScenario.add(new g_2.d_2("index_play_scenario_scenario_id", true, Arrays.asList("scenario_id")));
        _indicesPlayScenario.add(new g_2.d_2("index_play_scenario_timestamp", false, Arrays.asList("timestamp")));
        final g_2 _infoPlayScenario = new g_2("play_scenario", _columnsPlayScenario, _foreignKeysPlayScenario, _indicesPlayScenario);
        final g_2 _existingPlayScenario = g_2.a(_db, "play_scenario");
        // The result depends only on equals. The message below shows the string forms of both the
        // expected and the found values, so a mismatch prints both layouts.
        if (!_infoPlayScenario.equals(_existingPlayScenario)) {
          return new s0_2.b_2(false, "play_scenario(com.jalnelia.picka_english.data.db.room.entity.PlayScenario).\n"
                  + " Expected:\n" + _infoPlayScenario + "\n"
                  + " Found:\n" + _existingPlayScenario);
        }
        // Expects 22 columns and three indices. The composite index entries list their columns in
        // the same order as the CREATE INDEX statements, scenario_id first.
        final HashMap<String, g_2.a_2> _columnsPlayRooms = new HashMap<String, g_2.a_2>(22);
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
        final HashSet<g_2.b_2> _foreignKeysPlayRooms = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlayRooms = new HashSet<g_2.d_2>(3);
        _indicesPlayRooms.add(new g_2.d_2("index_play_rooms_scenario_id_room_id", true, Arrays.asList("scenario_id", "room_id")));
        _indicesPlayRooms.add(new g_2.d_2("index_play_rooms_scenario_id_status", false, Arrays.asList("scenario_id", "status")));
        _indicesPlayRooms.add(new g_2.d_2("index_play_rooms_timestamp", false, Arrays.asList("timestamp")));
        final g_2 _infoPlayRooms = new g_2("play_rooms", _columnsPlayRooms, _foreignKeysPlayRooms, _indicesPlayRooms);
        final g_2 _existingPlayRooms = g_2.a(_db, "play_rooms");
        if (!_infoPlayRooms.equals(_existingPlayRooms)) {
          return new s0_2.b_2(false, "play_rooms(com.jalnelia.picka_english.data.db.room.entity.PlayRoom).\n"
                  + " Expected:\n" + _infoPlayRooms + "\n"
                  + " Found:\n" + _existingPlayRooms);
        }
        // Here `order` is only a map key and a column-name string, not SQL text, so it needs no
        // quoting.
        final HashMap<String, g_2.a_2> _columnsPlayFriends = new HashMap<String, g_2.a_2>(19);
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
        final HashSet<g_2.b_2> _foreignKeysPlayFriends = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlayFriends = new HashSet<g_2.d_2>(2);
        _indicesPlayFriends.add(new g_2.d_2("index_play_friends_scenario_id_actor", true, Arrays.asList("scenario_id", "actor")));
        _indicesPlayFriends.add(new g_2.d_2("index_play_friends_actor", false, Arrays.asList("actor")));
        final g_2 _infoPlayFriends = new g_2("play_friends", _columnsPlayFriends, _foreignKeysPlayFriends, _indicesPlayFriends);
        final g_2 _existingPlayFriends = g_2.a(_db, "play_friends");
        if (!_infoPlayFriends.equals(_existingPlayFriends)) {
          return new s0_2.b_2(false, "play_friends(com.jalnelia.picka_english.data.db.room.entity.PlayFriend).\n"
                  + " Expected:\n" + _infoPlayFriends + "\n"
                  + " Found:\n" + _existingPlayFriends);
        }
        // Expects ten columns, all NOT NULL, and three indices. Only the (id, stage_id) entry is
        // flagged unique, as in its CREATE UNIQUE INDEX.
        final HashMap<String, g_2.a_2> _columnsPlayMessages = new HashMap<String, g_2.a_2>(10);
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
        final HashSet<g_2.b_2> _foreignKeysPlayMessages = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlayMessages = new HashSet<g_2.d_2>(3);
        _indicesPlayMessages.add(new g_2.d_2("index_play_messages_id_stage_id", true, Arrays.asList("id", "stage_id")));
        _indicesPlayMessages.add(new g_2.d_2("index_play_messages_scenario_id_room_id", false, Arrays.asList("scenario_id", "room_id")));
        _indicesPlayMessages.add(new g_2.d_2("index_play_messages_ack_id", false, Arrays.asList("ack_id")));
        final g_2 _infoPlayMessages = new g_2("play_messages", _columnsPlayMessages, _foreignKeysPlayMessages, _indicesPlayMessages);
        final g_2 _existingPlayMessages = g_2.a(_db, "play_messages");
        if (!_infoPlayMessages.equals(_existingPlayMessages)) {
          return new s0_2.b_2(false, "play_messages(com.jalnelia.picka_english.data.db.room.entity.PlayMessage).\n"
                  + " Expected:\n" + _infoPlayMessages + "\n"
                  + " Found:\n" + _existingPlayMessages);
        }
        // value_string and value_int are the only columns flagged false in the first six tables.
        // They match the two play_user columns created without NOT NULL.
        final HashMap<String, g_2.a_2> _columnsPlayUser = new HashMap<String, g_2.a_2>(4);
        _columnsPlayUser.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPlayUser.put("key", new g_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsPlayUser.put("value_string", new g_2.a_2("value_string", "TEXT", false, 0, null, 1));
        _columnsPlayUser.put("value_int", new g_2.a_2("value_int", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPlayUser = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlayUser = new HashSet<g_2.d_2>(1);
        _indicesPlayUser.add(new g_2.d_2("index_play_user_key", true, Arrays.asList("key")));
        final g_2 _infoPlayUser = new g_2("play_user", _columnsPlayUser, _foreignKeysPlayUser, _indicesPlayUser);
        final g_2 _existingPlayUser = g_2.a(_db, "play_user");
        if (!_infoPlayUser.equals(_existingPlayUser)) {
          return new s0_2.b_2(false, "play_user(com.jalnelia.picka_english.data.db.room.entity.PlayUser).\n"
                  + " Expected:\n" + _infoPlayUser + "\n"
                  + " Found:\n" + _existingPlayUser);
        }
        // Expects ten columns and an empty index set, mirroring the SQL, which creates no index on
        // this table.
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
        final g_2 _existingPlayLogCurrency = g_2.a(_db, "play_log_currency");
        if (!_infoPlayLogCurrency.equals(_existingPlayLogCurrency)) {
          return new s0_2.b_2(false, "play_log_currency(com.jalnelia.picka_english.data.db.room.entity.PlayLogCurrency).\n"
                  + " Expected:\n" + _infoPlayLogCurrency + "\n"
                  + " Found:\n" + _existingPlayLogCurrency);
        }
        // The table is checked under the name ending_book, while the map and variable names here
        // use TorteTro. id and title are flagged true and the other five columns false, following
        // the NOT NULL pattern of the CREATE statement.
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
        final g_2 _existingTorteTro = g_2.a(_db, "ending_book");
        if (!_infoTorteTro.equals(_existingTorteTro)) {
          return new s0_2.b_2(false, "ending_book(com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro).\n"
                  + " Expected:\n" + _infoTorteTro + "\n"
                  + " Found:\n" + _existingTorteTro);
        }
        final HashMap<String, g_2.a_2> _columnsTorteTroPlayRooms = new HashMap<String, g_2.a_2>(18);
        // In the four ending_book child tables id is flagged false, unlike in the play_ tables.
        // Their id columns were created as INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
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
        // book_id is NOT NULL in this table, so it is flagged true. Its single index entry is not
        // unique.
        _columnsTorteTroPlayRooms.put("book_id", new g_2.a_2("book_id", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTorteTroPlayRooms = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTorteTroPlayRooms = new HashSet<g_2.d_2>(1);
        _indicesTorteTroPlayRooms.add(new g_2.d_2("index_ending_book_play_rooms_book_id", false, Arrays.asList("book_id")));
        final g_2 _infoTorteTroPlayRooms = new g_2("ending_book_play_rooms", _columnsTorteTroPlayRooms, _foreignKeysTorteTroPlayRooms, _indicesTorteTroPlayRooms);
        final g_2 _existingTorteTroPlayRooms = g_2.a(_db, "ending_book_play_rooms");
        if (!_infoTorteTroPlayRooms.equals(_existingTorteTroPlayRooms)) {
          return new s0_2.b_2(false, "ending_book_play_rooms(com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom).\n"
                  + " Expected:\n" + _infoTorteTroPlayRooms + "\n"
                  + " Found:\n" + _existingTorteTroPlayRooms);
        }
        final HashMap<String, g_2.a_2> _columnsTorteTroPlayFriends = new HashMap<String, g_2.a_2>(12);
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
        _columnsTorteTroPlayFriends.put("book_id", new g_2.a_2("book_id", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTorteTroPlayFriends = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTorteTroPlayFriends = new HashSet<g_2.d_2>(1);
        _indicesTorteTroPlayFriends.add(new g_2.d_2("index_ending_book_play_friends_book_id", false, Arrays.asList("book_id")));
        final g_2 _infoTorteTroPlayFriends = new g_2("ending_book_play_friends", _columnsTorteTroPlayFriends, _foreignKeysTorteTroPlayFriends, _indicesTorteTroPlayFriends);
        final g_2 _existingTorteTroPlayFriends = g_2.a(_db, "ending_book_play_friends");
        if (!_infoTorteTroPlayFriends.equals(_existingTorteTroPlayFriends)) {
          return new s0_2.b_2(false, "ending_book_play_friends(com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend).\n"
                  + " Expected:\n" + _infoTorteTroPlayFriends + "\n"
                  + " Found:\n" + _existingTorteTroPlayFriends);
        }
        final HashMap<String, g_2.a_2> _columnsTorteTroPlayMessages = new HashMap<String, g_2.a_2>(11);
        // As in the other ending_book child tables, id is false. The two index entries below list
        // book_id first, matching the SQL.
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
        final HashSet<g_2.b_2> _foreignKeysTorteTroPlayMessages = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTorteTroPlayMessages = new HashSet<g_2.d_2>(2);
        _indicesTorteTroPlayMessages.add(new g_2.d_2("index_ending_book_play_messages_book_id_room_id", false, Arrays.asList("book_id", "room_id")));
        _indicesTorteTroPlayMessages.add(new g_2.d_2("index_ending_book_play_messages_book_id", false, Arrays.asList("book_id")));
        final g_2 _infoTorteTroPlayMessages = new g_2("ending_book_play_messages", _columnsTorteTroPlayMessages, _foreignKeysTorteTroPlayMessages, _indicesTorteTroPlayMessages);
        final g_2 _existingTorteTroPlayMessages = g_2.a(_db, "ending_book_play_messages");
        if (!_infoTorteTroPlayMessages.equals(_existingTorteTroPlayMessages)) {
          return new s0_2.b_2(false, "ending_book_play_messages(com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage).\n"
                  + " Expected:\n" + _infoTorteTroPlayMessages + "\n"
                  + " Found:\n" + _existingTorteTroPlayMessages);
        }
        final HashMap<String, g_2.a_2> _columnsTorteTroSaveData = new HashMap<String, g_2.a_2>(9);
        _columnsTorteTroSaveData.put("id", new g_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsTorteTroSaveData.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTorteTroSaveData.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsTorteTroSaveData.put("save_key", new g_2.a_2("save_key", "TEXT", true, 0, null, 1));
        _columnsTorteTroSaveData.put("index", new g_2.a_2("index", "INTEGER", true, 0, null, 1));
        _columnsTorteTroSaveData.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTorteTroSaveData.put("is_current_playing", new g_2.a_2("is_current_playing", "INTEGER", true, 0, null, 1));
        _columnsTorteTroSaveData.put("is_experienced", new g_2.a_2("is_experienced", "INTEGER", true, 0, null, 1));
        // This is the only book_id flagged false, matching the nullable book_id column of
        // ending_book_save_data.
        _columnsTorteTroSaveData.put("book_id", new g_2.a_2("book_id", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTorteTroSaveData = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTorteTroSaveData = new HashSet<g_2.d_2>(1);
        _indicesTorteTroSaveData.add(new g_2.d_2("index_ending_book_save_data_book_id", false, Arrays.asList("book_id")));
        final g_2 _infoTorteTroSaveData = new g_2("ending_book_save_data", _columnsTorteTroSaveData, _foreignKeysTorteTroSaveData, _indicesTorteTroSaveData);
        final g_2 _existingTorteTroSaveData = g_2.a(_db, "ending_book_save_data");
        if (!_infoTorteTroSaveData.equals(_existingTorteTroSaveData)) {
          return new s0_2.b_2(false, "ending_book_save_data(com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData).\n"
                  + " Expected:\n" + _infoTorteTroSaveData + "\n"
                  + " Found:\n" + _existingTorteTroSaveData);
        }
        // Reached only when all eleven comparisons matched. A successful result carries a null
        // message.
        return new s0_2.b_2(true, null);
      }
    }, "9d7776f2a11e8b39282aff7adcb1ff64", "1f19649b480de5dad6873e037d343a6e");
    // config.b, config.c and the callback go into the configuration built by this chain. The
    // result of config.a.a on that configuration is the helper returned to the caller.
    final t0.c_2.b_2 _sqliteConfig = t0.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final t0.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Hands this database and the eleven table names to v_2. A table left out of this list is not
   * passed to the tracker, so the list must follow the tables created above.
   */
  @Override
  protected v_2 createInvalidationTracker() {
    // Both maps are empty, so the tracker is given no shadow-table or view entries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new v_2(this, _shadowTablesMap, _viewTables, "play_scenario","play_rooms","play_friends","play_messages","play_user","play_log_currency","ending_book","ending_book_play_rooms","ending_book_play_friends","ending_book_play_messages","ending_book_save_data");
  }

  /**
   * Removes every row from all eleven tables in one transaction. Tables, indices and
   * room_master_table stay in place.
   */
  @Override
  public void clearAllTables() {
    // Runs before any handle is fetched or any transaction begins.
    super.assertNotMainThread();
    final t0.b_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction. setTransactionSuccessful is reached only if
      // every DELETE returns normally. If one throws, endTransaction in the finally block closes a
      // transaction that was never marked successful.
      super.beginTransaction();
      // DELETE without WHERE empties the table but leaves the AUTOINCREMENT counter that SQLite
      // keeps in sqlite_sequence. If a table's largest id was 57 before clearing, its next row
      // gets 58, not 1.
      _db.O("DELETE FROM `play_scenario`");
      _db.O("DELETE FROM `play_rooms`");
      _db.O("DELETE FROM `play_friends`");
      _db.O("DELETE FROM `play_messages`");
      _db.O("DELETE FROM `play_user`");
      _db.O("DELETE FROM `play_log_currency`");
      // ending_book has no AUTOINCREMENT, so after clearing, its ids come only from whatever the
      // inserting code supplies.
      _db.O("DELETE FROM `ending_book`");
      _db.O("DELETE FROM `ending_book_play_rooms`");
      _db.O("DELETE FROM `ending_book_play_friends`");
      _db.O("DELETE FROM `ending_book_play_messages`");
      _db.O("DELETE FROM `ending_book_save_data`");
      // Placed after the last DELETE, so a failure in any earlier statement skips it.
      super.setTransactionSuccessful();
    } finally {
      // Because this is the finally block, the transaction is closed even when a DELETE fails. The
      // checkpoint and VACUUM below also run in that case, and the original exception then reaches
      // the caller.
      super.endTransaction();
      _db.p0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when G0 returns false. SQLite refuses to VACUUM while a transaction is
      // open. VACUUM rebuilds the file, so space freed by the deletes is given back to the file
      // system.
      if (!_db.G0()) {
        _db.O("VACUUM");
      }
    }
  }

  /**
   * Maps each of the eleven DAO interfaces to the converter list its implementation class reports.
   * Each DAO getter below has a matching entry here.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Created without a capacity hint and filled with exactly one entry per DAO, eleven in all.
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
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The first null check reads the volatile field without locking,
   * so once the instance exists, calls return at once and only the earliest callers take the lock.
   */
  @Override
  public PlayScenarioDao playScenarioDao() {
    if (_playScenarioDao != null) {
      return _playScenarioDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both passed the first check from
        // each building an instance. The thread that enters second finds the field set and returns
        // it.
        if(_playScenarioDao == null) {
          // Each DAO implementation is given this database instance, so every DAO works through
          // the same helper and transaction methods.
          _playScenarioDao = new PlayScenarioDao_Impl(this);
        }
        return _playScenarioDao;
      }
    }
  }

  @Override
  public PlayRoomDao playRoomDao() {
    if (_playRoomDao != null) {
      return _playRoomDao;
    } else {
      // Every getter locks the same monitor, this database object. While one DAO is being created,
      // first-time creation of any other DAO waits.
      synchronized(this) {
        if(_playRoomDao == null) {
          _playRoomDao = new PlayRoomDao_Impl(this);
        }
        return _playRoomDao;
      }
    }
  }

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

  /**
   * Same lazy pattern, caching the DAO used for the ending_book table.
   */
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

  /**
   * The return inside the synchronized block reads the field while still holding the lock. The
   * caller gets either the instance it just assigned or the one set by the thread that got there
   * first.
   */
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
}
