/*
 * Feeds InviteUiModel samples to invite view previews, pairing invitee counts with the selected
 * entry tab so each tab renders with both empty and filled figures.
 */
package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.invite.model.InviteUiModel
import app.invite.state.InviteEntryType
import kotlin.sequences.Sequence

/**
 * Six previews, one for each pair of (newSignUpInviteeCount, completedPaymentInviteeCount) in (0,0), (5,0) and
 * (5,5), shown under each InviteEntryType. DASHBOARD comes first, then REDEEM_CODE, so both entry
 * types get the same zero and non-zero counts.
 */
internal class InviteViewParameterProvider : PreviewParameterProvider<InviteUiModel> {
    /**
     * The counts go from none, to sign-ups only, to sign-ups plus payments; no entry has payments
     * without sign-ups, so a (0,5) pair is never previewed. Every non-zero count is 5, so both
     * counters show the same single digit when filled.
     */
    override val values: Sequence<InviteUiModel> = sequenceOf(
        InviteUiModel(
            newSignUpInviteeCount = 0,
            completedPaymentInviteeCount = 0,
            currentInviteTab = InviteEntryType.DASHBOARD,
        ),
        InviteUiModel(
            newSignUpInviteeCount = 5,
            completedPaymentInviteeCount = 0,
            currentInviteTab = InviteEntryType.DASHBOARD,
        ),
        InviteUiModel(
            newSignUpInviteeCount = 5,
            completedPaymentInviteeCount = 5,
            currentInviteTab = InviteEntryType.DASHBOARD
        ),
        InviteUiModel(
            newSignUpInviteeCount = 0,
            completedPaymentInviteeCount = 0,
            currentInviteTab = InviteEntryType.REDEEM_CODE,
        ),
        InviteUiModel(
            newSignUpInviteeCount = 5,
            completedPaymentInviteeCount = 0,
            currentInviteTab = InviteEntryType.REDEEM_CODE,
        ),
        InviteUiModel(
            newSignUpInviteeCount = 5,
            completedPaymentInviteeCount = 5,
            currentInviteTab = InviteEntryType.REDEEM_CODE
        )
    )
}
