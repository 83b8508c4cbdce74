/*
 * Models a selectable dialogue option, either a stop choice or an egg purchase, each reporting
 * whether it is currently selected.
 */
package app.dialogue

import java.io.Serializable

sealed interface SelectableItem {
    val isSelected: Boolean

    data class Stop(override val isSelected: Boolean) : SelectableItem, Serializable {
        companion object {
            private const val serialVersionUID = -305473216304438911L
        }
    }

    /**
     * gold is nullable, so an egg purchase may carry no gold amount.
     */
    data class PurchaseEgg(val eggCount: Int, override val isSelected: Boolean, val gold: Int?) : SelectableItem, Serializable {
        companion object {
            private const val serialVersionUID = 983267546563319045L
        }
    }
}
