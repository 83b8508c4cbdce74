/*
 * Tracks scenarios and which one is active: activate sets the flag on one scenario and stamps
 * joinTs, and offActivationAllScenariosExceptOne clears the flag on all others. Calling both with
 * the same id leaves that scenario as the only active one, in either order, because the clearing
 * query skips that id. getCurrentScenario observes the flagged row. The other methods patch
 * status, progress counters, title and image, and stage.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalnelia.picka.database.entity.PlayScenarioEntity

@Dao
interface PlayScenarioDao {
    @Insert
    suspend fun insert(playScenarioEntityList: List<PlayScenarioEntity>)

    /**
     * Returns the row id Room reports for the new row.
     */
    @Insert
    suspend fun insert(playScenarioEntity: PlayScenarioEntity): Long

    @Query("DELETE FROM play_scenario")
    fun deleteAll(): Completable

    /**
     * Rows with scenarioSeries 0 are left out of this list.
     */
    @Query("SELECT * FROM play_scenario WHERE scenarioSeries != 0 ORDER BY scenarioId ASC")
    fun getAll(): Flowable<List<PlayScenarioEntity>>

    /**
     * If several rows are flagged, LIMIT 1 picks one with no defined order; if none is flagged,
     * Room's Flowable emits nothing until one is.
     */
    @Query("SELECT * FROM play_scenario WHERE scenarioActive = 1 LIMIT 1")
    fun getCurrentScenario(): Flowable<PlayScenarioEntity>

    @Transaction
    @Query("SELECT * FROM play_scenario WHERE scenarioId = :scenarioId")
    suspend fun loadAsync(scenarioId: Int): PlayScenarioEntity?

    @Transaction
    @Query("SELECT * FROM play_scenario WHERE scenarioId = :scenarioId")
    fun load(scenarioId: Int): Maybe<PlayScenarioEntity>

    @Query("UPDATE play_scenario SET scenarioActive = 1, joinTs = :timestamp WHERE scenarioId = :scenarioId")
    suspend fun activate(scenarioId: Int, timestamp: Long)

    @Query("UPDATE play_scenario SET scenarioActive = 0 WHERE scenarioActive = 1 AND scenarioId != :scenarioId")
    suspend fun offActivationAllScenariosExceptOne(scenarioId: Int, timestamp: Long)

    @Query("UPDATE play_scenario SET scenarioStatus = :status WHERE scenarioId = :scenarioId")
    suspend fun updateStatus(scenarioId: Int, status: String)

    @Query("UPDATE play_scenario SET isHidden = 1 WHERE scenarioId in (:ids)")
    suspend fun setHiddenScenarios(ids: List<Int>)

    /**
     * The parameter names differ from the columns: openSaveNum goes into allSaveNum and
     * userSaveNum goes into saveNum.
     */
    @Query("UPDATE play_scenario SET totalSaveNum = :totalSaveNum, allSaveNum = :openSaveNum, saveNum = :userSaveNum WHERE scenarioId = :scenarioId")
    suspend fun updateProgress(scenarioId: Int, totalSaveNum: Int, openSaveNum: Int, userSaveNum: Int)

    @Query("UPDATE play_scenario SET scenarioTitle = :scenarioTitle, scenarioImage = :scenarioImage WHERE scenarioId = :scenarioId")
    suspend fun updateScenarioInfo(scenarioId: Int, scenarioTitle: String, scenarioImage: String)

    @Query("UPDATE play_scenario SET stageId = :stageId WHERE scenarioId = :scenarioId")
    suspend fun updateStage(scenarioId: Int, stageId: String)

}
