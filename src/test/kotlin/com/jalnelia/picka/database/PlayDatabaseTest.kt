/*
 * Opens the play database through the same provider the program uses, then drives its DAOs and
 * repositories and asserts the conflict and ordering rules they keep. Each test gets a fresh
 * handle from open, and close shuts it. The migration test closes the handle early, rewrites the
 * file as version 20 and reassigns db, so close then shuts the rebuilt handle. Test bodies run
 * through io so that Room's blocking calls happen off the main thread.
 */
package com.jalnelia.picka.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.tortetro.PlayFriendRepositoryImpl
import app.tortetro.PlayMessageRepository
import app.tortetro.PlayRoomRepositoryImpl
import app.tortetro.TorteTroSaveDataRepository
import app.tortetro.PlayUserRepository
import app.tortetro.play.PlayMessage
import com.jalnelia.picka.database.entity.PlayScenarioEntity
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.play.user.UserInfo
import com.jalnelia.picka.model.tortetro.TorteTroSaveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * play.db as the start chain uses it: rows written and read back through the program's DAOs and
 * repositories, the conflict and ordering rules their comments state, and the 20 -> 21 migration.
 * Room refuses blocking calls on the main thread, so each test body runs on an IO thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: PlayDatabase

    @Before
    fun open() {
        db = PickaDatabaseDiModule().providePlayDatabase(context)
    }

    @After
    fun close() {
        db.close()
    }

    /**
     * Runs block on an IO thread and waits for it. The test methods declare Unit so that they
     * return void, as JUnit requires of a test.
     */
    private fun <T> io(block: suspend CoroutineScope.() -> T): T = runBlocking(Dispatchers.IO, block)

    /**
     * The 7 is the value the load calls filter on, so every helper row is found by
     * loadFriendList(7).
     */
    private fun friend(actor: String, name: String, message: String = "") = PlayFriend(
        0, 7, actor, name, message, "img", "bg1", "bg2", 1, 1, 0, 0, "", "android", "", "", "", "", "", 0L
    )

    /**
     * roomId and timestamp are the only fields the room tests vary; the 7 matches loadRoomList(7).
     */
    private fun room(roomId: Int, title: String, timestamp: Long) = PlayRoom(
        0, 7, roomId, 0, "a,b", 2, title, false, "", "", "", "", "", "", 1, "", 0, timestamp,
        "android", "", "", "", "", ""
    )

    @Test
    fun userRowsAreKeyedAndTheFirstInsertOfAKeyWins(): Unit = io {
        val module = PickaDatabaseDiModule()
        val users = PlayUserRepository(module.providePlayUserDao(db))
        val info = UserInfo("u1", "Mina", "t", 1, 1, 5, 100, 0L, 0L, 0, 0L, 0, null, 0L, false, null)
        users.saveUserInfo(info)
        // Same keys again: the name Other and gold 1 are dropped because the first insert of a key
        // wins, so only updateGold can move gold, here to 250.
        users.saveUserInfo(info.copy(username = "Other", gold = 1))
        users.updateGold(250)

        val rows = users.observeUsers().blockingFirst().associateBy { it.key }
        assertEquals(5, rows.size)
        assertEquals("Mina", rows.getValue("user_name").valueString)
        assertEquals(250, rows.getValue("gold").valueInt)
        assertEquals(5, rows.getValue("battery").valueInt)
    }

    @Test
    fun scenarioIsStoredOncePerScenarioIdAndActivationMovesToTheNewOne(): Unit = io {
        val dao = PickaDatabaseDiModule().providePlayScenarioDao(db)
        fun scenario(scenarioId: Int, title: String) = PlayScenarioEntity(
            0, 1, scenarioId, title, "", "", "s1", "", "", "", "", 0, "", "", "", "", "", "", "play",
            0, 0, 0, 0, 0L
        )
        // Scenario 1 appears twice; the later Duplicate row is ignored, which the title check
        // below confirms.
        dao.insert(listOf(scenario(1, "First"), scenario(2, "Second"), scenario(1, "Duplicate")))
        dao.activate(1, 10L)
        dao.offActivationAllScenariosExceptOne(2, 20L)
        dao.activate(2, 20L)

        val all = dao.getAll().blockingFirst()
        // Scenario 2, activated last at time 20, comes first; offActivationAllScenariosExceptOne
        // cleared scenario 1, so getCurrentScenario must return 2.
        assertEquals(listOf(2, 1), all.map { it.scenarioId })
        assertEquals("First", all.last().scenarioTitle)
        assertEquals(2, dao.getCurrentScenario().blockingFirst().scenarioId)
        assertEquals("Second", dao.loadAsync(2)!!.asExternalModel().scenarioTitle)
    }

    @Test
    fun friendInsertKeepsTheStoredRowUpsertReplacesItAndListsAreByName(): Unit = io {
        val dao = PickaDatabaseDiModule().providePlayFriendDao(db)
        val friends = PlayFriendRepositoryImpl(dao)
        friends.insert(listOf(friend("b", "Yuna", "hi"), friend("a", "Dari"))).blockingAwait()
        // insert keeps the stored row for actor b, so Changed never lands; lists come sorted by
        // name, Dari before Yuna.
        friends.insert(listOf(friend("b", "Changed"))).blockingAwait()
        assertEquals(listOf("Dari", "Yuna"), friends.loadFriendList(7).map { it.name })

        dao.upsert(with(com.jalnelia.picka.database.entity.PlayFriendEntity) { friend("b", "Replaced").fromExternalModel() })
        dao.updateEffectName(7, "b", "Nick")
        // upsert replaced the whole row, so b's message is the new row's empty default rather than
        // hi; updateEffectName then changed only the effect name.
        val b = friends.loadFriendList(7).single { it.actor == "b" }
        assertEquals("Replaced", b.name)
        assertEquals("Nick", b.effectName)
        assertEquals("", b.message)
    }

    @Test
    fun roomsAreUniquePerScenarioAndRoomAndComeNewestFirst(): Unit = io {
        val rooms = PlayRoomRepositoryImpl(PickaDatabaseDiModule().providePlayRoomDao(db), this)
        // Room 1 arrives twice. Again is ignored although its timestamp 300 is newest, so Old
        // keeps 100 and sorts after New at 200.
        rooms.insert(listOf(room(1, "Old", 100L), room(2, "New", 200L), room(1, "Again", 300L))).blockingAwait()
        assertEquals(listOf("New", "Old"), rooms.loadRoomList(7).map { it.title })
    }

    @Test
    fun messagesReadBackOldestFirstAndTheLastOfABodyTypeIsReplaced(): Unit = io {
        val dao = PickaDatabaseDiModule().providePlayMessageDao(db)
        val messages = PlayMessageRepository(dao, this)
        fun message(body: String, bodyType: Int, timestamp: Long) =
            PlayMessage(0, "ack", 7, "s1", 0, 3, "a", bodyType, body, timestamp, false)
        with(com.jalnelia.picka.database.entity.PlayMessageEntity) {
            dao.insert(message("hello", 1, 10L).fromExternalModel())
            dao.insert(message("typing", 9, 20L).fromExternalModel())
            // Replaces the latest body-type-9 row for 7 and 3 instead of adding a third row, so
            // typing is gone and typing again holds time 30.
            dao.upsertRecentSameMessageBodyType(7, 3, message("typing again", 9, 30L).fromExternalModel())
        }

        assertEquals(listOf("hello", "typing again"), messages.getMessages(7, 3).blockingFirst().map { it.body })
        // checkDuplicatedMsg matches the exact timestamp: 10 finds hello, 11 finds nothing.
        assertEquals("hello", messages.checkDuplicatedMsg(7, 10L)!!.body)
        assertEquals(null, messages.checkDuplicatedMsg(7, 11L))
    }

    @Test
    fun aBooksSaveDataIsKeptWhenItsReplacementFailsToInsert(): Unit = io {
        val saves = TorteTroSaveDataRepository(PickaDatabaseDiModule().provideTorteTroSaveDataDao(db), db)
        fun save(title: String) = TorteTroSaveData(null, title, "", "k1", 1, 10L, false, false, 3)
        saves.replaceSaveData(3, listOf(save("Kept")))
        // the insert of the new list fails (as a full disk or a constraint would make it) after the delete has run
        db.openHelper.writableDatabase.execSQL(
            "CREATE TRIGGER refuse_broken BEFORE INSERT ON ending_book_save_data WHEN NEW.title = 'Broken' BEGIN SELECT RAISE(ABORT, 'refused'); END"
        )
        // The failing call throws; runCatching lets the test go on to check what survived.
        runCatching { saves.replaceSaveData(3, listOf(save("Broken"))) }

        // Kept can remain only if the delete inside replaceSaveData is undone together with the
        // failed insert.
        assertEquals(listOf("Kept"), saves.observeSaveData(3).blockingGet()!!.map { it.title })
    }

    @Test
    fun version20FileMigratesTo21AndKeepsItsRows() {
        io {
            PickaDatabaseDiModule().providePlayRoomDao(db)
                .insert(listOf(with(com.jalnelia.picka.database.entity.PlayRoomEntity) { room(4, "Kept", 1L).fromPlayRoom() }))
                .blockingAwait()
        }
        // Closed so the file can be rewritten directly; the handle is rebuilt below.
        db.close()
        val file = context.getDatabasePath("play.db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { raw ->
            for (table in listOf("ai_bubble_rooms", "ai_bubble_messages", "ending_book_ai_bubble_rooms", "ending_book_ai_bubble_messages")) {
                // Dropping these four tables and stamping user_version 20 leaves a file Room
                // treats as version 20, so PlayDatabase.build must run its 20 to 21 step.
                raw.execSQL("DROP TABLE $table")
            }
            raw.version = 20
        }

        db = PlayDatabase.build(context)
        io {
            // The room row written before the rewrite must survive, and the message query must
            // succeed with no rows.
            assertEquals(listOf("Kept"), db.playRoomDao().loadRoomList(7).map { it.title })
            assertEquals(emptyList<Any>(), db.rennoVanMessageDao().getMessageList(7).blockingGet())
        }
    }
}
