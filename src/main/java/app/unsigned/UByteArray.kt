/*
 * A Collection of UByte backed by a plain ByteArray inside an inline value class. set and get
 * convert by reinterpreting bits, so 255u is stored as -1 and read back as 255u. Membership tests
 * compare the converted byte, and iteration walks the same array with a private cursor.
 */
package app.unsigned

@SinceKotlin("1.3")
@JvmInline
value class UByteArray
@PublishedApi
internal constructor(
    @PublishedApi
    internal val storage: ByteArray
) : Collection<UByte> {
    public constructor(size: Int) : this(ByteArray(size))

    override val size: Int get() = storage.size

    public operator fun set(index: Int, value: UByte) { storage[index] = value.toByte() }

    public operator fun get(index: Int): UByte = storage[index].toUByte()

    override fun contains(element: UByte): Boolean {
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS")
        return storage.contains(element.toByte())
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Each element's type is checked after the cast, so any non-UByte element makes the result
        // false. An empty argument gives true.
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override operator fun iterator(): Iterator<UByte> {
        return ArrayIterator(storage)
    }

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"

    private class ArrayIterator(private val array: ByteArray) : Iterator<UByte> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UByte {
            // Once past the end, next throws NoSuchElementException with the failing index as its
            // message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUByte()
        }
    }
}
