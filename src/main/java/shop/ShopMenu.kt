package shop

/**
 * The shop tab a caller asks for; value is the name sent to analytics.
 */
enum class ShopMenu(val value: String) {
    BATTERY("battery"),
    GOLD("gold"),
    TICKET("ticket"),
    FREESHOP("freeshop"),
}
