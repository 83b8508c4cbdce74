/*
 * Holds one effect record tied to a scenario, room and ack id, and turns its private type string
 * into an EffectType only through parseType.
 */
package effect

data class EffectInfo(
    val scenarioId: Int,
    val ackId: String,
    val roomId: Int,
    val who: String,
    private val type: String,
    val value: String,
    val option: String,
    val timestamp: Long
) {
    fun parseType(): EffectType {
        // Matching is exact and case-sensitive, and any unlisted string falls back to FADE_IN_OUT
        // instead of failing, so "Foreground" or "fade" both yield FADE_IN_OUT.
        return when(type) {
            "foreground_video" -> EffectType.FOREGROUND_VIDEO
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
            "fade_in_out" -> EffectType.FADE_IN_OUT
            "act_background" -> EffectType.ACT_BACKGROUND
            "del_msg" -> EffectType.DEL_MSG
            "foreground" -> EffectType.FOREGROUND
            else -> EffectType.FADE_IN_OUT
        }
    }
}
