/*
 * Renders the invite dashboard summary: a centered title above two labelled counts read from an
 * InviteUiModel, with a thin divider between the counts. The outer column adds padding around the
 * whole block. The inner column groups the two counts so the divider sits only between them. Each
 * count goes to InviteeCount unchanged.
 */
package com.jalnelia.picka.component.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.invite.InviteViewParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import app.invite.model.InviteUiModel

/**
 * Internal, so only code in this module can call it. The preview draws it once for each model from
 * InviteViewParameterProvider.
 */
@Preview
@Composable
internal fun InviteInfo(
    @PreviewParameter(InviteViewParameterProvider::class)
    inviteUiModel: InviteUiModel
) {

    // 20 dp on each side and 36 dp above and below frame the whole block.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth lets TextAlign.Center center the title across the available width, and 32
        // dp below it separate it from the counts.
        Text(
            text = stringResource(R.string.invite_dashboard_banner_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = PickaTextStyle.title4,
            color = colorResource(R.color.text_primary)
        )
        // The sign-up count comes first and the payment count second, so swapping them swaps which
        // label sits above the line.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InviteeCount(
                labelRes = R.string.invite_dashboard_banner_description_1,
                count = inviteUiModel.newSignUpInviteeCount
            )
            // 12 dp of padding on each side of the 1 dp line puts 25 dp between the two counts.
            Divider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(R.color.divider_primary),
                thickness = 1.dp
            )
            InviteeCount(
                labelRes = R.string.invite_dashboard_banner_description_2,
                count = inviteUiModel.completedPaymentInviteeCount
            )
        }
    }
}
