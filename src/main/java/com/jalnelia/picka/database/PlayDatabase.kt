/*
 * Defines the app's Room database over twenty-two entity classes at schema version 21 and exposes
 * twenty-two abstract DAO accessors. It also holds the hand-written SQL steps that bring an
 * existing on-disk file from older versions up to 21. The companion's build method is the entry
 * point: it opens "play.db" under the application context, registers every Migration object, and
 * gives Room single-thread executors for queries and transactions. When an installed file reports
 * an older version, Room runs the registered steps in sequence by their start and end versions
 * before any DAO is used. It then checks the resulting tables against the entity definitions.
 */
package com.jalnelia.picka.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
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
import java.util.concurrent.Executors
import com.jalnelia.picka.database.entity.PlayScenarioEntity as PlayScenario
import com.jalnelia.picka.database.entity.PlayMessageEntity as PlayMessage
import com.jalnelia.picka.database.entity.PlayFriendEntity as PlayFriend
import com.jalnelia.picka.database.entity.PlayRoomEntity as PlayRoom
import com.jalnelia.picka.database.entity.PlayUserEntity as PlayUser
import com.jalnelia.picka.database.entity.PlayLogCurrencyEntity as PlayLogCurrency
import com.jalnelia.picka.database.entity.tortetro.TorteTroEntity as TorteTro
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayFriendEntity as TorteTroPlayFriend
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayMessageEntity as TorteTroPlayMessage
import com.jalnelia.picka.database.entity.tortetro.TorteTroPlayRoomEntity as TorteTroPlayRoom
import com.jalnelia.picka.database.entity.tortetro.TorteTroSaveDataEntity as TorteTroSaveData
import com.jalnelia.picka.database.entity.PushHashKeyEntity as PushHashKey
import com.jalnelia.picka.database.entity.NotificationEntity as Notification
import com.jalnelia.picka.database.entity.story.section.ama.VeltaVexRecordEntity as VisitRecord
import com.jalnelia.picka.database.entity.tarot.TarotMasterProgressEntity as TarotMasterProgress
import com.jalnelia.picka.database.entity.tarot.TarotMessageEntity as TarotMessage
import com.jalnelia.picka.database.entity.companion.PriviZaPlayMessageEntity as PriviZaPlayMessage
import com.jalnelia.picka.database.entity.companion.PriviZaPlayRoomEntity as PriviZaPlayRoom
import com.jalnelia.picka.database.entity.bubble.RennoVanRoomEntity as RennoVanRoom
import com.jalnelia.picka.database.entity.bubble.RennoVanMessageEntity as RennoVanMessage
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanRoomEntity as TorteTroRennoVanRoom
import com.jalnelia.picka.database.entity.tortetro.bubble.TorteTroRennoVanMessageEntity as TorteTroRennoVanMessage

/**
 * Room derives the expected schema from these entity classes. Any change to an entity's fields,
 * indices or table name needs a version above 21 and a matching Migration added in build;
 * otherwise opening an existing file throws because the stored identity hash no longer matches.
 * With exportSchema true, Room writes each version's schema as JSON when the build sets a schema
 * location, and the SQL in the companion has to produce exactly that schema.
 */
@Database(
    entities = [PlayScenario::class,
        PlayMessage::class,
        PlayFriend::class,
        PlayRoom::class,
        PlayUser::class,
        PlayLogCurrency::class,
        TorteTro::class,
        TorteTroPlayFriend::class,
        TorteTroPlayMessage::class,
        TorteTroPlayRoom::class,
        TorteTroSaveData::class,
        PushHashKey::class,
        Notification::class,
        VisitRecord::class,
        TarotMasterProgress::class,
        TarotMessage::class,
        PriviZaPlayMessage::class,
        PriviZaPlayRoom::class,
        RennoVanRoom::class,
        RennoVanMessage::class,
        TorteTroRennoVanRoom::class,
        TorteTroRennoVanMessage::class
    ],
    version = 21,
    exportSchema = true
)
/**
 * Room generates the concrete subclass at compile time. Each abstract accessor returns a generated
 * DAO, and all of them share this instance's connections and executors.
 */
abstract class PlayDatabase: RoomDatabase() {
    abstract fun playScenarioDao(): PlayScenarioDao
    abstract fun playMessageDao(): PlayMessageDao
    abstract fun playFriendDao(): PlayFriendDao
    abstract fun playRoomDao(): PlayRoomDao
    abstract fun playUserDao(): PlayUserDao
    abstract fun playLogCurrencyDao(): PlayLogCurrencyDao
    abstract fun torteTroDao(): TorteTroDao
    abstract fun torteTroPlayFriendDao(): TorteTroPlayFriendDao
    abstract fun torteTroPlayMessageDao(): TorteTroPlayMessageDao
    abstract fun torteTroPlayRoomDao(): TorteTroPlayRoomDao
    abstract fun torteTroSaveDataDao(): TorteTroSaveDataDao
    abstract fun pushHashKeyDao(): PushHashKeyDao
    abstract fun notificationDao(): NotificationDao
    abstract fun veltaVexRecordDao(): VeltaVexRecordDao
    abstract fun tarotMasterProgressDao(): TarotMasterProgressDao
    abstract fun tarotMessageDao(): TarotMessageDao
    abstract fun priviZaPlayMessageDao(): PriviZaPlayMessageDao
    abstract fun priviZaPlayRoomDao(): PriviZaPlayRoomDao
    abstract fun rennoVanRoomDao(): RennoVanRoomDao
    abstract fun rennoVanMessageDao(): RennoVanMessageDao
    abstract fun torteTroRennoVanRoomDao(): TorteTroRennoVanRoomDao
    abstract fun torteTroRennoVanMessageDao(): TorteTroRennoVanMessageDao

    /**
     * The Migration objects hold no state and are created once with the class, so every build call
     * receives the same instances.
     */
    companion object {
        /** 3 => 4 */
        //  hidden Not null 추가
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Room calls migrate from the open helper's upgrade callback, which runs the whole
            // upgrade in one transaction. A statement that throws rolls back every step of that
            // upgrade, and opening the database fails.
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite rejects ADD COLUMN with NOT NULL unless the column has a non-null
                // default. DEFAULT 0 is what lets existing play_scenario rows receive hidden = 0.
                db.execSQL("ALTER TABLE 'play_scenario' ADD COLUMN hidden INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Creates play_user as a key/value table: each row holds one key and either a text or an
         * integer value, and both value columns are nullable.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // `key` is quoted because KEY is an SQLite keyword. The single-quoted names are
                // accepted by SQLite as identifiers in this position.
                db.execSQL(
                    "CREATE TABLE 'play_user' " +
                            "('id' INTEGER NOT NULL, " +
                            "`key` TEXT NOT NULL, " +
                            "'value_string' TEXT, " +
                            "'value_int' INTEGER, " +
                            "PRIMARY KEY(`id`))"
                )
                // The unique index allows only one row per key; a second insert with the same key
                // either fails or is resolved by the DAO's conflict strategy. Room compares
                // indices by name, so this name has to match the one the entity declares.
                db.execSQL("CREATE UNIQUE INDEX 'index_play_user_key' ON 'play_user'(`key`)")
            }
        }

        /**
         * Adds an os column and effect_ copies of the display columns to play_friends and
         * play_rooms. It then seeds each copy from its source column, so existing rows show the
         * same values under both.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every ADD COLUMN must run before the UPDATEs below, because an UPDATE that names
                // a column not yet added fails. Existing rows receive os = 'android' from the
                // default.
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN os TEXT DEFAULT 'android' NOT NULL")
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_name TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_message TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_image TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_background1 TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN effect_background2 TEXT DEFAULT '' NOT NULL")
                // Each UPDATE copies the whole column in one statement. A friend row with name 'A'
                // ends with effect_name 'A'. Rows inserted after the upgrade get whatever values
                // the entity supplies.
                db.execSQL("UPDATE 'play_friends' SET effect_name = name")
                db.execSQL("UPDATE 'play_friends' SET effect_message = message")
                db.execSQL("UPDATE 'play_friends' SET effect_image = image")
                db.execSQL("UPDATE 'play_friends' SET effect_background1 = background1")
                db.execSQL("UPDATE 'play_friends' SET effect_background2 = background2")

                // Same pattern for play_rooms: add each column with an empty-string default, then
                // copy image, title and background into the matching effect_ columns.
                db.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN os TEXT DEFAULT 'android' NOT NULL")
                db.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN effect_image TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN effect_title TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN effect_background TEXT DEFAULT '' NOT NULL")
                db.execSQL("UPDATE 'play_rooms' SET effect_image = image")
                db.execSQL("UPDATE 'play_rooms' SET effect_title = title")
                db.execSQL("UPDATE 'play_rooms' SET effect_background = background")
            }
        }

        /**
         * Creates play_log_currency with every column NOT NULL. inserted_date and expiration_date
         * are stored as INTEGER, so the entity's fields for them must map to a numeric type for
         * Room's check to pass.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE 'play_log_currency' " +
                            "('id' INTEGER NOT NULL, " +
                            "'type' INTEGER NOT NULL, " +
                            "'source' TEXT NOT NULL, " +
                            "'source_id' TEXT NOT NULL, " +
                            "'product_id' TEXT NOT NULL, " +
                            "'order_id' TEXT NOT NULL, " +
                            "'value_type' TEXT NOT NULL, " +
                            "'value' INTEGER NOT NULL, " +
                            "'inserted_date' INTEGER NOT NULL, " +
                            "'expiration_date' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Creates ending_book and four child tables. Each child table carries a book_id column
         * with its own index, so reads filtered by book_id can use that index instead of scanning
         * the table.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 'empty' takes 1 when an insert omits it, but the column has no NOT NULL, so an
                // explicit null is still stored.
                db.execSQL(
                    "CREATE TABLE 'ending_book' " +
                            "('id' INTEGER NOT NULL, " +
                            "'title' TEXT NOT NULL, " +
                            "'empty' INTEGER DEFAULT 1, " +
                            "'scenario_id' INTEGER, " +
                            "'scenario_title' TEXT, " +
                            "'image' TEXT, " +
                            "'role_name' TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
                // When id is declared plain INTEGER and is the primary key, SQLite treats it as
                // the rowid alias, so inserting a null id assigns the next rowid. 'order' is
                // quoted because ORDER is a keyword.
                db.execSQL(
                    "CREATE TABLE 'ending_book_play_friends' " +
                            "('id' INTEGER, " +
                            "'scenario_id' INTEGER NOT NULL, " +
                            "'actor' TEXT NOT NULL, " +
                            "'name' TEXT NOT NULL, " +
                            "'message' TEXT NOT NULL, " +
                            "'image' TEXT NOT NULL, " +
                            "'background' TEXT NOT NULL, " +
                            "'type' INTEGER NOT NULL, " +
                            "'status' INTEGER NOT NULL, " +
                            "'order' INTEGER NOT NULL, " +
                            "'description' TEXT NOT NULL, " +
                            "'book_id' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE INDEX 'index_ending_book_play_friends_book_id' ON 'ending_book_play_friends'(`book_id`)")
                db.execSQL(
                    "CREATE TABLE 'ending_book_play_messages' " +
                            "('id' INTEGER, " +
                            "'ack_id' TEXT NOT NULL, " +
                            "'scenario_id' INTEGER NOT NULL, " +
                            "'stage_id' TEXT NOT NULL, " +
                            "'type' INTEGER NOT NULL, " +
                            "'room_id' INTEGER NOT NULL, " +
                            "'who' TEXT NOT NULL, " +
                            "'body_type' INTEGER NOT NULL, " +
                            "'body' TEXT NOT NULL, " +
                            "'timestamp' INTEGER NOT NULL, " +
                            "'book_id' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                // The composite index on (book_id, room_id) serves queries that filter on both
                // columns together, such as loading one room's messages within one book.
                db.execSQL("CREATE INDEX 'index_ending_book_play_messages_book_id_room_id' ON 'ending_book_play_messages'(`book_id`,`room_id`)")
                db.execSQL("CREATE INDEX 'index_ending_book_play_messages_book_id' ON 'ending_book_play_messages'(`book_id`)")
                db.execSQL(
                    "CREATE TABLE 'ending_book_play_rooms' " +
                            "('id' INTEGER, " +
                            "'scenario_id' INTEGER NOT NULL, " +
                            "'room_id' INTEGER NOT NULL, " +
                            "'type' INTEGER NOT NULL, " +
                            "'actor_list' TEXT NOT NULL, " +
                            "'actor_num' INTEGER NOT NULL, " +
                            "'title' TEXT NOT NULL, " +
                            "'title_lock' INTEGER NOT NULL, " +
                            "'image' TEXT NOT NULL, " +
                            "'image1' TEXT NOT NULL, " +
                            "'image2' TEXT NOT NULL, " +
                            "'image3' TEXT NOT NULL, " +
                            "'image4' TEXT NOT NULL, " +
                            "'background' TEXT NOT NULL, " +
                            "'status' INTEGER NOT NULL, " +
                            "'recent_chat' TEXT NOT NULL, " +
                            "'timestamp' INTEGER NOT NULL, " +
                            "'book_id' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE INDEX 'index_ending_book_play_rooms_book_id' ON 'ending_book_play_rooms'(`book_id`)")
                // 'index' is quoted because INDEX is a keyword. Unlike the other three child
                // tables, book_id here has no NOT NULL.
                db.execSQL(
                    "CREATE TABLE 'ending_book_save_data' " +
                            "('id' INTEGER, " +
                            "'title' TEXT NOT NULL, " +
                            "'description' TEXT NOT NULL, " +
                            "'save_key' TEXT NOT NULL, " +
                            "'index' INTEGER NOT NULL, " +
                            "'timestamp' INTEGER NOT NULL, " +
                            "'is_current_playing' INTEGER NOT NULL, " +
                            "'is_experienced' INTEGER NOT NULL, " +
                            "'book_id' INTEGER, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE INDEX 'index_ending_book_save_data_book_id' ON 'ending_book_save_data'(`book_id`)")
            }
        }

        /**
         * Adds a failed flag to messages and a theme to rooms. Each change is applied to both the
         * play_ table and its ending_book_ counterpart, so each pair gains the same columns.
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE 'play_messages' ADD COLUMN failed INTEGER DEFAULT 0 NOT NULL")
                db.execSQL("ALTER TABLE 'ending_book_play_messages' ADD COLUMN failed INTEGER DEFAULT 0 NOT NULL")
                db.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN theme TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'ending_book_play_rooms' ADD COLUMN theme TEXT DEFAULT '' NOT NULL")
            }
        }

        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // GROUP is an SQL keyword, hence the backticks; without them the ALTER TABLE fails
                // with a syntax error.
                db.execSQL("ALTER TABLE 'play_rooms' ADD COLUMN `group` TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'ending_book_play_rooms' ADD COLUMN `group` TEXT DEFAULT '' NOT NULL")
            }
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing friends get timestamp 0, which sorts before any real time when rows are
                // ordered by this column.
                db.execSQL("ALTER TABLE 'play_friends' ADD COLUMN timestamp INTEGER DEFAULT 0 NOT NULL")
                db.execSQL("ALTER TABLE 'ending_book_play_friends' ADD COLUMN timestamp INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Creates story_recommends, which migration18To19 drops again. A device upgrading from 13
         * straight to 21 runs both steps inside one upgrade, so the table ends up absent.
         */
        private val migration13To14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // check_timestamp is the only nullable column, and rows start with null until a
                // value is written.
                db.execSQL(
                    "CREATE TABLE 'story_recommends' " +
                            "('id' INTEGER NOT NULL, " +
                            "'recommend_id' TEXT NOT NULL, " +
                            "'index' INTEGER NOT NULL, " +
                            "'popup_image' TEXT NOT NULL, " +
                            "'now_scenario_id' INTEGER NOT NULL, " +
                            "'target_scenario_id' INTEGER NOT NULL, " +
                            "'description' TEXT NOT NULL, " +
                            "'check_timestamp' INTEGER DEFAULT null, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE INDEX 'index_story_recommends_now_scenario_id' ON 'story_recommends'(`now_scenario_id`)")
            }
        }
        /**
         * Existing scenarios receive an empty sub title rather than null, because the column is
         * NOT NULL.
         */
        private val migration14To15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE 'play_scenario' ADD COLUMN scenario_sub_title TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * push_hash_keys stores bare keys with hash_key as the primary key, so the same key cannot
         * be stored twice.
         */
        private val migration15To16 = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE 'push_hash_keys' " +
                            "('hash_key' TEXT NOT NULL, " +
                            "PRIMARY KEY(`hash_key`))"
                )
                db.execSQL("CREATE INDEX 'index_push_hash_keys_hash_key' ON 'push_hash_keys'(`hash_key`)")
                // notifications is keyed by its own hash_key text. type and expired_at are its
                // only nullable columns.
                db.execSQL(
                    "CREATE TABLE 'notifications' " +
                            "('hash_key' TEXT NOT NULL," +
                            "'target' TEXT NOT NULL," +
                            "'type' TEXT," +
                            "'value' TEXT NOT NULL," +
                            "'expired_at' INTEGER," +
                            "'inserted_at' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`hash_key`))"
                )
            }
        }

        /**
         * The table-level UNIQUE constraint allows one row per (ama_id, content_id) pair. A second
         * record for the same pair conflicts, and the outcome depends on the DAO's insert
         * strategy.
         */
        private val migration16To17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE 'ama_visit_record' " +
                            "('id' INTEGER NOT NULL, " +
                            "'ama_id' INTEGER NOT NULL, " +
                            "'content_id' INTEGER NOT NULL, " +
                            "'timestamp' INTEGER NOT NULL, " +
                            "UNIQUE(`ama_id`, `content_id`)," +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Creates a message log and a per-master progress table. Progress uses master_id as its
         * primary key, so each master has at most one progress row, and its variables are stored
         * as a single TEXT value.
         */
        private val migration17To18 = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE 'tarot_messages' " +
                            "('id' INTEGER NOT NULL, " +
                            "'master_id' INTEGER NOT NULL, " +
                            "'script_id' INTEGER NOT NULL, " +
                            "'who' TEXT NOT NULL, " +
                            "'type' TEXT NOT NULL, " +
                            "'value' TEXT NOT NULL, " +
                            "'timestamp' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                // Indexing master_id lets one master's message history load without scanning every
                // tarot message.
                db.execSQL("CREATE INDEX 'index_tarot_messages_master_id' ON 'tarot_messages'(`master_id`)")
                db.execSQL(
                    "CREATE TABLE 'tarot_master_progress' " +
                            "('master_id' INTEGER NOT NULL, " +
                            "'current_script_index' INTEGER NOT NULL, " +
                            "'current_max_turns' INTEGER NOT NULL, " +
                            "'variables' TEXT NOT NULL, " +
                            "PRIMARY KEY(`master_id`))"
                )
                db.execSQL("CREATE INDEX 'index_tarot_progress_master_id' ON 'tarot_master_progress'(`master_id`)")
            }
        }
        private val migration18To19 = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF EXISTS keeps this step from throwing when the table is absent. Any rows it
                // held are discarded with the table.
                db.execSQL("DROP TABLE IF EXISTS 'story_recommends'")
            }
        }

        /**
         * Creates a message table and a room table; messages are indexed on room_id, so loading
         * one room's history does not scan every message.
         */
        private val migration19To20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE 'ai_companion_play_messages' " +
                            "('id' INTEGER NOT NULL, " +
                            "'room_id' INTEGER NOT NULL, " +
                            "'who' TEXT NOT NULL, " +
                            "'type' TEXT NOT NULL, " +
                            "'content' TEXT NOT NULL, " +
                            "'timestamp' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE INDEX 'index_ai_companion_messages_room_id' ON 'ai_companion_play_messages'(`room_id`)")
                db.execSQL(
                    "CREATE TABLE 'ai_companion_play_rooms' " +
                            "('id' INTEGER NOT NULL, " +
                            "'ai_actor_info_id_list' TEXT NOT NULL, " +
                            "'play_state' TEXT NOT NULL, " +
                            "'recent_message' TEXT NOT NULL, " +
                            "'recent_message_timestamp' INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE INDEX 'index_ai_companion_room_id' ON 'ai_companion_play_rooms'(`id`)")
            }
        }

        /**
         * Creates four tables in two pairs: rooms and messages, plus ending_book_ versions of both
         * that add an ending_book_id column. Only the two room tables get a unique index; the
         * message tables rely on their id primary key alone.
         */
        private val migration20To21 = object : Migration(20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE 'ai_bubble_rooms' " +
                            "('id' INTEGER NOT NULL," +
                            "'scenario_id' INTEGER NOT NULL," +
                            "'stage_id' TEXT NOT NULL," +
                            "'ack_id' TEXT NOT NULL," +
                            "'subscriber_count' INTEGER NOT NULL," +
                            "'egg_count' INTEGER NOT NULL," +
                            "'state' TEXT NOT NULL," +
                            "'created_at' INTEGER NOT NULL," +
                            "PRIMARY KEY(`id`))"
                )
                // The unique index covers id together with scenario_id, ack_id and created_at.
                // Room compares indices by name, so the name and columns must match what the
                // validated entity declares.
                db.execSQL(
                    "CREATE UNIQUE INDEX 'index_ai_bubble_rooms_key' ON 'ai_bubble_rooms'" +
                        "(`id`, `scenario_id`, `ack_id`, `created_at`)"
                )
                db.execSQL(
                    "CREATE TABLE 'ai_bubble_messages' " +
                            "('id' INTEGER NOT NULL," +
                            "'scenario_id' INTEGER NOT NULL," +
                            "'room_id' INTEGER NOT NULL," +
                            "'who' TEXT NOT NULL," +
                            "'message' TEXT NOT NULL," +
                            "'timestamp' INTEGER NOT NULL," +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL(
                    "CREATE TABLE 'ending_book_ai_bubble_rooms' " +
                            "('id' INTEGER NOT NULL," +
                            "'ending_book_id' INTEGER NOT NULL," +
                            "'scenario_id' INTEGER NOT NULL," +
                            "'stage_id' TEXT NOT NULL," +
                            "'ack_id' TEXT NOT NULL," +
                            "'subscriber_count' INTEGER NOT NULL," +
                            "'egg_count' INTEGER NOT NULL," +
                            "'state' TEXT NOT NULL," +
                            "'created_at' INTEGER NOT NULL," +
                            "PRIMARY KEY(`id`))"
                )
                // The ending_book_ room index pairs id with ending_book_id instead of the scenario
                // and ack columns used in the live room index above.
                db.execSQL(
                    "CREATE UNIQUE INDEX 'index_ending_book_ai_bubble_rooms_key' ON" +
                        " 'ending_book_ai_bubble_rooms'(`id`, `ending_book_id`)"
                )
                db.execSQL(
                    "CREATE TABLE 'ending_book_ai_bubble_messages' " +
                            "('id' INTEGER NOT NULL," +
                            "'ending_book_id' INTEGER NOT NULL," +
                            "'scenario_id' INTEGER NOT NULL," +
                            "'room_id' INTEGER NOT NULL," +
                            "'who' TEXT NOT NULL," +
                            "'message' TEXT NOT NULL," +
                            "'timestamp' INTEGER NOT NULL," +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Returns a new database object on every call, each with two new single-thread executors,
         * so callers should build once and share the result. Room picks migrations by their start
         * and end versions, so list order does not matter. What does matter is an unbroken chain
         * from the stored version to 21: with no destructive fallback configured, a missing step
         * makes opening throw instead of clearing the data. Asynchronous queries run one at a time
         * on one thread, and transactions run on a separate single thread.
         */
        fun build(context: Context): PlayDatabase {
            // Passing applicationContext keeps the database from holding on to an Activity or
            // Service context that built it.
            return Room.databaseBuilder(context.applicationContext, PlayDatabase::class.java, "play.db")
                .addMigrations(
                    MIGRATION_3_4,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    migration13To14,
                    migration14To15,
                    migration15To16,
                    migration16To17,
                    migration17To18,
                    migration18To19,
                    migration19To20,
                    migration20To21
                )
                .setQueryExecutor(Executors.newSingleThreadExecutor())
                .setTransactionExecutor(Executors.newSingleThreadExecutor())
                .build()
        }
    }
}
