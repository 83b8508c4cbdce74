/*
 * Holds chat rooms per scenario, and room lists come back ordered by the order column. Saves write
 * the room's latest text and time, and an unread badge counter goes up through updateRoomWithBadge
 * and back to zero through clearBadge. Rx methods observe or fetch rows, while the suspend writers
 * patch chosen columns and leave the rest unchanged.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.PlayRoomEntity

@Dao
interface PlayRoomDao {

    /**
     * The default Insert aborts on an existing primary key, while upsert overwrites the matching
     * row.
     */
    @Insert
    fun insert(playRoomEntityList: List<PlayRoomEntity>): Completable

    @Insert
    suspend fun insert(playRoomEntity: PlayRoomEntity)

    @Upsert
    fun upsert(playRoomEntity: PlayRoomEntity)

    @Query("DELETE FROM play_room")
    fun deleteAll(): Completable

    @Query("DELETE FROM play_room WHERE scenarioId = :scenarioId")
    fun deleteScenarioRooms(scenarioId: Int): Completable

    /**
     * `order` is in backticks because ORDER is an SQL keyword. The Maybe finishes after a single
     * read, unlike the Flowable loaders that keep emitting when the table changes.
     */
    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId ORDER BY `order` ASC")
    fun loadRooms(scenarioId: Int): Maybe<List<PlayRoomEntity>>

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId ORDER BY `order` ASC")
    fun loadRoomsOnce(scenarioId: Int): Maybe<List<PlayRoomEntity>>

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId AND roomId = :roomId")
    fun getRoom(scenarioId: Int, roomId: Int): Maybe<List<PlayRoomEntity>>

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId ORDER BY `order` ASC")
    fun loadActiveRooms(scenarioId: Int): Flowable<List<PlayRoomEntity>>

    @Query("SELECT * FROM play_room WHERE scenarioId = :scenarioId ORDER BY `order` ASC")
    suspend fun loadRoomList(scenarioId: Int): List<PlayRoomEntity>

    @Query("SELECT * FROM play_room")
    fun getAll(): Flowable<List<PlayRoomEntity>>

    @Query("SELECT * FROM play_room")
    fun getAllList(): Maybe<List<PlayRoomEntity>>

    /**
     * For example, two updateRoomWithBadge calls on a badge of 0 leave it at 2, and this resets it
     * to 0.
     */
    @Query("UPDATE play_room SET badge = 0 WHERE scenarioId = :scenarioId AND roomId = :roomId")
    suspend fun clearBadge(scenarioId: Int, roomId: Int)

    /**
     * Maps image to roomImageMain, image1 to image4 onto roomImageS0 to roomImageS3, titleLock
     * onto roomTitleComplete and group onto roomThemeGroup; saveLast stays unchanged.
     */
    @Query(
        "UPDATE play_room SET roomTitle = :title, roomTitleComplete = :titleLock, roomTheme = :theme, roomThemeGroup = :group, roomImageMain = :image, roomImageBackground = :background, roomImageS0 = :image1, roomImageS1 = :image2, roomImageS2 = :image3, roomImageS3 = :image4 WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    suspend fun update(
        scenarioId: Int,
        roomId: Int,
        title: String,
        titleLock: Boolean,
        image: String,
        background: String,
        image1: String,
        image2: String,
        image3: String,
        image4: String,
        theme: String,
        group: String
    )

    /**
     * The same timestamp goes into both saveLast and recentSaveTimestamp, and recentSave holds the
     * body text.
     */
    @Query("UPDATE play_room SET saveLast = :timestamp, recentSaveTimestamp = :timestamp, recentSave = :body WHERE scenarioId = :scenarioId AND roomId = :roomId")
    suspend fun updateRoom(scenarioId: Int, roomId: Int, body: String, timestamp: Long)

    /**
     * Does the same write as updateRoom and also adds 1 to badge, all in one statement, so the
     * counter and the save text change together.
     */
    @Query("UPDATE play_room SET badge = badge + 1, saveLast = :timestamp, recentSaveTimestamp = :timestamp, recentSave = :body WHERE scenarioId = :scenarioId AND roomId = :roomId")
    suspend fun updateRoomWithBadge(scenarioId: Int, roomId: Int, body: String, timestamp: Long)

    /**
     * Also moves saveLast, so a status change updates the room's last-save time.
     */
    @Query("UPDATE play_room SET roomActiveStatus = :status, saveLast = :timestamp WHERE scenarioId = :scenarioId AND roomId = :roomId")
    suspend fun updateStatus(scenarioId: Int, roomId: Int, status: Int, timestamp: Long)

    /**
     * actorList and actorNum are stored in separate columns, so the caller has to pass a count
     * that matches the list.
     */
    @Query(
        "UPDATE play_room SET actorList = :actorList, actorNum = :actorNum, roomTitle = :title, roomImageS0 = :image1, roomImageS1 = :image2, roomImageS2 = :image3, roomImageS3 = :image4, saveLast = :timestamp WHERE scenarioId = :scenarioId AND roomId = :roomId"
    )
    suspend fun updateActorListWith(
        scenarioId: Int,
        roomId: Int,
        actorList: String,
        actorNum: Int,
        title: String,
        image1: String,
        image2: String,
        image3: String,
        image4: String,
        timestamp: Long
    )

    @Query("UPDATE play_room SET effect_background = :effectBackground WHERE scenarioId = :scenarioId AND roomId = :roomId")
    suspend fun updateEffectBackground(
        scenarioId: Int,
        roomId: Int,
        effectBackground: String
    )
}
