package vote

import androidx.annotation.Keep

/**
 * Kept from shrinking; isAvailable (may vote now) is a var, unlike the timestamps.
 */
@Keep
data class UserVote(
    val lastVoteDatetime: Long,
    var isAvailable: Boolean,
    val voteableDatetime: Long
) {
    /**
     * Milliseconds left until voting is allowed again; zero or less once that time has passed.
     * voteableDatetime comes in microseconds, as VoteViewModel.startCountdown reads it.
     */
    val remainingTime: Long
        get() = voteableDatetime / 1000 - System.currentTimeMillis()
}
