// Stand-in for the app's server: the ending book's slots (user/req_user_tortetro_slot) and its gold products.
package standin.server

/** A gold product of the ending book: a slot to unlock, or the replacing of a saved ending. */
data class EndingBookProduct(val id: Int, val productId: String, val name: String, val price: Int)

/** The ending book's slot counts and products. */
object EndingBookData {
    const val FREE_SLOT = 1
    const val MAX_SLOT = 3
    /** The `order_id` the app sends for every ending-book product (billing.ProductType.TORTETRO_GOLD). */
    const val PRODUCT_TYPE = "tortetro_gold"
    const val BUY = "tortetro_buy"
    const val REPLACE = "tortetro_replace"

    val products = listOf(
        EndingBookProduct(1, BUY, "Ending book slot", 15),
        EndingBookProduct(2, REPLACE, "Ending book replace", 5),
    )

    /** product_info.tortetro_shop of come_on_in (EndingBookParser). */
    fun shop(): List<Map<String, Any?>> = EndingBookData.products.map {
        linkedMapOf(
            "id" to it.id,
            "name" to it.name,
            "product_id" to it.productId,
            "value" to 1,
            "bonus" to 0,
            "price" to it.price,
            "discount" to 0,
            "image" to "",
            "best" to false,
            "hot" to false,
            "use_place" to listOf("tortetro"),
        )
    }
}

/** Replies of the ending book: slot counts (UserAccountHandler, TorteTroParser) and slot purchases (StoreResultHandler). */
class EndingBook(
    private val state: ServerState,
    private val send: (cmd: String, sub: String, value: Map<String, Any?>) -> Unit,
) {
    private val payloads = Payloads(state)

    private fun slot(u: User): Map<String, Any?> = linkedMapOf(
        "free_slot" to EndingBookData.FREE_SLOT,
        "paid_slot" to u.tortetroPaidSlot,
        "max_slot" to EndingBookData.MAX_SLOT,
    )

    /** user/req_user_tortetro_slot. */
    fun sendSlot(u: User) = send("user", "tortetro_slot", mapOf("tortetro_slot" to slot(u)))

    /** A shop/buy_product for one of the ending book's products. */
    fun handlesProduct(v: Map<String, Any?>): Boolean =
        EndingBookData.products.any { it.productId == v["product_id"] }

    /**
     * Pays the product from the user's gold: a slot is unlocked up to the book's size; a replace only costs gold (the
     * app then saves the ending into the chosen slot itself). Refused when gold is short or no slot is left.
     */
    fun buy(u: User, v: Map<String, Any?>) {
        val product = EndingBookData.products.first { it.productId == v["product_id"] }
        val reason = when {
            u.gold < product.price -> "not_enough_gold"
            product.productId == EndingBookData.BUY &&
                EndingBookData.FREE_SLOT + u.tortetroPaidSlot >= EndingBookData.MAX_SLOT -> "max_slot"
            else -> ""
        }
        if (reason.isNotEmpty()) {
            send("fail_buy_product", EndingBookData.PRODUCT_TYPE, linkedMapOf("reason" to reason, "uniq_id" to ""))
            return
        }
        u.gold -= product.price
        if (product.productId == EndingBookData.BUY) u.tortetroPaidSlot += 1
        send(
            "ok_buy_product", EndingBookData.PRODUCT_TYPE, linkedMapOf(
                "product_id" to product.productId,
                "gold_info" to payloads.goldInfo(u),
                "tortetro_slot" to slot(u),
                "package_info" to emptyList<Any>(),
            )
        )
    }
}
