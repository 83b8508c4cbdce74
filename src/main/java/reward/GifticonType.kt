package reward

/**
 * What a gifticon, reward or currency log entry holds, by the type code the server sends
 * (e.g. Reward.type, Gifticon.valueType).
 */
enum class GifticonType(val code: String) {
    BATTERY("battery"),
    GOLD("gold"),
    TERM_BATTERY("term_battery"),
    TICKET("ticket"),
    AUTOPASS("autopass"),
    GLOBAL_AUTOPASS("global_autopass"),
    TORTETRO_BUY("tortetro_buy"),
    TORTETRO_REPLACE("tortetro_replace")
}
