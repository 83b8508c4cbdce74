package app.unsigned

@SinceKotlin("1.3")
@JvmInline
value class UInt
@PublishedApi
internal constructor(
    public val data: Int
) : Comparable<UInt> {
    override fun compareTo(other: UInt): Int = uintCompare(data, other.data)

    // the stored bits read as an unsigned decimal number
    override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()

    companion object
}
