/*
 * Pairs one visibility location with its item list and new-badge list, compared by value over all
 * three.
 */
package promo

/**
 * The lists are untyped, so equality and hashing rely on each element's own equals and hashCode,
 * and order matters.
 */
class RemoteVisibilityItem(
    val location: VisibilityLocation,
    val itemList: List<*>,
    val newBadgeList: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteVisibilityItem) return false

        if (location != other.location) return false
        if (itemList != other.itemList) return false
        if (newBadgeList != other.newBadgeList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + itemList.hashCode()
        result = 31 * result + newBadgeList.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteVisibilityItem(location=$location, itemList=$itemList, newBadgeList=$newBadgeList)"
    }


}
