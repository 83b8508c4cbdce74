package app.bytes

import lh.z_2

/**
 * Searches the given range of the sorted [ints] array for the given [key] and returns
 * its index if it is present in the array, or `-(insertion point) - 1` if it is not present.
 *
 * The array is expected to be sorted in ascending order between the given range.
 * The search result is undefined if the array is not sorted or is concurrently modified during the search.
 */
fun IntArray.binarySearchIndex(key: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        // ushr keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = this[mid]

        if (midVal < key) {
            low = mid + 1
        } else if (midVal > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // Example: searching for 5 in [1, 3, 7] ends with low 2 and returns -3.
    return -(low + 1)
}

fun z_2.segmentIndexFor(index: Int): Int {
    var result = this.E().binarySearchIndex(index + 1, 0, this.F().size)
    // For a miss, inv() recovers the insertion point, because the inverse of -(p + 1) is p.
    if (result < 0) {
        result = result.inv()
    }

    return result
}
