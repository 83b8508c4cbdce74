/*
 * Maps each event kind to the string value it is matched by; fromValue compares against that
 * value, not the constant name, so for example "bubble" yields AI_BUBBLE.
 */
package app.event

enum class EventType(val value: String) {
    SCENARIO("scenario"), PLAY("play"), EFFECT("effect"), CURRENCY("currency"),
    USER("user"), SHOP("shop"), GIFTICON("gifticon"), AD("ad"), COME_ON_IN("come_on_in"),
    FAIL_LOGIN("fail_login"), UPDATED_AUTH("updated_auth"), FAIL_UPDATED_AUTH("fail_updated_auth"),
    SALARY_INFO("salary_info"), OK_BUY_PRODUCT("ok_buy_product"), OK_BUY_TICKET_PRODUCT("ok_buy_ticket_product"),
    FAIL_BUY_PRODUCT("fail_buy_product"), FAIL_BUY_TICKET_PRODUCT("fail_buy_ticket_product"),
    UPDATE_GOLD_INFO("update_gold_info"), SYSTEM("system"), DEEPLINK("deeplink"), VOTE("vote"),
    COUNTRY_CODE("country_code"), PUSH_NOTIFICATION("push_notification"), SHORTS("shorts"), PROMOTION("promotion"),
    FAIL_PROMOTION_PAGE("fail_promotion_page"),TAROT("tarot"),AI_COMPANION("ai_character_talk"),AI_BUBBLE("bubble"),REMOTE_VISIBILITY("remote_visibility");

    companion object {
        /**
         * Returns the first entry whose value equals the argument; a null argument or a string
         * with no match gives null.
         */
        fun fromValue(value: String?): EventType? {
            return entries.find { it.value == value }
        }
    }
}
