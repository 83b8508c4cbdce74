package app.bubble.state

import app.bubble.model.RennoVanRoomState
import dt.a_2
import dt.b_2

/**
 * Message 相关 Subject
 */
object MessageSubjects {
    val ackIdState = a_2.C(emptyList<String>())
    val roomStarts = b_2.B<Unit>()
    val stageStarts = b_2.B<String>()
    /**
     * Holds nullable room states, so consumers must handle null alongside every RennoVanRoomState
     * value.
     */
    val stageState = a_2.B<RennoVanRoomState?>()
    val messageSends = b_2.B<Unit>()
    /**
     * Carries Unit or null, so only presence or absence matters.
     */
    val scenarioState = a_2.B<Unit?>()
    val selections = b_2.B<Unit>()
    val eggPicks = b_2.B<Unit>()
    val eggTotals = b_2.B<Unit>()
    val unlocks = b_2.B<Unit>()
    val closes = b_2.B<Unit>()
    val tapCounts = b_2.B<Unit>()
    val replies = b_2.B<Unit>()
    val skips = b_2.B<Unit>()
    val leaves = b_2.B<Unit>()
}
