package joyguide

/** The two shorts tutorials the guide character walks through: the welcome one and how to use the AI prompt. */
enum class ShortsEditorJoyGuideType {
    WELCOME_SHORTS,
    HOW_TO_GEN_AI_ON_SHORTS
}
