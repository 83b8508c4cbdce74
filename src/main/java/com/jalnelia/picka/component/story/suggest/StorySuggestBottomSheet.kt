/*
 * Shows a modal bottom sheet over the caller's screen content. The sheet presents a suggested
 * scenario: its title, a role avatar, a description and keywords, plus a start button.
 * StorySuggestBottomSheet hosts the sheet and reads the scenario from a MutableState, so callers
 * change what the sheet shows by writing that state; opening the sheet is left to whoever owns
 * sheetState. StorySuggestBottomSheetContent stacks Title, UserAvatar, ScenarioSubtitle and
 * ScenarioKeyword in a column and replaces null fields with empty strings or lists, so the sheet
 * can render before any scenario is set. The close icon hides the sheet through a coroutine, while
 * the button passes the non-null scenario to the caller's click handler.
 */
package com.jalnelia.picka.component.story.suggest

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.button.PickaButton
import com.jalnelia.picka.component.preview.parameter.story.SuggestedScenarioInfoParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import kotlinx.coroutines.launch

import scenario3.SuggestedScenarioInfo

/**
 * Wraps content in the sheet layout. suggestedScenarioInfo.value is read inside sheetContent, so
 * writing a new scenario into the state recomposes only the sheet body.
 */
@Composable
fun StorySuggestBottomSheet(
    suggestedScenarioInfo: MutableState<SuggestedScenarioInfo?>,
    sheetState: ModalBottomSheetState,
    onItemClick: (SuggestedScenarioInfo) -> Unit = {},
    isButtonEnabled: Boolean,
    content: @Composable () -> Unit
) {
    // The scope is remembered across recompositions, so the suspending hide() can be launched from
    // the plain, non-suspending close callback.
    val scope = rememberCoroutineScope()
    // Only the top corners are rounded, and the scrim colour dims content while the sheet is
    // shown.
    ModalBottomSheetLayout(
        sheetContent = {
            StorySuggestBottomSheetContent(
                scenarioInfo = suggestedScenarioInfo.value,
                onButtonClick = onItemClick,
                isButtonEnabled = isButtonEnabled,
                onDismiss = {
                    scope.launch { sheetState.hide() }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = colorResource(id = R.color.bg_secondary_elevated),
        scrimColor = colorResource(id = R.color.bg_dimmed_secondary_black),
        content = content
    )
}

/**
 * The preview takes scenarios from the parameter provider at 1.5x font scale. isButtonEnabled
 * enables the button only when it is exactly true, so the default null behaves like false.
 */
@Preview(showBackground = true, showSystemUi = true, fontScale = 1.5f)
@Composable
fun StorySuggestBottomSheetContent(
    @PreviewParameter(SuggestedScenarioInfoParameterProvider::class) scenarioInfo: SuggestedScenarioInfo?,
    modifier: Modifier = Modifier,
    onButtonClick: (SuggestedScenarioInfo) -> Unit = {},
    isButtonEnabled: Boolean? = null,
    onDismiss: () -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
            .navigationBarsPadding()
    ) {
        // The close button dismisses the sheet
        Title(
            scenarioInfo?.title ?: ""
        ) { onDismiss() }
        // The role type decides whether roleImage is used at all.
        UserAvatar(
            scenarioInfo?.roleType,
            roleImage = scenarioInfo?.roleImage ?: "",
            roleName = scenarioInfo?.roleName ?: ""
        )
        ScenarioSubtitle(
            scenarioInfo?.description ?: ""
        )
        ScenarioKeyword(
            scenarioInfo?.keywordList ?: emptyList()
        )
        // The click only fires onButtonClick when a scenario is present, so an enabled button with
        // a null scenario does nothing.
        PickaButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 8.dp)
                .height(52.dp),
            onClick = {
                if (scenarioInfo != null) {
                    onButtonClick(scenarioInfo)
                }
            },
            buttonText = stringResource(R.string.story_suggest_list_start_bottom_sheet_button),
            height = 52.dp,
            enabled = isButtonEnabled == true
        )
    }
}

/**
 * Lays out the header as a 24dp spacer, the weighted title and a 24dp close icon, with 12dp gaps.
 * Both sides of the title therefore reserve 36dp, which keeps the centred text centred on the
 * sheet. Long titles are cut to two lines with an ellipsis.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Title(title: String, onCloseButtonClicked: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 20.dp),
            text = title,
            style = PickaTextStyle.title3.copy(
                color = colorResource(id = R.color.text_primary),
                textAlign = TextAlign.Center
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // The click area is the 24dp icon itself, with no extra touch padding.
        GlideImage(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickable() {
                    onCloseButtonClicked()
                },
            model = R.drawable.ic_close,
            contentDescription = "close button",
            colorFilter = ColorFilter.tint(colorResource(id = R.color.grey500))
        )
    }
}

/**
 * Shows a 92dp circular avatar with a badge and the role name below it. The remote roleImage is
 * loaded only when roleType is 10. Any other value, including null, shows the bundled default
 * profile drawable and ignores roleImage.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun UserAvatar(
    roleType: Int?,
    roleImage: String,
    roleName: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(92.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // clip comes before border, so the picture is cut to a circle and the 1dp ring is
            // drawn on the same circle.
            GlideImage(
                modifier = Modifier
                    .size(92.dp)
                    .clip(CircleShape)
                    .border(
                        1.dp,
                        color = colorResource(id = R.color.divider_primary),
                        shape = CircleShape
                    )
                    .align(Alignment.Center),
                model = if (roleType == 10) {
                    roleImage
                } else R.drawable.profile_default,
                contentDescription = "Profile Image",
                contentScale = ContentScale.Crop,
            )
            // The badge is declared after the avatar in the Box, so it draws on top of it, pinned
            // to the top-end corner at 24dp.
            Image(
                painter = painterResource(id = R.drawable.ic_badge_user),
                contentDescription = "Profile Image",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp),
            )
        }
        // The role name is held to one line so long names cannot push the layout down.
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = roleName,
            style = PickaTextStyle.Body1.regular.copy(color = colorResource(id = R.color.text_primary)),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Joins the keywords with single spaces into one centred line, for example ["a", "b"] becomes "a
 * b". The result is capped at two lines with an ellipsis.
 */
@Composable
private fun ScenarioKeyword(list: List<String>) {
    val text = list.joinToString(" ")
    val style = PickaTextStyle.Body3.regular.copy(
        color = colorResource(id = R.color.coral200),
        textAlign = TextAlign.Center
    )

    Text(
        text = text,
        maxLines = 2,
        style = style,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Shows the scenario description centred and capped at three lines. The 20dp vertical padding
 * separates it from the role name above and the keywords below.
 */
@Composable
private fun ScenarioSubtitle(text: String) {
    val style = PickaTextStyle.Body1.regular.copy(
        color = colorResource(id = R.color.text_secondary),
        textAlign = TextAlign.Center
    )

    Text(
        modifier = Modifier.padding(vertical = 20.dp),
        text = text,
        maxLines = 3,
        style = style,
        overflow = TextOverflow.Ellipsis,
    )
}
