/*
 * Holds an effect payload whose raw type string is turned into an EffectType by the effectType
 * getter. The value and option strings are carried through without being interpreted here.
 */
package com.jalnelia.picka_english.data.protocol.model

data class EffectInfo(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    val type: String,
    val value: String,
    val option: String,
    val timestamp: Long
) {
    companion object {
        /**
         * Declared inside the companion object, so outside code reaches it through EffectInfo's
         * companion rather than directly under EffectInfo.
         */
        enum class EffectType {
            FADE_IN_OUT, FADE_IN_OUT_FG, FADE_IN_OUT_FG_FULL,
            BACKGROUND, FOREGROUND_FULL, PHONE_CALL,
            FOREGROUND,
            DEL_MSG,
            ACT_MESSAGE,
            ACT_NAME, ACT_IMAGE, ACT_BACKGROUND,
            OPEN
        }
    }

    /**
     * Computed again on every access from type and never stored, so changing the mapping needs no
     * migration of stored objects.
     */
    val effectType: EffectType
        get() {
            // Matching is exact and case-sensitive. Any string not listed, including "fade_in_out"
            // itself, falls to FADE_IN_OUT, so "Background" yields FADE_IN_OUT rather than
            // BACKGROUND.
            return when (type) {
                "phone_call" -> EffectType.PHONE_CALL
                "act_name" -> EffectType.ACT_NAME
                "fade_in_out_fg" -> EffectType.FADE_IN_OUT_FG
                "background" -> EffectType.BACKGROUND
                "act_message" -> EffectType.ACT_MESSAGE
                "foreground_full" -> EffectType.FOREGROUND_FULL
                "act_image" -> EffectType.ACT_IMAGE
                "fade_in_out_fg_full" -> EffectType.FADE_IN_OUT_FG_FULL
                "open" -> EffectType.OPEN
                "act_background" -> EffectType.ACT_BACKGROUND
                "del_msg" -> EffectType.DEL_MSG
                "foreground" -> EffectType.FOREGROUND
                else -> EffectType.FADE_IN_OUT
            }
        }
}
