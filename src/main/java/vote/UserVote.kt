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
)
