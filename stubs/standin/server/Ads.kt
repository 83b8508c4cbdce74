// Stand-in for the app's server: rewarded-ad power (charged by the ad network's server-side verification of a watched ad) and its exchange for battery.
package standin.server

import java.util.logging.Logger

/** Replies to `ad` requests from the user's ShopAccount. */
class Ads(private val state: ServerState, private val send: (String, String, Map<String, Any?>) -> Unit) {

    fun handle(u: User, sub: String) {
        when (sub) {
            "req_power_info" -> send("ad", "power_info", mapOf("ad_power_info" to powerInfo(u, state.nowMicros())))
            "buy_battery" -> buyBattery(u)
            else -> LOG.fine("ad/$sub accepted")
        }
    }

    /** A full charge of power buys [ShopData.POWER_BATTERY] battery, [ShopData.MAX_BUY_COUNT] times a day. */
    private fun buyBattery(u: User) {
        val now = state.nowMicros()
        val account = u.shop
        rollDay(account, now)
        if (account.power < ShopData.MAX_POWER || account.todayBuyCount >= ShopData.MAX_BUY_COUNT) {
            send("ad", "fail_buy_battery", mapOf("ad_power_info" to powerInfo(u, now)))
            return
        }
        account.power = 0
        account.todayBuyCount += 1
        u.battery += ShopData.POWER_BATTERY
        account.purchases += PurchaseEntry(now, "ad_reward_from_server", null, "got", "battery", ShopData.POWER_BATTERY)
        send(
            "ad", "ok_buy_battery", linkedMapOf(
                "ad_power_info" to powerInfo(u, now),
                "battery_info" to linkedMapOf("battery" to u.battery, "total_battery" to u.battery),
            )
        )
    }

    companion object {
        private val LOG = Logger.getLogger("standin.server")

        private fun rollDay(account: ShopAccount, now: Long) {
            val day = now / ShopData.MICROS_PER_DAY
            if (account.buyDay != day) {
                account.buyDay = day
                account.todayBuyCount = 0
            }
        }

        fun powerInfo(u: User, now: Long): Map<String, Any?> {
            val account = u.shop
            rollDay(account, now)
            return linkedMapOf(
                "power" to account.power,
                "max_power" to ShopData.MAX_POWER,
                "today_buy_count" to account.todayBuyCount,
                "max_buy_count" to ShopData.MAX_BUY_COUNT,
                "is_ready_power" to (account.power < ShopData.MAX_POWER),
                "ready_power_time" to account.lastPowerTime + ShopData.POWER_COOLDOWN_MICROS,
            )
        }

        /**
         * The ad network's server-side verification call for a rewarded ad watched by [userId]: one power, up to
         * [ShopData.MAX_POWER]. Returns whether power was charged.
         */
        fun rewardVerified(state: ServerState, userId: String): Boolean = synchronized(state.lock) {
            val u = state.user(userId) ?: return false
            val account = u.shop
            if (account.power >= ShopData.MAX_POWER) return false
            account.power += 1
            account.lastPowerTime = state.nowMicros()
            true
        }
    }
}
