/*
 * Describes one tarot master: id, name, message, keywords, two image URLs and a release state. Two
 * masters are equal only when all seven fields match.
 */
package tarot4

import release.ReleaseState

class TarotMaster(
    val masterId: Int,
    val masterName: String,
    val message: String,
    val keywordList: List<String>,
    val marketImageUrl: String,
    val popupImageUrl: String,
    val marketStatus: ReleaseState,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TarotMaster) return false

        if (masterId != other.masterId) return false
        if (masterName != other.masterName) return false
        if (message != other.message) return false
        // Lists compare element by element in order, so the same keywords in another order make
        // masters unequal.
        if (keywordList != other.keywordList) return false
        if (marketImageUrl != other.marketImageUrl) return false
        if (popupImageUrl != other.popupImageUrl) return false
        if (marketStatus != other.marketStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Same 31-multiplier fold as equals' field order; e.g. masterId 3 starts the result at 3.
        var result = masterId.hashCode()
        result = 31 * result + masterName.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + keywordList.hashCode()
        result = 31 * result + marketImageUrl.hashCode()
        result = 31 * result + popupImageUrl.hashCode()
        result = 31 * result + marketStatus.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints masterId and masterName under the keys id and name.
        return "TarotMasterUiModel(id=$masterId, name=$masterName, message=$message, keywordList=$keywordList, marketImageUrl=$marketImageUrl, popupImageUrl=$popupImageUrl, marketStatus=$marketStatus)"
    }


}
