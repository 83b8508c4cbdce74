/*
 * Draws a companion-actor screen section in Compose: a horizontal row of scenario filter chips and
 * a vertical list of actor rows. The filter row reports the tapped scenario title, or an empty
 * string for the leading show-all chip, and marks a chip selected by comparing it with
 * selectedScenarioTitle. Each actor row stacks an avatar, an optional lock overlay and one badge.
 * Beside these it shows the name, first scenario title and situation text, and a tap passes the
 * actor id to onClickActor. The list height is computed from the private constants at the bottom,
 * so those values and the row's own height must agree.
 */
package com.jalnelia.picka.component.companion.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.companion.info.actor.PriviZaActorSummaryUiState
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.util.toDp
import com.jalnelia.picka.component.extension.util.toSp
import com.jalnelia.picka.component.preview.parameter.compose.info.actor.PriviZaActorSummaryUiStateParameterProvider
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatar
import com.jalnelia.picka.component.theme.PickaTextStyle

/**
 * One filter chip; a tap passes its own title to onClickItem, and isSelected swaps both the
 * background and text colors. The text keeps the regular Body4 style but takes the medium style's
 * font size number, read as dp and converted with toSp.
 */
@Composable
fun PriviZaActorFilterItem(
    scenarioTitle: String,
    isSelected: Boolean,
    onClickItem: (String) -> Unit
) {
    Text(
        modifier = Modifier
            .clickableWithoutRipple { onClickItem(scenarioTitle) }
            .background(
                color = colorResource(
                    id = if (isSelected) R.color.bg_dimmed_black else R.color.grey200
                ),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 7.dp,
            ),
        text = scenarioTitle,
        style = PickaTextStyle.Body4.regular.let {
            it.copy(
                color = colorResource(id = if (isSelected) R.color.text_primary_alt_white else R.color.text_primary),
                fontSize = toSp(PickaTextStyle.Body4.medium.fontSize.value.dp)
            )
        }
    )
}

@Composable
fun PriviZaActorFilterList(
    selectedScenarioTitle: String?,
    scenarioTitleList: List<String>,
    onClickItem: (String) -> Unit = {},
) {
    LazyRow(
        modifier = Modifier
            .height(52.dp)
            .padding(top = 16.dp, bottom = 4.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.Start)
    ) {
        // The first item is the "show all" entry, followed by one item per scenario title.
        items((scenarioTitleList.size + 1)) { index ->
            val text = if (index <= 0) {
                stringResource(id = R.string.ai_companion_friend_list_show_all_badge)
            } else {
                scenarioTitleList[index - 1]
            }
            // The show-all chip counts as selected whenever no title is selected, either null or
            // empty.
            val isSelected = if (index == 0) {
                selectedScenarioTitle.isNullOrEmpty()
            } else {
                // A titled chip is selected only on an exact string match with a non-empty
                // selection. For example, with titles ["A", "B"] and selection "B", index 2 reads
                // list[1] = "B" and is selected. If titles repeat, every matching chip lights up.
                selectedScenarioTitle.isNullOrEmpty()
                    .not() && scenarioTitleList[maxOf(index - 1, 0)] == selectedScenarioTitle
            }
            // Show-all reports an empty string rather than its visible badge text, which is the
            // same value that makes index 0 selected on the next pass.
            val clickEvent: (String) -> Unit = if (index == 0) {
                { onClickItem("") }
            } else {
                onClickItem
            }
            PriviZaActorFilterItem(
                text, isSelected,
                clickEvent
            )
        }
    }
}

/**
 * The preview parameter provider supplies sample actors. A tap on the row sends actor.id. The
 * fixed 56dp height overrides the minimum size and must equal PriviZaActorItemHeight for the list
 * height to fit.
 */
@Preview(widthDp = 400)
@Composable
fun PriviZaActorItem(
    @PreviewParameter(PriviZaActorSummaryUiStateParameterProvider::class) actor: PriviZaActorSummaryUiState,
    onClickActor: (Int) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .clickableWithoutRipple {
                onClickActor(actor.id)
            }
            .defaultMinSize(minHeight = 56.dp)
            .height(56.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children draw in order, so the lock overlay covers the avatar and the badge sits on top
        // of both.
        Box(
            modifier = Modifier
                .padding(end = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            StorySectionAvatar(
                imageUrl = actor.profileImageUrl,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(56.dp),
            )
            if (actor.locked) {
                // Same 56dp circle as the avatar, dimmed. The 16dp padding inside it shrinks the
                // lock icon to 24dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_story_lock),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(56.dp)
                        .background(
                            color = colorResource(R.color.bg_dimmed_black),
                            shape = CircleShape
                        )
                        .padding(16.dp)
                )
            }
            // The free-ticket badge takes precedence, and actor.badge is ignored while it shows.
            // The negative offset pushes it 2dp past the box's top-left corner.
            if (actor.isFreeTicketAvailable) {
                FreeTicketAvailableBadge(
                    modifier = Modifier
                        .offset(x = (-2).dp, y = (-2).dp)
                        .align(Alignment.TopStart)
                )
            } else {
                // Empty badge text counts as no badge. An empty or null color falls back to
                // coral200. A non-empty color string goes to Color.parseColor, and a value it
                // cannot parse also falls back to coral200.
                actor.badge?.takeIf { it.isNotEmpty() }?.let { badge ->
                    Badge(
                        text = badge,
                        color = actor.badgeColor?.takeIf { it.isNotEmpty() }
                            ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                            ?: colorResource(R.color.coral200)
                    )
                }
            }
        }
        // Weight 1 gives the text all width left between the avatar box and the situation text. An
        // actor with no scenario titles gets an empty subtitle.
        PriviZaActorInfoText(
            modifier = Modifier.weight(1f),
            title = actor.name,
            subtitle = actor.scenarioTitleListThatAppears.firstOrNull() ?: ""
        )
        // The padding is applied after widthIn, so the 8dp gap is part of the 75dp maximum.
        PriviZaActorSituation(
            modifier = Modifier
                .widthIn(max = 75.dp)
                .padding(start = 8.dp),
            text = actor.situation
        )
    }
}

@Composable
fun PriviZaActorList(
    actorList: List<PriviZaActorSummaryUiState>,
    onClickActor: (Int) -> Unit
) {
    // Items, the spacing between them, the top padding and the bottom safe area.
    val listHeight = actorList.size * PriviZaActorItemHeight.dp +
        (actorList.size - 1) * PriviZaActorItemSpacing.dp + 16.dp + SafeArea.dp
    // The top and bottom content padding match the 16dp and SafeArea terms in listHeight. The
    // graphics layer has clipping turned off.
    LazyColumn(
        modifier = Modifier
            .height(listHeight)
            .graphicsLayer { clip = false },
        contentPadding = PaddingValues(top = 16.dp, bottom = SafeArea.dp),
        verticalArrangement = Arrangement.spacedBy(PriviZaActorItemSpacing.dp, Alignment.Top)
    ) {
        // Rows are addressed by index, and the same click callback is handed to every row.
        items(actorList.size) { index ->
            PriviZaActorItem(
                actorList[index],
                onClickActor
            )
        }
    }
}

/**
 * Title and subtitle are each limited to one line and cut with an ellipsis.
 */
@Composable
private fun PriviZaActorInfoText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = PickaTextStyle.Body2.regular.copy(
                color = colorResource(id = R.color.text_primary)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = subtitle,
            style = PickaTextStyle.Body4.regular.copy(
                color = colorResource(id = R.color.text_quaternary)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun PriviZaActorSituation(modifier: Modifier = Modifier, text: String) {
    // Up to two end-aligned lines in the purple accent color. The 75dp cap repeats the caller's
    // own limit.
    Text(
        modifier = modifier
            .widthIn(max = 75.dp),
        text = text,
        style = PickaTextStyle.Body5.medium.copy(
            color = colorResource(R.color.tarot_purple),
        ),
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * The free-ticket variant of Badge, with fixed text and the purple accent color.
 */
@Preview
@Composable
fun FreeTicketAvailableBadge(modifier: Modifier = Modifier) {
    Badge(
        modifier = modifier,
        text = stringResource(R.string.ai_companion_friend_list_free_badge),
        color = colorResource(id = R.color.tarot_purple)
    )
}

@Composable
private fun Badge(modifier: Modifier = Modifier, text: String, color: Color) {
    // The Caption2 medium size is converted to dp and back through toSp. The same value sets the
    // corner radius below, so the pill's rounding grows with its text size.
    val fontSize = toSp(PickaTextStyle.Caption2.medium.fontSize.toDp())
    Text(
        modifier = modifier
            .background(
                color = color,
                shape = RoundedCornerShape(fontSize.toDp())
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        text = text,
        style = PickaTextStyle.Caption2.medium.let {
            it.copy(
                color = colorResource(R.color.text_primary_alt_white),
                fontSize = fontSize,
            )
        }
    )
}

/**
 * PriviZaActorItemHeight and PriviZaActorItemSpacing feed the list height. SafeArea is
 * both added to that height and used as bottom padding, so the two stay consistent.
 */
private const val PriviZaActorItemHeight = 56
private const val PriviZaActorItemSpacing = 10
private const val SafeArea = 80
