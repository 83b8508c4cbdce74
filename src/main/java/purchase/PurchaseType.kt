package purchase

/** How a currency history entry changed the balance (user_purchase type on the wire). */
enum class PurchaseType(val code: String) {
    GOT("got"),
    EXPIRED("expired"),
    USED("used")
}
