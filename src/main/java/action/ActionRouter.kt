package action

/**
 * One server event (main popup, story banner or event banner) and where tapping it leads.
 * type and target arrive as lowercase names; unknown names give NONE.
 */
data class ActionRouter(
    val id: String,
    val index: Int,
    val type: String,
    val target: String,
    val image: String,
    val value: String,
    val startTime: Long,
    val endTime: Long,
    val isActive: Boolean
) {
    /** Where the event is shown. */
    enum class PlacementType {
        MAIN_POPUP,
        STORY_BANNER,
        EVENT_BANNER,
        NONE
    }

    /** The screen an action leads to; value is the name the server and deep links use. */
    enum class ActionType(val value: String) {
        WEB("web"),
        STORY("story"),
        STORY_TAB("story_tab"),
        SHOP_BATTERY("shop_battery"),
        SHOP_GOLD("shop_gold"),
        SHOP_TICKET("shop_ticket"),
        FREESHOP("freeshop"),
        SETTING("setting"),
        VOTE("vote"),
        GIFTICON("gifticon"),
        OFFERWALL("offerwall"),
        CHAT_TAB("chat_tab"),
        FRIEND_TAB("friend_tab"),
        MY_TAB("my_tab"),
        MORE_TAB("more_tab"),
        SIMTE_LIST("simte_list"),
        SIMTE("simte"),
        SHORTS_FEED("shorts_feed"),
        SHORTS("shorts"),
        AMA("ama"),
        SEARCH_SCENARIO("search_scenario"),
        TAROT_MARKET("tarot_market"),
        INVITE_INFO("invite_info"),
        INVITE_REDEEM("invite_redeem"),
        AI_COMPANION("ai_companion"),
        AI_COMPANION_CHAT("ai_companion_chat"),
        NONE("none")
    }

    val placement: PlacementType
        get() = PlacementType.entries.firstOrNull { it.name.lowercase() == type } ?: PlacementType.NONE

    val targetType: ActionType
        get() = fromTarget(target)

    companion object {
        /** Exact match on the lowercase name; null or unknown gives NONE. */
        fun fromTarget(target: String?): ActionType =
            ActionType.entries.firstOrNull { it.value == target } ?: ActionType.NONE
    }
}
