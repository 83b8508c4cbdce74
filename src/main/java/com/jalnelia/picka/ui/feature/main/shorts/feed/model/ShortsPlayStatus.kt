package com.jalnelia.picka.ui.feature.main.shorts.feed.model

/**
 * Play state of a shorts story in the feed. The feed moves between PLAYING, PAUSE and RESUMED;
 * a player also reaches STOP (another story became current) and COMPLETED (all lines shown).
 */
enum class ShortsPlayStatus {
    INIT,
    PLAYING,
    PAUSE,
    RESUMED,
    STOP,
    COMPLETED;

    /** True once the feed asks the story to run its lines (PLAYING or RESUMED). */
    fun isCompleted(): Boolean = this == PLAYING || this == RESUMED
}
