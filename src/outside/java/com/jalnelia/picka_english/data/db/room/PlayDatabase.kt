/*
 * Defines the app's single Room database, stored in play.db, which holds the play tables and the
 * ending book tables and hands out one DAO per table. Callers reach it through getInstance, which
 * builds it once and then shares that object. When an older file is opened, Room runs the
 * registered migrations in order up to version 10. The SQL of each migration has to produce
 * exactly the tables that the entity classes describe, or Room rejects the upgraded file.
 */
package com.jalnelia.picka_english.data.db.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.jalnelia.picka_english.data.db.room.dao.PlayFriendDao
import com.jalnelia.picka_english.data.db.room.dao.PlayLogCurrencyDao
import com.jalnelia.picka_english.data.db.room.dao.PlayMessageDao
import com.jalnelia.picka_english.data.db.room.dao.PlayRoomDao
import com.jalnelia.picka_english.data.db.room.dao.PlayScenarioDao
import com.jalnelia.picka_english.data.db.room.dao.PlayUserDao
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroDao
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayFriendDao
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayMessageDao
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroPlayRoomDao
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroSaveDataDao

/**
 * Version 10 is the schema these entities describe and the target of the last migration below;
 * exportSchema lets Room write each version's schema out as JSON when a schema location is
 * configured.
 */
@Database(
    entities = [
        PlayScenario::class,
        PlayUser::class,
        PlayRoom::class,
        PlayFriends::class,
        PlayMessage::class,
        PlayLogCurrency::class,
        // ending book
        TorteTro::class,
        TorteTroPlayFriends::class,
        TorteTroPlayRooms::class,
        TorteTroPlayMessage::class,
        TorteTroSaveData::class
    ],
    version = 10,
    exportSchema = true
)
/**
 * Room generates the implementation of this class and of each abstract getter, and each getter
 * returns a DAO bound to this database.
 */
abstract class PlayDatabase : RoomDatabase() {

    abstract fun playScenarioDao(): PlayScenarioDao
    abstract fun playUserDao(): PlayUserDao
    abstract fun playRoomDao(): PlayRoomDao
    abstract fun playFriendDao(): PlayFriendDao
    abstract fun playMessageDao(): PlayMessageDao
    abstract fun playLogCurrencyDao(): PlayLogCurrencyDao

    // ending book
    abstract fun torteTroDao(): TorteTroDao
    abstract fun torteTroPlayRoomDao(): TorteTroPlayRoomDao
    abstract fun torteTroPlayFriendDao(): TorteTroPlayFriendDao
    abstract fun torteTroPlayMessageDao(): TorteTroPlayMessageDao
    abstract fun torteTroSaveDataDao(): TorteTroSaveDataDao

    companion object {
        @Volatile
        private var INSTANCE: PlayDatabase? = null

        /**
         * Adds hidden with default 0, so existing scenarios come out as not hidden; SQLite only
         * accepts adding a NOT NULL column when it also has a non-null default.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 'play_scenario'(시나리오) 테이블에 play_scenario.hidden(숨김처리 상태값)을 추가
                database.execSQL("ALTER TABLE 'play_scenario' ADD COLUMN hidden INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Creates play_user from scratch, so an upgraded version-6 file starts with an empty
         * table; the unique index on key makes a second row with the same key fail unless the
         * insert resolves the conflict.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 'play_user' 테이블을 만들면서 key값을 유니크 처리
                database.execSQL("CREATE TABLE 'play_user' ('id' INTEGER NOT NULL, `key` TEXT NOT NULL, 'value_string' TEXT, 'value_int' INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE UNIQUE INDEX 'index_play_user_key' ON 'play_user'(`key`)")
            }
        }

        /**
         * Every new column is added with a default so existing rows stay valid, and the ALTERs
         * must run before the UPDATEs that fill them. After the upgrade, a friend row with name A
         * also has effect_name A, the same holds for message, image and both backgrounds, and
         * every old friend and room row gets os 'android'.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //  play_friends 테이블에 os 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_friends' ADD COLUMN os TEXT DEFAULT 'android' NOT NULL")
                // play_friends 테이블에 effect_name 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_name TEXT DEFAULT '' NOT NULL")
                // play_friends 테이블에 effect_message 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_message TEXT DEFAULT '' NOT NULL")
                // play_friends 테이블에 effect_image 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_image TEXT DEFAULT '' NOT NULL")
                // play_friends 테이블에 effect_background1 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_background1 TEXT DEFAULT '' NOT NULL")
                // play_friends 테이블에 effect_background2 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_background2 TEXT DEFAULT '' NOT NULL")

                // effect_name에 name 값 복사
                database.execSQL("UPDATE 'play_friends' SET effect_name = name")
                // effect_message에 message 값 복사
                database.execSQL("UPDATE 'play_friends' SET effect_message = message")
                // effect_image에 image 값 복사
                database.execSQL("UPDATE 'play_friends' SET effect_image = image")
                // effect_background1에 background1 값 복사
                database.execSQL("UPDATE 'play_friends' SET effect_background1 = background1")
                // effect_background2에 background2 값 복사
                database.execSQL("UPDATE 'play_friends' SET effect_background2 = background2")


                // play_rooms 테이블에 os 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN os TEXT DEFAULT 'android' NOT NULL")
                // play_rooms 테이블에 effect_image 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN effect_image TEXT DEFAULT '' NOT NULL")
                // play_rooms 테이블에 effect_title 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN effect_title TEXT DEFAULT '' NOT NULL")
                // play_rooms 테이블에 effect_background 컬럼 삽입
                database.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN effect_background TEXT DEFAULT '' NOT NULL")

                // effect_image에 image 값 복사
                database.execSQL("UPDATE 'play_rooms' SET effect_image = image")
                // effect_title에 title 값 복사
                database.execSQL("UPDATE 'play_rooms' SET effect_title = title")
                // effect_background에 background 값 복사
                database.execSQL("UPDATE 'play_rooms' SET effect_background = background")
            }
        }

        /**
         * Only creates the empty currency log table; its columns and primary key must match the
         * PlayLogCurrency entity or Room's check after migrating fails.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 'play_log_currency' table 생성
                database.execSQL("CREATE TABLE 'play_log_currency' ('id' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'source' TEXT NOT NULL, 'source_id' TEXT NOT NULL, 'product_id' TEXT NOT NULL, 'order_id' TEXT NOT NULL, 'value_type' TEXT NOT NULL, 'value' INTEGER NOT NULL, 'inserted_date' INTEGER NOT NULL, 'expiration_date' INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Only the layouts of the play tables are reproduced here, each with an extra book_id
         * column; no rows are copied, so every ending book table starts empty.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ending book table 생성
                database.execSQL("CREATE TABLE 'ending_book' ('id' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'empty' INTEGER DEFAULT 1, 'scenario_id' INTEGER, 'scenario_title' TEXT, 'image' TEXT, 'role_name' TEXT, PRIMARY KEY(`id`))")

                // play_friends table복사
                database.execSQL("CREATE TABLE 'ending_book_play_friends' ('id' INTEGER, 'scenario_id' INTEGER NOT NULL, 'actor' TEXT NOT NULL, 'name' TEXT NOT NULL, 'message' TEXT NOT NULL, 'image' TEXT NOT NULL, 'background' TEXT NOT NULL, 'type' INTEGER NOT NULL, 'status' INTEGER NOT NULL, 'order' INTEGER NOT NULL, 'description' TEXT NOT NULL, 'book_id' INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Indexes book_id so that fetching one book's friends does not scan the whole
                // table.
                database.execSQL("CREATE INDEX 'index_ending_book_play_friends_book_id' ON 'ending_book_play_friends'(`book_id`)")

                // play_messages table복사
                database.execSQL("CREATE TABLE 'ending_book_play_messages' ('id' INTEGER, 'ack_id' TEXT NOT NULL, 'scenario_id' INTEGER NOT NULL, 'stage_id' TEXT NOT NULL, 'type' INTEGER NOT NULL, 'room_id' INTEGER NOT NULL, 'who' TEXT NOT NULL, 'body_type' INTEGER NOT NULL, 'body' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, 'book_id' INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The two-column index serves queries that filter on book_id and room_id together.
                database.execSQL("CREATE INDEX 'index_ending_book_play_messages_book_id_room_id' ON 'ending_book_play_messages'(`book_id`,`room_id`)")
                database.execSQL("CREATE INDEX 'index_ending_book_play_messages_book_id' ON 'ending_book_play_messages'(`book_id`)")

                // play_rooms table 복사
                database.execSQL("CREATE TABLE 'ending_book_play_rooms' ('id' INTEGER, 'scenario_id' INTEGER NOT NULL, 'room_id' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'actor_list' TEXT NOT NULL, 'actor_num' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'title_lock' INTEGER NOT NULL, 'image' TEXT NOT NULL, 'image1' TEXT NOT NULL, 'image2' TEXT NOT NULL, 'image3' TEXT NOT NULL, 'image4' TEXT NOT NULL, 'background' TEXT NOT NULL, 'status' INTEGER NOT NULL, 'recent_chat' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, 'book_id' INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX 'index_ending_book_play_rooms_book_id' ON 'ending_book_play_rooms'(`book_id`)")

                // save_data 테이블 생성
                database.execSQL("CREATE TABLE 'ending_book_save_data' ('id' INTEGER, 'title' TEXT NOT NULL, 'description' TEXT NOT NULL, 'save_key' TEXT NOT NULL, 'index' INTEGER NOT NULL, 'timestamp' INTEGER NOT NULL, 'is_current_playing' INTEGER NOT NULL, 'is_experienced' INTEGER NOT NULL, 'book_id' INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX 'index_ending_book_save_data_book_id' ON 'ending_book_save_data'(`book_id`)")
            }
        }

        /**
         * Uses the application context so the database does not keep an Activity alive. Migrations
         * run only when the database is first opened; for example, a version-7 file runs 7_8, 8_9
         * and 9_10 in that order.
         */
        private fun buildDatabase(context: Context): PlayDatabase {
            return Room.databaseBuilder(
                context.applicationContext, PlayDatabase::class.java, "play.db"
            )
                .addMigrations(MIGRATION_3_4, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10)
                .build()
        }

        /**
         * Double-checked locking: the unlocked read is the fast path once INSTANCE is set, and the
         * second read inside synchronized stops two threads that both saw null from each building
         * a database.
         */
        fun getInstance(context: Context): PlayDatabase {
            var instance = INSTANCE
            return instance ?: synchronized(this) {
                instance = INSTANCE
                // The new database is stored before the lock is released, so every later caller
                // gets the same object.
                instance ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

    }
}
