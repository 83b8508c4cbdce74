package com.jalnelia.picka.data.protocol.model

import androidx.annotation.Keep

/**
 * Kept from shrinking; voteable is a var, unlike the timestamps.
 */
@Keep
data class UserVote(
    val lastVoteDateTime: Long,
    var voteable: Boolean,
    val voteableDateTime: Long
)
