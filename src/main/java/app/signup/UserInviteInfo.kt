/*
 * Groups a user's own invite code, optional inviter, and invited users.
 */
package app.signup

data class UserInviteInfo(
    val inviteCode: String?,
    val inviterInfo: InviteInfo?,
    val invitationList: List<InviteInfo>,
)
