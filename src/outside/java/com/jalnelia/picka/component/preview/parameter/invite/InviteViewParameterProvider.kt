package com.jalnelia.picka.component.preview.parameter.invite

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.invite.model.InviteUiModel
import invitetype.InviteEntryType
import kotlin.sequences.Sequence

/**
 * Six previews, one for each pair of (pendingInviteCoin, redeemedInviteCount) in (0,0), (5,0) and
 * (5,5), shown under each InviteEntryType. DASHBOARD comes first, then REDEEM_CODE, so both entry
 * types get the same zero and non-zero counts.
 */
internal class InviteViewParameterProvider : PreviewParameterProvider<InviteUiModel> {
    override val values: Sequence<InviteUiModel> = sequenceOf(
        InviteUiModel(
            pendingInviteCoin = 0,
            redeemedInviteCount = 0,
            inviteEntryType = InviteEntryType.DASHBOARD,
        ),
        InviteUiModel(
            pendingInviteCoin = 5,
            redeemedInviteCount = 0,
            inviteEntryType = InviteEntryType.DASHBOARD,
        ),
        InviteUiModel(
            pendingInviteCoin = 5,
            redeemedInviteCount = 5,
            inviteEntryType = InviteEntryType.DASHBOARD
        ),
        InviteUiModel(
            pendingInviteCoin = 0,
            redeemedInviteCount = 0,
            inviteEntryType = InviteEntryType.REDEEM_CODE,
        ),
        InviteUiModel(
            pendingInviteCoin = 5,
            redeemedInviteCount = 0,
            inviteEntryType = InviteEntryType.REDEEM_CODE,
        ),
        InviteUiModel(
            pendingInviteCoin = 5,
            redeemedInviteCount = 5,
            inviteEntryType = InviteEntryType.REDEEM_CODE
        )
    )
}
