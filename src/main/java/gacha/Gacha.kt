/*
 * Immutable holder for one gacha's display fields, price, readiness flag and scheduling values,
 * including start and end times.
 */
package gacha

data class Gacha(
    val id: String,
    val name: String,
    val image: String,
    val type: Int,
    val price: Int,
    val ready: Boolean,
    val interval: String,
    val initType: String,
    val initDay: Long,
    val initHour: Long,
    val startTime: Long,
    val endTime: Long
)
