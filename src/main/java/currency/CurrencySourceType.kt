package currency

/**
 * Where a currency log entry came from, by the source code the server sends in the purchase list
 * (read by the purchase history's CurrencyHistoryAdapter). Codes are the names in snake case, as
 * for the other server codes (UsePlace, ProductType).
 */
enum class CurrencySourceType(val code: String) {
    INIT_EVENT("init_event"),
    PURCHASE("purchase"),
    GIFTICON("gifticon"),
    SALARY("salary"),
    ADMIN("admin"),
    AD_REWARD_FROM_DB("ad_reward_from_db"),
    AD_REWARD_FROM_SERVER("ad_reward_from_server"),
    TAROT_SELECT("tarot_select"),
    EARLY_ACCESS("early_access"),
    PAYWALL("paywall"),
    LORVOLIN("lorvolin"),
    BUY_BATTERY("buy_battery"),
    SCRIPT_CALL("script_call"),
    SCRIPT_CODE("script_code"),
    SCRIPT_WAIT("script_wait"),
    SCRIPT_SELECT("script_select"),
    GLOBAL_AUTOPASS("global_autopass"),
    TORTETRO_BUY("tortetro_buy"),
    TORTETRO_REPLACE("tortetro_replace"),
    AI_CHARACTER_TALK("ai_character_talk"),
    BUBBLE_PURCHASE_MESSAGE("bubble_purchase_message"),
    ETC("etc")
}
