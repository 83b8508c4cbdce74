package purchase

/**
 * How the story detail offers a story: through a ticket, early access or free play.
 */
sealed class PurchaseState {
    /** A ticket for the story: one the user holds (isOwned) or one on sale; expiresAt null means no expiry. */
    data class Ticket(val isOwned: Boolean, val name: String, val expiresAt: Long?) : PurchaseState()

    /** Early access at price gold until endAt; isPurchased once the user has bought it. */
    data class EarlyAccess(val isOpen: Boolean, val price: Int, val endAt: Long, val isPurchased: Boolean) : PurchaseState()

    /** Free play: count plays are left and isAvailable tells whether one can start now. */
    data class FreePlay(val hasFreePlay: Boolean, val count: Int, val isAvailable: Boolean) : PurchaseState()
}
