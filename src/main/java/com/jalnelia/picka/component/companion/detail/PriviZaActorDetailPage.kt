/*
 * Builds two Compose screens from UI state objects: a companion detail page and a chat-ticket
 * bottom sheet. The detail page stacks a profile row, then titled text sections separated by
 * dividers. It adds an unlock-requirement section only when there is text for it, and ends with a
 * horizontal row of scenario cards whose clicks go to the caller. The bottom sheet shows a ticket
 * period, a status or price line picked from the ticket flags, and a button whose colors and label
 * follow those flags. The private helpers ContentDivider and ContentWithTitle give every detail
 * section the same 16dp side inset and title row.
 */
package com.jalnelia.picka.component.companion.detail

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.common.button.PickaButton
import com.jalnelia.picka.component.preview.parameter.compose.detail.PriviZaActorDetailUiStateParameterProvider
import com.jalnelia.picka.component.preview.parameter.compose.detail.PriviZaTalkTicketUiStateParameterProvider
import com.jalnelia.picka.component.story.detail.summary.ScenarioSummaryItem
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatar
import com.jalnelia.picka.component.theme.PickaTextStyle

import scenario.ScenarioSummary

/**
 * The preview parameter provider supplies sample states so the page can render in previews.
 * onScenarioClick defaults to a no-op, so a preview can call it without a handler.
 */
@Preview(showBackground = true)
@Composable
fun PriviZaActorDetailPage(
    @PreviewParameter(PriviZaActorDetailUiStateParameterProvider::class)
    actorInfo: PriviZaActorDetailUiState,
    onScenarioClick: (ScenarioSummary) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp, bottom = 28.dp)
    ) {
        PriviZaActorProfile(
            actorImageUrl = actorInfo.actorImageUrl,
            actorName = actorInfo.actorName,
            situation = actorInfo.situation,
            scenarioTitle = actorInfo.scenarioTitle,
        )

        ContentDivider()

        PriviZaActorDescription(
            title = stringResource(R.string.ai_companion_detail_description_title),
            description = actorInfo.description,
        )

        ContentDivider()

        PriviZaActorDescription(
            title = stringResource(R.string.ai_companion_detail_situation_title),
            description = actorInfo.situationDetail,
        )

        // Trimming first means a blank value counts as missing. For example, "  " trims to "" and
        // the section is skipped together with its leading divider. A null value gives null from
        // ?.trim(), which isNullOrEmpty also treats as missing.
        if (!actorInfo.unlockDescription?.trim().isNullOrEmpty()) {
            ContentDivider()

            // The null check above reads through a chained call, so the compiler does not
            // smart-cast here. The elvis fallback only satisfies the String parameter type.
            PriviZaActorDescription(
                title = stringResource(R.string.ai_companion_detail_requirement_title),
                icon = painterResource(R.drawable.ic_story_lock),
                description = actorInfo.unlockDescription ?: "",
            )
        }

        ContentDivider()

        // This wrapper column only holds the scenario list and uses top/start placement, so the
        // list sits at the start edge below the last divider.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PriviZaActorScenarioSummaryList(
                summaryList = actorInfo.scenarioSummaryList,
                onScenarioClick = onScenarioClick
            )
        }
    }
}

/**
 * The text column takes all width left after the fixed 72dp avatar because of weight(1f). Each of
 * the three lines is cut to one line with an ellipsis, so long names never push the avatar out of
 * the row.
 */
@Composable
private fun PriviZaActorProfile(
    actorImageUrl: String,
    actorName: String,
    situation: String?,
    scenarioTitle: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Unlike the unlock text, situation is not trimmed, so a whitespace-only value still
            // renders a line here.
            if (!situation.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = situation,
                    style = PickaTextStyle.title5.copy(colorResource(R.color.tarot_purple)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = actorName,
                style = PickaTextStyle.title2.copy(colorResource(R.color.text_primary)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                text = scenarioTitle,
                style = PickaTextStyle.Body4.regular
                    .copy(colorResource(R.color.text_quaternary)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        StorySectionAvatar(
            imageUrl = actorImageUrl,
            modifier = Modifier.size(72.dp),
        )
    }
}

/**
 * Passing an icon adds it after the title; only the requirement section passes one, the lock
 * drawable.
 */
@Composable
private fun PriviZaActorDescription(
    title: String,
    icon: Painter? = null,
    description: String,
) {
    ContentWithTitle(title, icon) {
        Text(
            text = description,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            style = PickaTextStyle.Body3.regular
                .copy(colorResource(R.color.text_secondary))
        )
    }
}

/**
 * Cards are fixed at 124dp wide with 8dp gaps, and the 16dp content padding lines the first card
 * up with the section titles. An empty list still shows the title above an empty row.
 */
@Composable
private fun PriviZaActorScenarioSummaryList(
    summaryList: List<ScenarioSummary>,
    onScenarioClick: (ScenarioSummary) -> Unit,
) {
    ContentWithTitle(
        title = stringResource(R.string.ai_companion_detail_scenario_list_title)
    ) {
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are built by index, so summaryList must not change size between composing the
            // count and reading an index.
            items(summaryList.size) { index ->
                ScenarioSummaryItem(
                    Modifier.width(124.dp),
                    summaryList[index],
                    onScenarioClick
                )
            }
        }
    }
}

/**
 * The two annotations render the sheet once in the default mode and once in night mode, each with
 * every state from the ticket provider.
 */
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
fun PriviZaTicketBottomSheet(
    @PreviewParameter(PriviZaTalkTicketUiStateParameterProvider::class)
    ticket: PriviZaTalkTicketUiState,
    onClick: () -> Unit = {},
) {
    // Modifier order matters here. The shadow comes first, with clip false, so it draws outside
    // the rounded top corners. The background comes before the padding, so the 24dp padding is
    // filled with the elevated background colour.
    Column(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                clip = false
            )
            .background(
                colorResource(R.color.bg_primary_elevated),
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_title),
            color = colorResource(R.color.text_tertiary),
            textAlign = TextAlign.Start,
            style = PickaTextStyle.Body2.medium
        )

        Divider(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
            color = colorResource(R.color.divider_secondary),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                modifier = Modifier.padding(end = 2.dp),
                painter = painterResource(R.drawable.ic_stopwatch),
                contentDescription = null,
            )
            // let only passes the period into the format string as its single argument.
            Text(
                text = ticket.period.let {
                    stringResource(
                        R.string.ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_description_format,
                        it
                    )
                },
                color = colorResource(R.color.tarot_purple),
                textAlign = TextAlign.Start,
                style = PickaTextStyle.title3
            )

            // The order of the branches sets priority. If hasTicket is true, the valid-now message
            // shows even when isFreeAvailable is also true. The gold price appears only when both
            // flags are false. weight(1f) lets this text take the width left after the icon and
            // period, and End alignment keeps it against the right edge.
            Text(
                text = when {
                    ticket.hasTicket -> {
                        stringResource(R.string.ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_valid_now_message)
                    }
                    ticket.isFreeAvailable -> {
                        stringResource(R.string.ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_available_free_message)
                    }
                    else -> {
                        stringResource(
                            R.string.ai_companion_detail_chat_ticket_bottom_sheet_chat_ticket_price_format,
                            ticket.gold
                        )
                    }
                },
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_primary),
                textAlign = TextAlign.End,
                style = PickaTextStyle.title3
            )
        }

        // Both colors use the same test: purple with the white-alt text only when locked is false
        // and activated is true. For example, locked=false with activated=false gives grey200 with
        // grey400 text. The flags change only the colors; onClick is passed unchanged in every
        // case.
        PickaButton(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            onClick = onClick,
            backgroundColor = colorResource(
                if (ticket.locked.not() && ticket.activated) R.color.tarot_purple
                else R.color.grey200
            ),
            buttonText = stringResource(
                if (ticket.hasTalkHistory) {
                    // The label depends on hasTalkHistory alone: continue when there is history,
                    // purchase otherwise. This is independent of the lock and activation flags.
                    R.string.ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_continue_button
                } else {
                    R.string.ai_companion_detail_chat_ticket_bottom_sheet_go_to_play_purchase_button
                }
            ),
            textColor = colorResource(
                if (ticket.locked.not() && ticket.activated) {
                    R.color.text_primary_alt_white
                } else {
                    R.color.grey400
                }
            ),
            height = 52.dp
        )
    }
}

/**
 * Every section boundary on the detail page uses this divider: 16dp side inset to match the
 * section text, and 24dp vertical space.
 */
@Composable
private fun ContentDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        color = colorResource(R.color.divider_secondary),
    )
}

/**
 * Draws a title row, which wraps its content and is inset 16dp from the start with a 4dp gap
 * below, then calls content in a ColumnScope. Callers therefore handle their own horizontal
 * padding inside content.
 */
@Composable
private fun ContentWithTitle(
    title: String,
    icon: Painter? = null,
    content: @Composable ColumnScope.() -> Unit = { },
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start)
        ) {
            Text(
                text = title,
                style = PickaTextStyle.title4
                    .copy(colorResource(R.color.text_primary)),
            )

            // When present, the icon is forced to 16dp and tinted grey400, so its own colors are
            // replaced by that tint.
            if (icon != null) {
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.grey400))
                )
            }
        }

        content()
    }
}
