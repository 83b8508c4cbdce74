/*
 * Gives the app one shared database, stored in the file play.db, along with the SQL steps that
 * bring an older file up to the current schema. Callers go through getInstance, which builds the
 * instance once and then returns the cached one. From that instance they use the abstract DAO
 * accessors for play data and for the tortetro tables. buildDatabase passes every migration object
 * into the builder chain in ascending order. Each migration adds columns with defaults or creates
 * tables and indexes, so rows that are already stored still fit the new schema.
 */
package com.jalnelia.picka.data.db.room

import android.content.Context

import androidx.room.o0_2
import androidx.room.r0_2

import com.jalnelia.picka.data.db.room.dao.PlayFriendDao
import com.jalnelia.picka.data.db.room.dao.PlayLogCurrencyDao
import com.jalnelia.picka.data.db.room.dao.PlayMessageDao
import com.jalnelia.picka.data.db.room.dao.PlayRoomDao
import com.jalnelia.picka.data.db.room.dao.PlayScenarioDao
import com.jalnelia.picka.data.db.room.dao.PlayUserDao
import com.jalnelia.picka.data.db.room.dao.StoryRecommendDao
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroDao
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayFriendDao
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayMessageDao
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroPlayRoomDao
import com.jalnelia.picka.data.db.room.dao.tortetro.TorteTroSaveDataDao

import j0.j_2

/**
 * The DAO accessors are abstract, so callers get an instance from getInstance and reach tables
 * only through these methods.
 */
abstract class PlayDatabase : r0_2() {
    abstract fun playScenarioDao(): PlayScenarioDao
    abstract fun playRoomDao(): PlayRoomDao
    abstract fun playMessageDao(): PlayMessageDao
    abstract fun playFriendDao(): PlayFriendDao
    abstract fun playUserDao(): PlayUserDao
    abstract fun playLogCurrencyDao(): PlayLogCurrencyDao
    abstract fun storyRecommendDao(): StoryRecommendDao

    abstract fun torteTroDao(): TorteTroDao
    abstract fun torteTroPlayMessageDao(): TorteTroPlayMessageDao
    abstract fun torteTroPlayRoomDao(): TorteTroPlayRoomDao
    abstract fun torteTroPlayFriendDao(): TorteTroPlayFriendDao
    abstract fun torteTroSaveDataDao(): TorteTroSaveDataDao

    companion object {
        @Volatile
        private var INSTANCE: PlayDatabase? = null

        /**
         * It passes the application context rather than the caller's context, so the cached
         * instance does not keep an activity or other short-lived context alive. The migration
         * objects are listed from the lowest version to the highest.
         */
        private fun buildDatabase(context: Context): PlayDatabase {
            return o0_2
                .a(
                    context.applicationContext,
                    PlayDatabase::class.java,
                    "play.db"
                ).b(
                MIGRATION_3_4,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15
            ).d()
        }

        fun getInstance(context: Context): PlayDatabase {

            // This is double-checked locking. The first read skips the lock once the instance
            // exists, and the second read inside synchronized stops two threads that raced past
            // the first check from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * In SQLite, adding a NOT NULL column needs a non-null default, so existing scenarios get
         * hidden = 0.
         */
        private val MIGRATION_3_4 = object : f0.b_2(3, 4) {
            override fun migrate(database: j_2) {
                database.N("ALTER TABLE 'play_scenario' ADD COLUMN hidden INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val MIGRATION_6_7 = object : f0.b_2(6, 7) {
            override fun migrate(database: j_2) {
                // key is backticked while the other names are single-quoted. The unique index on
                // the next line allows at most one row per key, so a second insert with the same
                // key fails or must replace the first.
                database.N("CREATE TABLE 'play_user' ('id' INTEGER NOT NULL, `key` TEXT NOT NULL, 'value_string' TEXT, 'value_int' INTEGER, PRIMARY KEY(`id`))")
                database.N("CREATE UNIQUE INDEX 'index_play_user_key' ON 'play_user'(`key`)")
            }
        }

        private val MIGRATION_7_8 = object : f0.b_2(7, 8) {
            override fun migrate(database: j_2) {
                // Each new column gets a default so the ALTER works on rows that already exist.
                // The UPDATE statements below then copy the base values into the effect columns.
                // This order is required because a column must exist before it can be set; for
                // example, a row with name 'A' ends with effect_name 'A' instead of ''.
                database.N("ALTER TABLE 'play_friends' ADD COLUMN os TEXT DEFAULT 'android' NOT NULL")
                database.N("ALTER TABLE 'play_friends' ADD COLUMN effect_name TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'play_friends' ADD COLUMN effect_message TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'play_friends' ADD COLUMN effect_image TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'play_friends' ADD COLUMN effect_background1 TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'play_friends' ADD COLUMN effect_background2 TEXT DEFAULT '' NOT NULL")

                database.N("UPDATE 'play_friends' SET effect_name = name")
                database.N("UPDATE 'play_friends' SET effect_message = message")
                database.N("UPDATE 'play_friends' SET effect_image = image")
                database.N("UPDATE 'play_friends' SET effect_background1 = background1")
                database.N("UPDATE 'play_friends' SET effect_background2 = background2")

                // play_rooms gets the same treatment: os defaults to 'android', and the three
                // effect columns start empty and are then filled from image, title and background.
                database.N("ALTER TABLE 'play_rooms' ADD COLUMN os TEXT DEFAULT 'android' NOT NULL")
                database.N("ALTER TABLE 'play_rooms' ADD COLUMN effect_image TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'play_rooms' ADD COLUMN effect_title TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'play_rooms' ADD COLUMN effect_background TEXT DEFAULT '' NOT NULL")

                database.N("UPDATE 'play_rooms' SET effect_image = image")
                database.N("UPDATE 'play_rooms' SET effect_title = title")
                database.N("UPDATE 'play_rooms' SET effect_background = background")
            }
        }

        private val MIGRATION_8_9 = object : f0.b_2(8, 9) {
            override fun migrate(database: j_2) {
                // Every column here is NOT NULL and has no default, so every insert must supply
                // all ten values.
                database.N("CREATE TABLE 'play_log_currency' ('id' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'source' TEXT NOT NULL, 'source_id' TEXT NOT NULL, 'product_id' TEXT NOT NULL, 'order_id' TEXT NOT NULL, 'value_type' TEXT NOT NULL, 'value' INTEGER NOT NULL, 'inserted_date' INTEGER NOT NULL, 'expiration_date' INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }


        private val MIGRATION_9_10 = object : f0.b_2(9, 10) {
            override fun migrate(database: j_2) {
                // empty defaults to 1 for new ending_book rows, and the scenario and image fields
                // may be null.
                database.N("CREATE TABLE 'ending_book' ('id' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'empty' INTEGER DEFAULT 1, 'scenario_id' INTEGER, 'scenario_title' TEXT, 'image' TEXT, 'role_name' TEXT, PRIMARY KEY(`id`))")

                // The ending_book_* tables repeat the columns of the play tables and add book_id,
                // and each is indexed on book_id so rows can be looked up by book. In
                // ending_book_save_data, book_id is nullable, while in the other three it is NOT
                // NULL.
                database.N("CREATE TABLE 'ending_book_play_friends' ('id' INTEGER, 'scenario_id' INTEGER NOT NULL, 'actor' TEXT NOT NULL, 'name' TEXT NOT NULL, 'message' TEXT NOT NULL, 'image' TEXT NOT NULL, 'background' TEXT NOT NULL, 'type' INTEGER NOT NULL, 'status' INTEGER NOT NULL, 'order' INTEGER NOT NULL, 'description' TEXT NOT NULL, 'book_id' INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.N("CREATE INDEX 'index_ending_book_play_friends_book_id' ON 'ending_book_play_friends'(`book_id`)")
                database.N("CREATE TABLE 'ending_book_play_messages' ('id' INTEGER, 'ack_id' TEXT NOT NULL, 'scenario_id' INTEGER NOT NULL, 'stage_id' TEXT NOT NULL, 'type' INTEGER NOT NULL, 'room_id' INTEGER NOT NULL, 'who' TEXT NOT NULL, 'body_type' INTEGER NOT NULL, 'body' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, 'book_id' INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The composite index on (book_id, room_id) serves lookups by book and room
                // together. The separate book_id index below serves lookups by book alone.
                database.N("CREATE INDEX 'index_ending_book_play_messages_book_id_room_id' ON 'ending_book_play_messages'(`book_id`,`room_id`)")
                database.N("CREATE INDEX 'index_ending_book_play_messages_book_id' ON 'ending_book_play_messages'(`book_id`)")
                database.N("CREATE TABLE 'ending_book_play_rooms' ('id' INTEGER, 'scenario_id' INTEGER NOT NULL, 'room_id' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'actor_list' TEXT NOT NULL, 'actor_num' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'title_lock' INTEGER NOT NULL, 'image' TEXT NOT NULL, 'image1' TEXT NOT NULL, 'image2' TEXT NOT NULL, 'image3' TEXT NOT NULL, 'image4' TEXT NOT NULL, 'background' TEXT NOT NULL, 'status' INTEGER NOT NULL, 'recent_chat' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, 'book_id' INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.N("CREATE INDEX 'index_ending_book_play_rooms_book_id' ON 'ending_book_play_rooms'(`book_id`)")
                database.N("CREATE TABLE 'ending_book_save_data' ('id' INTEGER, 'title' TEXT NOT NULL, 'description' TEXT NOT NULL, 'save_key' TEXT NOT NULL, 'index' INTEGER NOT NULL, 'timestamp' INTEGER NOT NULL, 'is_current_playing' INTEGER NOT NULL, 'is_experienced' INTEGER NOT NULL, 'book_id' INTEGER, PRIMARY KEY(`id`))")
                database.N("CREATE INDEX 'index_ending_book_save_data_book_id' ON 'ending_book_save_data'(`book_id`)")
            }
        }

        private val MIGRATION_10_11 = object : f0.b_2(10, 11) {
            override fun migrate(database: j_2) {
                // Each column is added to both the play table and its ending_book copy, so the two
                // tables keep the same columns; failed defaults to 0 and theme to ''.
                database.N("ALTER TABLE 'play_messages' ADD COLUMN failed INTEGER DEFAULT 0 NOT NULL")
                database.N("ALTER TABLE 'ending_book_play_messages' ADD COLUMN failed INTEGER DEFAULT 0 NOT NULL")
                database.N("ALTER TABLE 'play_rooms' ADD COLUMN theme TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'ending_book_play_rooms' ADD COLUMN theme TEXT DEFAULT '' NOT NULL")
            }
        }

        private val MIGRATION_11_12 = object : f0.b_2(11, 12) {
            override fun migrate(database: j_2) {
                // group is backticked because GROUP is an SQL keyword and would not parse as a
                // bare column name.
                database.N("ALTER TABLE 'play_rooms' ADD COLUMN `group` TEXT DEFAULT '' NOT NULL")
                database.N("ALTER TABLE 'ending_book_play_rooms' ADD COLUMN `group` TEXT DEFAULT '' NOT NULL")
            }
        }

        private val MIGRATION_12_13 = object : f0.b_2(12, 13) {
            override fun migrate(database: j_2) {
                // Existing friend rows in both tables get timestamp 0.
                database.N("ALTER TABLE 'play_friends' ADD COLUMN timestamp INTEGER DEFAULT 0 NOT NULL")
                database.N("ALTER TABLE 'ending_book_play_friends' ADD COLUMN timestamp INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val MIGRATION_13_14 = object : f0.b_2(13, 14) {
            override fun migrate(database: j_2) {
                // check_timestamp is the only nullable column and defaults to null. The index on
                // now_scenario_id serves lookups of recommendations by the current scenario.
                database.N("CREATE TABLE 'story_recommends' ('id' INTEGER NOT NULL, 'recommend_id' TEXT NOT NULL, 'index' INTEGER NOT NULL, 'popup_image' TEXT NOT NULL, 'now_scenario_id' INTEGER NOT NULL, 'target_scenario_id' INTEGER NOT NULL, 'description' TEXT NOT NULL, 'check_timestamp' INTEGER DEFAULT null, PRIMARY KEY(`id`))")
                database.N("CREATE INDEX 'index_story_recommends_now_scenario_id' ON 'story_recommends'(`now_scenario_id`)")
            }
        }

        private val MIGRATION_14_15 = object : f0.b_2(14, 15) {
            override fun migrate(database: j_2) {
                // Existing scenarios get an empty subtitle instead of null, which the NOT NULL
                // constraint requires.
                database.N("ALTER TABLE 'play_scenario' ADD COLUMN scenario_sub_title TEXT DEFAULT '' NOT NULL")
            }
        }
    }
}
