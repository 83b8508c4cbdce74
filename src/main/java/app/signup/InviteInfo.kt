/*
 * Immutable record of one invite relation: the user, their status, nickname and timestamp.
 */
package app.signup

data class InviteInfo(
    val userId: String,
    val status: InviteStatus,
    val nickname: String,
    val inviteTimestamp: Long
)
