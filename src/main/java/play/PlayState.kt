package play

/**
 * What the story detail's start button offers for a story.
 */
sealed class PlayState {
    /** Already played; progress is the share of episodes played, from 0 to 1. */
    data class Playing(val progress: Float) : PlayState()

    /** Early access not yet bought: price in gold and how long it lasts, in seconds. */
    data class EarlyAccess(val price: Int, val durationSeconds: Long) : PlayState()

    object FreePlay : PlayState()

    object Normal : PlayState()
}
