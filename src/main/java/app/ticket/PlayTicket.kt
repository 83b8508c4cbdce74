/*
 * Immutable record of one owned ticket: its product ID, title, optional end time, scenario pairs
 * and the free-use flags it grants.
 */
package app.ticket

data class PlayTicket(
    val productId: String,
    val name: String,
    val endTime: Long?,
    val scenarioInfoList: List<Pair<Int, String>>,
    val batteryFree: Boolean,
    val waitFree: Boolean,
    val selectFree: Boolean,
    val callFree: Boolean,
    val lorvolinFree: Boolean,
    val privilegeMode: Boolean
)
