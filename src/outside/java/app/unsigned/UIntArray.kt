/*
 * A Collection of UInt backed by a plain IntArray inside an inline value class. set stores the
 * wrapped Int unchanged, and get wraps the raw Int again. A stored -1 therefore reads back as a
 * UInt whose text is 4294967295. Membership tests compare raw ints, and a private cursor iterates
 * the array.
 */
package app.unsigned

@SinceKotlin("1.3")
@JvmInline
value class UIntArray
@PublishedApi
internal constructor(
    @PublishedApi
    internal val storage: IntArray
) : Collection<UInt> {
    public constructor(size: Int) : this(IntArray(size))

    override val size: Int get() = storage.size

    public operator fun set(index: Int, value: UInt) { storage[index] = value.data }

    public operator fun get(index: Int): UInt = UInt(storage[index])

    override fun contains(element: UInt): Boolean {
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS")
        return storage.contains(element.data)
    }

    override fun containsAll(elements: Collection<UInt>): Boolean {
        // A non-UInt element makes the result false, and an empty argument gives true.
        return (elements as Collection<*>).all { it is UInt && storage.contains(it.data) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override operator fun iterator(): Iterator<UInt> {
        return ArrayIterator(storage)
    }

    override fun toString(): String = "UIntArray(storage=${storage.contentToString()})"

    private class ArrayIterator(private val array: IntArray) : Iterator<UInt> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UInt {
            // Once past the end, next throws NoSuchElementException with the failing index as its
            // message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UInt(array[index++])
        }
    }
}
