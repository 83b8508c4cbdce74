/*
 * Serializable card-pick state: card width in dp, how many cards to pick, and the indices picked
 * so far, empty by default.
 */
package tarot4

import java.io.Serializable

data class TarotCardSelection(
    val cardImageWidthDp: Float,
    val cardCountToSelect: Int,
    val selectedCardIndexList: List<Int> = listOf(),
) : Serializable {
    companion object {
        private const val serialVersionUID = -2485277138677413755L
    }

    /**
     * Only toString is replaced; equals, hashCode and copy stay data-class generated.
     */
    override fun toString(): String {
        return "TarotCardSelectionUiModel(cardImageWidthDp=$cardImageWidthDp, cardCountToSelect=$cardCountToSelect, selectedCardIndexList=$selectedCardIndexList)"
    }
}
