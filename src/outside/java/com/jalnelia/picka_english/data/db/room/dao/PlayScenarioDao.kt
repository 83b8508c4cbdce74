/*
 * Tracks scenarios in play_scenario, where the row with the highest activedTime counts as current.
 * activate stamps a scenario with a time and status 1. offActivationAllScenariosExceptOne sets
 * status 2 and hidden on every other status-1, type-1 scenario, so calling both leaves one active
 * scenario of that type. Other updates change status, progress, stage, name and free flag, or the
 * hidden flag.
 */
package com.jalnelia.picka_english.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cf.b_2
import cf.f_2
import cf.j_2
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario

@Dao
interface PlayScenarioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(scenario: PlayScenario)

    @Query("DELETE FROM play_scenario")
    fun deleteAll(): b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(scenario: MutableList<PlayScenario>)

    @Query("UPDATE play_scenario SET status = :status WHERE id = :scenarioId")
    fun updateStatus(scenarioId: Int, status: String)

    @Query("UPDATE play_scenario SET progress = :progress, act = :act, act_chapter = :actChapter WHERE id = :scenarioId")
    fun updateProgress(scenarioId: Int, progress: Int, act: Int, actChapter: Int)

    @Query("UPDATE play_scenario SET stage = :stage WHERE id = :scenarioId")
    fun updateStage(scenarioId: Int, stage: String)

    @Query("UPDATE play_scenario SET name = :name, is_free = :isFree WHERE id = :scenarioId")
    fun updateScenarioInfo(scenarioId: Int, name: String, isFree: String)

    /**
     * Returns the most recently activated scenario first.
     */
    @Query("SELECT * FROM play_scenario ORDER BY activedTime desc")
    fun getAll(): f_2<List<PlayScenario>>

    /**
     * Picks the row whose activedTime equals the table maximum. Ties are cut to one row by LIMIT 1
     * with no ordering, and an empty table yields no row.
     */
    @Query("SELECT * FROM play_scenario WHERE activedTime = (SELECT MAX(activedTime) FROM play_scenario) LIMIT 1")
    fun getCurrentScenario(): f_2<PlayScenario>

    @Query("SELECT * FROM play_scenario WHERE id = :scenarioId")
    fun load(scenarioId: Int): j_2<PlayScenario>

    /**
     * Yields 0 when the id is absent and a positive count otherwise.
     */
    @Query("SELECT count(id) FROM play_scenario WHERE id = :scenarioId")
    fun checkExistScenario(scenarioId: Int): j_2<Int>

    /**
     * Touches only rows that have status 1 and type 1 and a different id, so active scenarios of
     * other types stay active.
     */
    @Query("UPDATE play_scenario SET status = 2, hidden = 1 WHERE id != :scenarioId AND status = 1 AND type = 1")
    fun offActivationAllScenariosExceptOne(scenarioId: Int, activatedTime: Long)

    @Query("UPDATE play_scenario SET activedTime = :activedTime, status = 1 WHERE id = :scenarioId")
    fun activate(scenarioId: Int, activedTime: Long)

    @Query("UPDATE play_scenario SET hidden = 1 WHERE id = :scenarioId")
    fun setHidden(scenarioId: Int)

    /**
     * An empty list matches no rows.
     */
    @Query("UPDATE play_scenario SET hidden = 1 WHERE id IN (:scenarioIds)")
    fun setHiddenScenarios(scenarioIds: List<Int>)

    @Query("DELETE FROM play_scenario WHERE id = :scenarioId")
    fun delete(scenarioId: Int)
}
