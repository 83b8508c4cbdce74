// Stand-in for the app's server: the user's coupons (gifticons) and what they hold, the user's tickets and currency history.
package standin.server

import java.util.logging.Logger

/** Replies to `gifticon` requests and to the `user` requests for tickets and the purchase list. */
class Gifticons(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        val now = state.nowMicros()
        when (sub) {
            "req_list" -> send("gifticon", "ok_list", mapOf("gifticon_list" to u.shop.gifticons.map { row(it) }))
            "req_list_count" -> send(
                "gifticon", "ok_list_count",
                mapOf("gifticon_list_count" to u.shop.gifticons.count { !it.used && it.expiredAt > now }),
            )
            "use" -> use(u, (v["gifticon_id"] as? Number)?.toInt() ?: -1, now)
            else -> LOG.fine("gifticon/$sub accepted")
        }
    }

    /** The `user` requests this area answers; false for the others. */
    fun user(u: User, sub: String): Boolean {
        when (sub) {
            "req_purchase_list" -> send(
                "user", "purchase_list",
                mapOf("list" to u.shop.purchases.map { mapOf("user_purchase" to purchaseRow(it)) }),
            )
            "req_user_ticket_list" -> send(
                "user", "ticket_list", mapOf("user_ticket_list" to u.shop.tickets.map { Shop.userTicketRow(it) }),
            )
            else -> return false
        }
        return true
    }

    /** Uses a coupon: its battery, gold or ticket goes to the user, once, before it expires. */
    private fun use(u: User, id: Int, now: Long) {
        val account = u.shop
        val g = account.gifticons.find { it.id == id }
        val reason = when {
            g == null -> "not_found"
            g.used -> "already_used"
            g.expiredAt <= now -> "expired"
            else -> null
        }
        if (reason != null || g == null) {
            send("gifticon", "error_use", mapOf("reason" to reason))
            return
        }
        val value: Map<String, Any?> = when (g.valueType) {
            "battery" -> {
                u.battery += g.valueInt
                mapOf("battery_info" to linkedMapOf("battery" to u.battery, "total_battery" to u.battery))
            }
            "gold" -> {
                u.gold += g.valueInt
                mapOf("gold_info" to linkedMapOf("gold" to u.gold, "total_gold" to u.gold))
            }
            "ticket" -> {
                val product = g.ticket!!
                val ticket = UserTicketEntry(account.nextId(), product, now, now + g.valueInt * ShopData.MICROS_PER_DAY / 24)
                g.userTicketId = ticket.id
                account.tickets += ticket
                Shop.userTicketRow(ticket)
            }
            else -> emptyMap()
        }
        g.used = true
        g.usedAt = now
        account.purchases += PurchaseEntry(now, "gifticon", g.id.toString(), "got", g.valueType, g.valueInt, g.valueString, days(g))
        send("gifticon", "ok_use", linkedMapOf("gifticon_id" to g.id, "value_type" to g.valueType, "value" to value))
    }

    private fun row(g: GifticonEntry): Map<String, Any?> = linkedMapOf(
        "id" to g.id,
        "from" to g.from,
        "value_type" to g.valueType,
        "value_int" to g.valueInt,
        "value_string" to g.valueString,
        "value_json" to (g.ticket?.let { linkedMapOf("user_ticket_id" to g.userTicketId, "ticket_info" to it.info.map()) } ?: emptyMap<String, Any?>()),
        "used" to g.used,
        "used_at" to g.usedAt,
        "expired_at" to g.expiredAt,
        "value_expiration_day" to days(g),
        "type" to g.type,
        "inserted_at" to g.insertedAt,
    )

    /** A coupon's day count: a ticket's days of use, a battery's or gold's days from its arrival to its expiry. */
    private fun days(g: GifticonEntry) = g.ticket?.useDays ?: ((g.expiredAt - g.insertedAt) / ShopData.MICROS_PER_DAY).toInt()

    private fun purchaseRow(p: PurchaseEntry): Map<String, Any?> = linkedMapOf(
        "inserted_at" to p.insertedAt,
        "source" to p.source,
        "source_id" to p.sourceId,
        "type" to p.type,
        "value" to p.value,
        "value_str" to p.valueStr,
        "value_expiration_day" to p.valueExpirationDay,
        "value_type" to p.valueType,
    )

    companion object {
        private val LOG = Logger.getLogger("standin.server")
    }
}
