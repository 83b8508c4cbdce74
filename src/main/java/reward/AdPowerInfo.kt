/*
 * Immutable snapshot of current and maximum power, today's purchase count against its limit, and
 * ready timing.
 */
package reward

data class AdPowerInfo(
    val power: Int,
    val maxPower: Int,
    val todayBuyCount: Int,
    val maxBuyCount: Int,
    val isReadyPower: Boolean,
    val readyPowerTime: Long,
)
