/*
 * Holds one event record and, at construction, turns its type and target strings into enum values
 * that sit beside the raw strings. Both properties are computed once in the initializer. They
 * reflect the strings passed to the constructor, and copy() computes them again from the new
 * strings.
 */
package com.jalnelia.picka_english.data.protocol.model

/**
 * eventId(이벤트 Id), index, type(이벤트 타입:MAIN_POPUP,STORY_BANNER,EVENT_BANNER), target(이벤트 대상:WEB,STORY,STORY_TAB,SHOP_BATTERY,SHOP_GOLD,SETTING), image, value, startTime(시작시간), endTime(종료시간), active
 */

data class Event(
    val eventId: String,
    val index: Int,
    val type: String,
    val target: String,
    val image: String,
    val value: String,
    val startTime: Long,
    val endTime: Long,
    val active: Boolean
) {
    enum class Type {
        MAIN_POPUP,
        STORY_BANNER,
        EVENT_BANNER,
        NONE
    }

    /**
     * Matches only the lowercase enum name: "story_banner" gives STORY_BANNER, while
     * "STORY_BANNER" or any unknown string gives NONE.
     */
    val eventType: Type = when (type) {
        Type.MAIN_POPUP.name.lowercase() -> {
            Type.MAIN_POPUP
        }

        Type.STORY_BANNER.name.lowercase() -> {
            Type.STORY_BANNER
        }

        Type.EVENT_BANNER.name.lowercase() -> {
            Type.EVENT_BANNER
        }

        else -> {
            Type.NONE
        }
    }

    enum class Target {
        WEB,
        STORY,
        STORY_TAB,
        SHOP_BATTERY,
        SHOP_GOLD,
        SETTING,
        NONE
    }

    // 알 수 없는 대상이면 Type.NONE 이 들어간다
    val eventTarget: Enum<*> = when (target) {
        // Uses the same lowercase matching as eventType, so "shop_gold" gives SHOP_GOLD and
        // "Shop_Gold" does not.
        Target.WEB.name.lowercase() -> {
            Target.WEB
        }

        Target.STORY.name.lowercase() -> {
            Target.STORY
        }

        Target.STORY_TAB.name.lowercase() -> {
            Target.STORY_TAB
        }

        Target.SHOP_BATTERY.name.lowercase() -> {
            Target.SHOP_BATTERY
        }

        Target.SHOP_GOLD.name.lowercase() -> {
            Target.SHOP_GOLD
        }

        Target.SETTING.name.lowercase() -> {
            Target.SETTING
        }

        else -> {
            Type.NONE
        }
    }
}
