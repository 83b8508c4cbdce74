/*
 * Immutable value record whose timestamp defaults to construction time in milliseconds.
 */
package app.paywall

data class PaywallInfo(
    val scenarioId: Int,
    val roomId: Int,
    val images: List<*>,
    val gold: Int,
    val description: String?,
    val scenarioTitle: String,
    val freeBattery: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
