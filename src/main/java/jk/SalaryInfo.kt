package jk

/**
 * Plain data class, so equals and copy() cover all four fields.
 */
data class SalaryInfo(
    val lastSalaryTime: Long,
    val battery: Int,
    val totalBattery: Int,
    val bonus: Boolean
)
