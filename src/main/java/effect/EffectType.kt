package effect

/** The stage effects a scenario message can carry (EffectInfo.type on the wire). */
enum class EffectType {
    FOREGROUND_VIDEO,
    PHONE_CALL,
    ACT_NAME,
    FADE_IN_OUT_FG,
    BACKGROUND,
    ACT_MESSAGE,
    FOREGROUND_FULL,
    ACT_IMAGE,
    FADE_IN_OUT_FG_FULL,
    HIDE,
    OPEN,
    SHOW,
    FADE_IN_OUT,
    ACT_BACKGROUND,
    DEL_MSG,
    FOREGROUND
}
