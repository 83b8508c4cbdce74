// Stand-in for the app's server: the shop (products in the login reply, gold purchases, free gachas). Play Billing purchases cannot be verified here and are refused.
package standin.server

import java.util.logging.Logger

/** Replies to `shop` requests and the shop fields of come_on_in, from ShopData and the user's ShopAccount. */
class Shop(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        when (sub) {
            "req_gacha_list" -> send("shop", "gacha_list", mapOf("gacha_list" to gachaList(u, state.nowMicros())))
            "open_gacha" -> openGacha(u, v["gacha_id"]?.toString().orEmpty(), v["bonus"] == true)
            "buy_product" -> buyProduct(u, v)
            "buy_ticket_product" -> send(
                "fail_buy_ticket_product", "",
                linkedMapOf("reason" to "invalid_purchase", "uniq_id" to v["purchase_token"]?.toString().orEmpty()),
            )
            else -> LOG.fine("shop/$sub accepted")
        }
    }

    // ---------------------------------------------------------------- gacha

    private fun day(now: Long): Long = now / ShopData.MICROS_PER_DAY

    private fun gachaList(u: User, now: Long): List<Map<String, Any?>> = ShopData.gachas.map { g ->
        linkedMapOf(
            "id" to g.id,
            "name" to g.name,
            "image" to "${state.fileBase}roulette_${g.id}-320x320.png",
            "type" to 0,
            "price" to 0,
            "ready" to (u.shop.gachaDays[g.id] != day(now)),
            "interval" to "day",
            "init_type" to "daily",
            "init_day" to 0,
            "init_hour" to 0,
        )
    }

    /** One spin a day: the prize goes into the inventory as a coupon, doubled after a watched ad ([bonus]). */
    private fun openGacha(u: User, gachaId: String, bonus: Boolean) {
        val now = state.nowMicros()
        val gacha = ShopData.gachas.find { it.id == gachaId }
        val account = u.shop
        val reason = when {
            gacha == null -> "no_gacha"
            account.gachaDays[gacha.id] == day(now) -> "already_opened"
            else -> null
        }
        if (reason != null || gacha == null) {
            send("shop", "error_gacha", mapOf("reason" to reason))
            return
        }
        val (type, amount) = gacha.prizes[account.gachaSpins % gacha.prizes.size]
        val value = if (bonus) amount * 2 else amount
        account.gachaSpins += 1
        account.gachaDays[gacha.id] = day(now)
        account.gifticons += GifticonEntry(account.nextId(), "gacha", gacha.name, type, value, "", null, now, now + 7 * ShopData.MICROS_PER_DAY)
        send("shop", "ok_gacha", linkedMapOf("bonus" to bonus, "reward_list" to listOf(linkedMapOf("type" to type, "value" to value))))
    }

    // ---------------------------------------------------------------- purchases

    /**
     * shop/buy_product: a product priced in gold is paid from the user's gold; a Play Billing product (or package)
     * would need its purchase token verified with Google Play, which this stand-in cannot do, so it is refused.
     */
    private fun buyProduct(u: User, v: Map<String, Any?>) {
        val productId = v["product_id"]?.toString().orEmpty()
        val token = v["purchase_token"]?.toString().orEmpty()
        val product = (ShopData.batteryShop + ShopData.goldShop + ShopData.globalAutopassShop).find { it.productId == productId }
        val goldPrice = product?.goldPrice
        when {
            product == null && ShopData.packages.none { it.productId == productId } -> failBuy("unknown_product", token)
            product == null || goldPrice == null -> failBuy("invalid_purchase", token)
            u.gold < goldPrice -> failBuy("not_enough_gold", token)
            else -> buyWithGold(u, product, goldPrice)
        }
    }

    private fun failBuy(reason: String, token: String) {
        send("fail_buy_product", "", linkedMapOf("reason" to reason, "uniq_id" to token))
    }

    private fun buyWithGold(u: User, product: ProductDef, goldPrice: Int) {
        val now = state.nowMicros()
        val account = u.shop
        u.gold -= goldPrice
        val reply = linkedMapOf<String, Any?>("product_id" to product.productId)
        val source = when (product.name) {
            "global_autopass_gold" -> {
                account.globalAutopassEnd = maxOf(account.globalAutopassEnd, now) + product.value * 60L * 1_000_000
                account.purchases += PurchaseEntry(now, "global_autopass", product.productId, "got", "global_autopass", product.value)
                reply["global_autopass"] = globalAutopass(u, now)
                "global_autopass"
            }
            else -> {
                u.battery += product.value
                account.purchases += PurchaseEntry(now, "buy_battery", product.productId, "got", "battery", product.value)
                "buy_battery"
            }
        }
        account.purchases += PurchaseEntry(now, source, product.productId, "used", "gold", goldPrice)
        reply["battery_info"] = linkedMapOf("battery" to u.battery, "total_battery" to u.battery)
        reply["gold_info"] = linkedMapOf("gold" to u.gold, "total_gold" to u.gold)
        reply["package_info"] = ShopData.packages.map { packageRow(it, state.fileBase) }
        send("ok_buy_product", product.name, reply)
    }

    companion object {
        private val LOG = Logger.getLogger("standin.server")

        /**
         * The free shop's free battery (req_salary): once a salary interval has passed since the last payout,
         * [ServerState.SALARY_BATTERY], doubled after a watched ad ([bonus]). Returns the battery paid.
         */
        fun freeBattery(state: ServerState, u: User, bonus: Boolean): Int {
            val now = state.nowMicros()
            if (now - u.lastSalaryTime < ServerState.SALARY_INTERVAL_MICROS) return 0
            val paid = ServerState.SALARY_BATTERY * if (bonus) 2 else 1
            u.battery += paid
            u.lastSalaryTime = now
            u.shop.purchases += PurchaseEntry(now, "salary", null, "got", "battery", paid)
            return paid
        }

        /** come_on_in's product_info, package_info, ticket_product_info and user_ticket_list (and a running global autopass). */
        fun loginFields(state: ServerState, u: User, now: Long): Map<String, Any?> {
            welcome(state, u, now)
            val fields = linkedMapOf<String, Any?>(
                "product_info" to linkedMapOf(
                    "battery_shop" to ShopData.batteryShop.map { it.row() },
                    "gold_shop" to ShopData.goldShop.map { it.row() },
                    "global_autopass_shop" to ShopData.globalAutopassShop.map { it.row(state.fileBase) },
                    "tortetro_shop" to EndingBookData.shop(),
                ),
                "package_info" to ShopData.packages.map { packageRow(it, state.fileBase) },
                "ticket_product_info" to ShopData.ticketProducts(state.story).map { ticketProductRow(it, state.fileBase) },
                "user_ticket_list" to u.shop.tickets.map { userTicketRow(it) },
            )
            if (u.shop.globalAutopassEnd > now) fields["global_autopass"] = globalAutopass(u, now)
            return fields
        }

        /** A new account's welcome coupons: battery and a ticket for the first story. */
        private fun welcome(state: ServerState, u: User, now: Long) {
            val account = u.shop
            if (account.welcomed) return
            account.welcomed = true
            val ticket = ShopData.ticketProducts(state.story).firstOrNull()
            account.gifticons += GifticonEntry(account.nextId(), "event", "Picka", "battery", 3000, "", null, now, now + 7 * ShopData.MICROS_PER_DAY)
            if (ticket != null) {
                account.gifticons += GifticonEntry(
                    account.nextId(), "event", "Picka", "ticket", 36, ticket.info.title, ticket, now, now + 7 * ShopData.MICROS_PER_DAY,
                )
            }
        }

        /** The running global autopass: it starts with the first of the passes bought back to back up to its end. */
        private fun globalAutopass(u: User, now: Long): Map<String, Any?> {
            val end = u.shop.globalAutopassEnd
            var start = 0L
            var boughtEnd = 0L
            u.shop.purchases.filter { it.source == "global_autopass" && it.type == "got" }.forEach {
                if (it.insertedAt >= boughtEnd) start = it.insertedAt
                boughtEnd = maxOf(boughtEnd, it.insertedAt) + it.value * 60L * 1_000_000
            }
            return linkedMapOf(
                "start_time" to start,
                "end_time" to end,
                "minute" to (end - start) / 60_000_000,
                "remain_sec" to maxOf(0L, (end - now) / 1_000_000),
            )
        }

        // ---------------------------------------------------------------- rows

        private fun packageRow(p: PackageDef, files: String): Map<String, Any?> = linkedMapOf(
            "index" to p.index,
            "product_id" to p.productId,
            "group" to p.group,
            "banner" to "${files}package_${p.group}-640x240.png",
            "price" to p.price,
            "discount" to p.discount,
            "value" to p.rewards.map { (type, value) -> linkedMapOf("type" to type, "value" to value) },
        )

        private fun ticketProductRow(t: TicketProductDef, files: String): Map<String, Any?> = linkedMapOf(
            "id" to t.id,
            "product_id" to t.productId,
            "price" to t.price,
            "image" to "${files}ticket_${t.id}-320x320.png",
            "display_start_time" to 0,
            "display_end_time" to 0,
            "ticket_info" to t.info.map(),
            "ticket_use_duration" to t.useDays,
            "ticket_expired_at" to 0,
        )

        fun userTicketRow(t: UserTicketEntry): Map<String, Any?> = linkedMapOf(
            "user_ticket" to linkedMapOf(
                "id" to t.id,
                "started_at" to t.startedAt,
                "expired_at" to t.expiredAt,
                "ticket_product_id" to t.product.productId,
                "ticket_info" to t.product.info.map(),
            )
        )
    }
}
