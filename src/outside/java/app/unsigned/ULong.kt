/*
 * An unsigned 64-bit value wrapping a Long. Ordering comes from ulongCompare and base-10 text from
 * ulongToString.
 */
package app.unsigned

@SinceKotlin("1.3")
@JvmInline
value class ULong
@PublishedApi
internal constructor(
    @PublishedApi
    internal val data: Long
) : Comparable<ULong> {
    override fun compareTo(other: ULong): Int = ulongCompare(data, other.data)

    override fun toString(): String = ulongToString(data, 10)

    companion object
}
