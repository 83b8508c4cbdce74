/*
 * Models the purchasable tickets shown to the user as a sealed hierarchy keyed by productId.
 * BaseTicket holds the shared fields. Its two data subclasses, TicketBanner and TicketItem,
 * re-declare each of those fields as an override, so data-class equality, copy and toString cover
 * the full field set plus each subclass's own extras.
 */
package app.ticket

import ag.Pair

/**
 * Sealed, so every direct subclass is declared in this file. Only productId is common to all
 * tickets, and it is open so subclasses supply it through their own constructor property.
 */
sealed class Ticket(open val productId: String) {
    /**
     * Open, with open properties, so the two data subclasses can override each field. Code that
     * needs only the common fields, such as the selected ticket in the view model, can take a
     * BaseTicket.
     */
    open class BaseTicket(
        id: Int,
        open val name: String,
        override val productId: String,
        open val description: String,
        open val scenarioInfoList: List<Pair<Int, String?>>,
        open val batteryFree: Boolean,
        open val privilegeMode: Boolean,
        open val selectFree: Boolean,
        open val callFree: Boolean,
        open val waitFree: Boolean,
        open val lorvolinFree: Boolean,
        open val useDuration: Int?,
        open val useEndTime: Long?,
        open val price: Int
    ) : Ticket(productId)

    /**
     * A ticket shown as a banner. Here image is non-null. displayEndTime is the end of the
     * product's display window, and it may be null; the view model's filter never drops a product
     * for a null end.
     */
    data class TicketBanner(
        val id: Int,
        override val name: String,
        override val productId: String,
        override val description: String,
        override val scenarioInfoList: List<Pair<Int, String?>>,
        override val batteryFree: Boolean,
        override val privilegeMode: Boolean,
        override val selectFree: Boolean,
        override val callFree: Boolean,
        override val waitFree: Boolean,
        override val lorvolinFree: Boolean,
        override val useDuration: Int?,
        override val useEndTime: Long?,
        override val price: Int,
        val displayEndTime: Long?,
        val image: String
    ) : BaseTicket(
        id, name, productId, description, scenarioInfoList, batteryFree, privilegeMode,
        selectFree, callFree, waitFree, lorvolinFree, useDuration, useEndTime, price
    )

    /**
     * A ticket shown as a list item, with optional discountPrice, tag and color. As a data class,
     * two items are equal only when all 17 constructor values match.
     */
    data class TicketItem(
        val id: Int,
        override val name: String,
        override val productId: String,
        override val description: String,
        override val scenarioInfoList: List<Pair<Int, String?>>,
        override val batteryFree: Boolean,
        override val privilegeMode: Boolean,
        override val selectFree: Boolean,
        override val callFree: Boolean,
        override val waitFree: Boolean,
        override val lorvolinFree: Boolean,
        override val useDuration: Int?,
        override val useEndTime: Long?,
        override val price: Int,
        val discountPrice: Int?,
        val tag: String?,
        val color: String?
    ) : BaseTicket(
        id, name, productId, description, scenarioInfoList, batteryFree, privilegeMode,
        selectFree, callFree, waitFree, lorvolinFree, useDuration, useEndTime, price
    )
}
