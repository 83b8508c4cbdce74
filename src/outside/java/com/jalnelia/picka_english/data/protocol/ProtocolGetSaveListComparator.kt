/*
 * Sorts Map elements ascending by the value Protocol.selector returns for each. compareValues
 * places null before non-null.
 */
package com.jalnelia.picka_english.data.protocol

class ProtocolGetSaveListComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Any element that is not a Map makes this cast throw ClassCastException.
        val a1 = Protocol.selector(o1 as Map<*, *>)
        val a2 = Protocol.selector(o2 as Map<*, *>)
        return compareValues(a1, a2)
    }
}
