package release

/** Whether a tarot master can be opened from the market yet. */
enum class ReleaseState {
    OPEN,
    COMING_SOON
}
