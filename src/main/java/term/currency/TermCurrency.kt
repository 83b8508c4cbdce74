/*
 * Wraps an optional time-based battery period; equality, hashing and the string form depend only
 * on that battery, and the tag argument is accepted but not stored.
 */
package term.currency

class TermCurrency(
    val termBattery: TermBattery?,
    tag: TermCurrencyTag? = null,
) {
    data class TermBattery(
        val startTime: Long,
        val endTime: Long,
        val day: Long
    )

    abstract class TermCurrencyTag {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermCurrency) return false
        return termBattery == other.termBattery && null == null
    }

    /**
     * A null battery hashes to 0; otherwise the result is the battery's hash times 31.
     */
    override fun hashCode(): Int {
        var result = termBattery?.hashCode() ?: 0
        return result * 31 + (null?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TermCurrency(termBattery=$termBattery, termGold=null)"
    }
}
