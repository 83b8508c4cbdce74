/*
 * Builds a full-screen scrolling list whose contents depend on whether the current invite tab is
 * DASHBOARD. The DASHBOARD tab gets the dashboard image and the InviteInfo block, plus a rank
 * button wired to onRankClick when showRankButton is true. Any other tab gets the redeem-code
 * image. Every tab gets the dividerItem and footerItem entries. The preview annotations feed it
 * sample models from InviteViewParameterProvider in light and night mode.
 */
package com.jalnelia.picka.component.invite

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.invite.state.InviteEntryType
import app.invite.model.InviteUiModel
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.invite.InviteViewParameterProvider

@Composable
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
internal fun InviteView(
    @PreviewParameter(InviteViewParameterProvider::class) inviteUiModel: InviteUiModel,
    showRankButton: Boolean = false,
    onRankClick: () -> Unit = {}
) {
    // The list state is remembered so the scroll position survives recomposition.
    val state = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(color = colorResource(R.color.bg_primary)),
        state = state
    ) {
        item {
            InviteImage(if (inviteUiModel.currentInviteTab == InviteEntryType.DASHBOARD) {
                R.drawable.img_invite_dashboard
            } else {
                R.drawable.img_invite_redeem_code
            })
        }

        item(content = ComposableSingletonsInviteView.dividerItem)

        // This item is added on every tab, so on non-DASHBOARD tabs it is an empty slot and the
        // list keeps the same item positions.
        item {
            if (inviteUiModel.currentInviteTab == InviteEntryType.DASHBOARD) {
                InviteInfo(inviteUiModel)
            }
        }

        // The rank item is left out of the list entirely unless both conditions hold. A DASHBOARD
        // list therefore has four items with showRankButton false and five with it true.
        if (inviteUiModel.currentInviteTab == InviteEntryType.DASHBOARD  && showRankButton) {
            item {
                InviteeRankButton(onRankClick)
            }
        }

        item(content = ComposableSingletonsInviteView.footerItem)
    }
}
