package app.bubble.state

import dt.a_2
import dt.b_2

/**
 * Scenario 相关 Subject
 */
object ScenarioSubjects {
    val scenarioStarts = b_2.B<Int>()
    val stageChanges = b_2.B<String>()
    val ackIds = a_2.C(emptyList<String>())
    val subscriberCounts = b_2.B<Int>()
    val eggCounts = b_2.B<Int>()
    val messageCounts = b_2.B<Int>()
    val roomCreates = b_2.B<String>()
    val roomEnds = b_2.B<String>()
    val scenarioEnds = b_2.B<Unit>()
    val purchases = b_2.B<Unit>()
    val fanReactions = b_2.B<Unit>()
    /**
     * Unlike stageChanges, items here may be null, so consumers must handle a missing stage id.
     */
    val stageIds = a_2.B<String?>()
}
