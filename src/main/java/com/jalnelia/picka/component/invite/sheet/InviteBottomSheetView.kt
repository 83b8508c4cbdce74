/*
 * Draws the invite-code bottom sheet: a shadowed panel with rounded top corners, a centred title,
 * a body picked by the content's subtype and a button row underneath. One remembered string holds
 * the invite code. Only Input content shows that string and changes it through its callback, and
 * the same string is passed to the button row on every recomposition. The preview annotations
 * render the sheet with sample content in light and night modes.
 */
package com.jalnelia.picka.component.invite.sheet

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.invite.InviteBottomSheetParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import app.invite.model.InviteDialogContent
import app.invite.model.InviteDialogContent.Code
import app.invite.model.InviteDialogContent.Input
import app.invite.model.InviteDialogContent.Normal

/**
 * In previews, the parameter provider supplies the content, and each value is rendered under both
 * preview configurations.
 */
@Composable
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
internal fun InviteBottomSheetView(
    @PreviewParameter(InviteBottomSheetParameterProvider::class)
    inviteBottomSheetUiModel: InviteDialogContent
) {
    // Keyed on the content, so the state starts again from the new content whenever it changes.
    // Other content types start from an empty string.
    val inviteCode = remember(inviteBottomSheetUiModel) {
        // Input content seeds the state with its own inviteCode, so an Input sheet opens with that
        // code already filled in.
        when (inviteBottomSheetUiModel) {
            is Input -> mutableStateOf(inviteBottomSheetUiModel.inviteCode)
            else -> mutableStateOf("")
        }
    }
    // The shadow and the background use the same top-rounded shape, so the shadow follows the
    // rounded corners. Padding comes last, so it insets the children inside the painted background
    // rather than around it.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .background(
                color = colorResource(R.color.bg_secondary_elevated),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(
                start = 20.dp,
                top = 24.dp,
                end = 20.dp,
                bottom = 12.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // With full width and centred horizontal alignment, any narrower child is centred in the
        // sheet.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is the same string resource for every content type.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.invite_redeem_code_bottom_sheet_title),
                color = colorResource(R.color.text_primary),
                textAlign = TextAlign.Center,
                style = PickaTextStyle.Body1.medium
            )

            // Only the Input branch gets the current code and a setter. Normal and Code bodies
            // render from their content alone.
            when (inviteBottomSheetUiModel) {
                is Normal -> InviteBottomSheetContentNormal(inviteBottomSheetUiModel)
                is Code -> InviteBottomSheetContentCode(inviteBottomSheetUiModel)
                is Input -> InviteBottomSheetContentInput(
                    inviteBottomSheetUiModel,
                    inviteCode.value
                ) {
                    // Writing the typed text into the state triggers recomposition, so the input
                    // field and the button both get the new code.
                    inviteCode.value = it
                }
            }

            // The button gets the current code, which stays empty unless the content is
            // Input content.
            InviteBottomSheetButton(inviteBottomSheetUiModel.buttonList, inviteCode.value)
        }
    }
}
