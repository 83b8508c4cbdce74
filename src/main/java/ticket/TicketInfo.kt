/*
 * Describes what a ticket grants: its scenarios plus a set of free or privilege flags.
 */
package ticket

import java.io.Serializable

data class TicketInfo(
    val title: String,
    val description: String,
    val scenarioInfoList: List<Pair<Int, String>>,
    val batteryFree: Boolean,
    val privilegeMode: Boolean,
    val selectFree: Boolean,
    val callFree: Boolean,
    val waitFree: Boolean,
    val lorvolinFree: Boolean,
) : Serializable {
    /**
     * Computed once at construction and left out of data-class equality, e.g. [(1,"a"),(2,"b")]
     * gives ["a","b"].
     */
    val scenarioNames: List<String> = scenarioInfoList.map {
        it.second
    }

    companion object {
        private const val serialVersionUID: Long = -6792013973549217132L
    }
}
