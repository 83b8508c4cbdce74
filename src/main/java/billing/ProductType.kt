package billing

/**
 * Kind of a bought product; value is its name in the server's purchase replies (the sub of
 * ok_buy_product) and in product names.
 */
enum class ProductType(val value: String) {
    BATTERY("battery"),
    GOLD("gold"),
    BATTERY_GOLD("battery_gold"),
    PACKAGE("package"),
    TERM_BATTERY("term_battery"),
    AUTOPASS_GOLD("autopass_gold"),
    GLOBAL_AUTOPASS_GOLD("global_autopass_gold"),
    TORTETRO_GOLD("tortetro_gold"),
}
