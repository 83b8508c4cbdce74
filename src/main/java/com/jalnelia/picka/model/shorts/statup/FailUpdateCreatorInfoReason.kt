package com.jalnelia.picka.model.shorts.statup

/** Why the server refused a creator nickname; the value is the reason string it sends, anything else is UNKNOWN. */
enum class FailUpdateCreatorInfoReason(val value: String) {
    ALREADY_EXIST_NICKNAME("already_exist_nickname"),
    TOO_SHORT("too_short"),
    TOO_LONG("too_long"),
    NOT_ALLOWED_CHARACTER("not_allowed_character"),
    NOT_ALLOWED_WORD("not_allowed_word"),
    UNKNOWN("unknown");

    companion object {
        fun from(value: String): FailUpdateCreatorInfoReason = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
