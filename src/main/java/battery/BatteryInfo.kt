package battery

/**
 * Immutable value pairing a current battery count with its total.
 */
data class BatteryInfo(
    val battery: Int,
    val totalBattery: Int
)
