package app.model

/**
 * Where a product or currency is used; value is the name the server sends in "use_place".
 */
enum class UsePlace(val value: String) {
    NONE("none"),
    PLAY("play"),
    SHOP("shop"),
    TORTETRO("tortetro"),
    TICKET("ticket"),
    OFFER("offer"),
    AUTOPASS("autopass"),
    GLOBAL_AUTOPASS("global_autopass"),
    TERM_BATTERY("term_battery"),
    SHOP_TERM_BATTERY("shop_term_battery"),
}
