/*
 * Describes one effect in a scenario, tied to a room and an ack id, whose raw type string the
 * effectType property maps to an enum. The other text fields are not interpreted here.
 */
package com.jalnelia.picka.data.protocol.model

data class EffectInfo(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    val type: String,
    val value: String,
    val option: String,
    val timestamp: Long,
) {
    companion object {
        /**
         * Declared inside the companion object, so outside code names it as
         * EffectInfo.Companion.EffectType.
         */
        enum class EffectType {
            FADE_IN_OUT,
            FADE_IN_OUT_FG,
            FADE_IN_OUT_FG_FULL,
            BACKGROUND,
            FOREGROUND_FULL,
            PHONE_CALL,
            FOREGROUND,
            DEL_MSG,
            ACT_MESSAGE,
            ACT_NAME,
            ACT_IMAGE,
            ACT_BACKGROUND,
            OPEN,
            HIDE,
            SHOW,
        }
    }

    /**
     * Recomputed on every read rather than stored; matching is exact, so an unknown type such as
     * "Fade" falls back to FADE_IN_OUT, which has no string of its own.
     */
    val effectType: EffectType
        get() {
            return when (type) {
                "phone_call" -> EffectType.PHONE_CALL
                "act_name" -> EffectType.ACT_NAME
                "fade_in_out_fg" -> EffectType.FADE_IN_OUT_FG
                "background" -> EffectType.BACKGROUND
                "act_message" -> EffectType.ACT_MESSAGE
                "foreground_full" -> EffectType.FOREGROUND_FULL
                "act_image" -> EffectType.ACT_IMAGE
                "fade_in_out_fg_full" -> EffectType.FADE_IN_OUT_FG_FULL
                "hide" -> EffectType.HIDE
                "open" -> EffectType.OPEN
                "show" -> EffectType.SHOW
                "act_background" -> EffectType.ACT_BACKGROUND
                "del_msg" -> EffectType.DEL_MSG
                "foreground" -> EffectType.FOREGROUND
                else -> EffectType.FADE_IN_OUT
            }
        }
}
