package vote

/** Where a vote stands against the clock. */
enum class VoteStatus {
    NOT_STARTED,
    IN_PROGRESS,
    FINISHED
}
