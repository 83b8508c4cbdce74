/*
 * A serializable choice item: an id, its label, whether it is selected, and an optional gold
 * amount.
 */
package tarot

import java.io.Serializable

data class TarotSelectUiModel(
    val id: Int,
    val text: String,
    val isSelected: Boolean = false,
    val gold: Int? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 4870441835097008978L
    }
}
