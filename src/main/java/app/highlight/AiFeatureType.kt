package app.highlight

/** The AI features the More tab highlights. */
enum class AiFeatureType {
    AI_COMPANION,
    TAROT,
    SHORTS
}
