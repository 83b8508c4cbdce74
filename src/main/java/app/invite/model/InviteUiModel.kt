/*
 * Holds the invitee counts and the selected tab for the invite screen.
 */
package app.invite.model

import app.invite.state.InviteEntryType

internal data class InviteUiModel(
    val newSignUpInviteeCount: Int,
    val completedPaymentInviteeCount: Int,
    val currentInviteTab: InviteEntryType,
)
