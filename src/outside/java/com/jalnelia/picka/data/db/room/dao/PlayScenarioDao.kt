/*
 * Keeps one play_scenario row per scenarioId and tracks which scenario is current through
 * currentScenarioTimestamp. activate stamps a scenario, offActivationAllScenariosExceptOne zeroes
 * older stamps on the others, and getCurrentScenario emits the row with the largest positive
 * stamp. Hiding a scenario sets isHidden to 1 and resets scenarioStage to 1 in the same statement.
 */
package com.jalnelia.picka.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

import com.jalnelia.picka.data.db.room.entity.PlayScenario

@Dao
interface PlayScenarioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playScenarios: List<PlayScenario>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playScenario: PlayScenario)

    @Query("DELETE FROM play_scenario WHERE scenarioId = :scenarioId")
    fun delete(scenarioId: Int)

    /**
     * Sets stage, progress and totalStep together for one scenario.
     */
    @Query(
        "UPDATE play_scenario SET scenarioStage = :stage, progress = :progress, totalStep = :step " +
                "WHERE scenarioId = :scenarioId"
    )
    fun updateProgress(scenarioId: Int, stage: Int, progress: Int, step: Int)

    @Query("UPDATE play_scenario SET scenarioStage = :stage WHERE scenarioId = :scenarioId")
    fun updateStage(scenarioId: Int, stage: String)

    @Query("UPDATE play_scenario SET scenarioStatus = :status WHERE scenarioId = :scenarioId")
    fun updateStatus(scenarioId: Int, status: String)

    @Query(
        "UPDATE play_scenario SET scenarioTitle = :title, scenarioImage = :profileImage " +
                "WHERE scenarioId = :scenarioId"
    )
    fun updateScenarioInfo(scenarioId: Int, title: String, profileImage: String)

    @Query(
        "UPDATE play_scenario SET isHidden = 1, scenarioStage = 1 " +
                "WHERE scenarioId = :scenarioId"
    )
    fun setHidden(scenarioId: Int)

    @Query("UPDATE play_scenario SET currentScenarioTimestamp = :timestamp WHERE scenarioId = :scenarioId")
    fun activate(scenarioId: Int, timestamp: Long)

    /**
     * Applies the same change as setHidden to every listed id; ids absent from the table are
     * skipped.
     */
    @Query(
        "UPDATE play_scenario SET isHidden = 1, scenarioStage = 1 " +
                "WHERE scenarioId IN (:scenarios)"
    )
    fun setHiddenScenarios(scenarios: List<Int>)

    @Query("SELECT * FROM play_scenario")
    fun getAll(): Flowable<List<PlayScenario>>

    @Transaction
    @Query("SELECT * FROM play_scenario WHERE scenarioId = :scenarioId")
    fun load(scenarioId: Int): Maybe<PlayScenario>

    @Query("SELECT currentScenarioTimestamp FROM play_scenario WHERE scenarioId = :scenarioId")
    fun checkExistScenario(scenarioId: Int): Maybe<Int>

    @Query("DELETE FROM play_scenario")
    fun deleteAll(): Completable

    /**
     * Zeroed or never-activated rows are filtered out by the > 0 test; if none remain, the
     * Flowable emits nothing until a scenario is activated.
     */
    @Transaction
    @Query("SELECT * FROM play_scenario WHERE currentScenarioTimestamp > 0 ORDER BY currentScenarioTimestamp DESC LIMIT 1")
    fun getCurrentScenario(): Flowable<PlayScenario>

    /**
     * Example: after activate(5, 1000), calling this with (5, 1000) zeroes scenario 3 stamped 900
     * but keeps scenario 4 stamped 1200, since only smaller stamps are cleared.
     */
    @Query("UPDATE play_scenario SET currentScenarioTimestamp = 0 WHERE scenarioId != :scenarioId AND currentScenarioTimestamp < :timestamp")
    fun offActivationAllScenariosExceptOne(scenarioId: Int, timestamp: Long)
}
