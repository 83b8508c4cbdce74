/*
 * Draws small rounded text badges for story thumbnails and detail screens. Every badge goes
 * through StorySectionDefaultBadge, which picks a font size from ThumbnailSize and draws a
 * single-line label on a coloured background with an optional 1dp border. The named badges only
 * fix the text, colours and font unit. ScenarioDetailBadgeList gathers the localized names of
 * whichever metadata is present and wraps them into rows. StoryThumbnailBadge stacks the badges
 * chosen by scenario flags in one top-start Box.
 */
package com.jalnelia.picka.component.story.section.text.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import app.story.catalog.StoryCategory
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.story.section.getLocalizedName
import com.jalnelia.picka.component.extension.util.dpTextUnit
import com.jalnelia.picka.component.story.section.image.thumbnail.ThumbnailSize
import com.jalnelia.picka.component.theme.PickaTextStyle
import scenario.ScenarioSummary
import androidx.compose.foundation.layout.ExperimentalLayoutApi

@OptIn(ExperimentalLayoutApi::class)
@Composable
@Preview
fun ScenarioDetailBadgeList(
    modifier: Modifier = Modifier,
    contentFormat: ContentFormat? = null,
    genre: Genre? = null,
    storyCategory: StoryCategory? = null,
) {
    // The order of the adds sets the display order: format, then genre, then category. A null
    // argument or a null localized name is skipped, so with all three null the FlowRow stays
    // empty.
    val metaDataList = mutableListOf<String>()
    contentFormat?.getLocalizedName()?.let(metaDataList::add)
    genre?.getLocalizedName()?.let(metaDataList::add)
    storyCategory?.getLocalizedName()?.let(metaDataList::add)

    // FlowRow moves badges to a new line when the row runs out of width, keeping a 4dp gap between
    // badges both across and down.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each collected string becomes one metadata badge.
        metaDataList.map {
            StorySectionMetaDataBadge(it)
        }
    }
}

@Composable
fun StorySectionDefaultBadge(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color? = null,
    size: ThumbnailSize = ThumbnailSize.SIZE_4,
    useSpUnit: Boolean = true,
) {
    // Only SIZE_1 (9) and SIZE_2 (10) shrink the text; every other size, including the default
    // SIZE_4, uses 12. For example, SIZE_2 with useSpUnit true gives 10.sp, and with false gives
    // 10.dpTextUnit.
    val fontSize = when (size) {
        ThumbnailSize.SIZE_1 -> 9
        ThumbnailSize.SIZE_2 -> 10
        else -> 12
    }

    // With no borderColor the border is 0dp and transparent, so only the background shows.
    // maxLines 1 with Visible overflow keeps the label on one line without an ellipsis.
    Text(
        text = text,
        modifier = Modifier
            .border(
                width = borderColor?.let { 1.dp } ?: 0.dp,
                color = borderColor ?: Color.Transparent,
                shape = RoundedCornerShape(2.dp)
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 2.dp),
        overflow = TextOverflow.Visible,
        maxLines = 1,
        style = PickaTextStyle.Body5.medium.copy(
            color = textColor,
            fontSize =  if (useSpUnit) fontSize.sp else fontSize.dpTextUnit
        )
    )
}

/**
 * The preview uses a font scale of 2f. Because useSpUnit defaults to false, the text size goes
 * through dpTextUnit rather than sp.
 */
@Composable
@Preview(
    fontScale = 2f
)
fun StorySectionEarlyAccessBadge(
    size: ThumbnailSize = ThumbnailSize.SIZE_4,
    useSpUnit: Boolean = false
) {
    StorySectionDefaultBadge(
        text = stringResource(R.string.story_info_early_access_info_badge),
        backgroundColor = colorResource(R.color.coral400),
        textColor = colorResource(R.color.text_primary_alt_white),
        size = size,
        useSpUnit = useSpUnit
    )
}

@Composable
@Preview
fun StorySectionEventBadge(size: ThumbnailSize = ThumbnailSize.SIZE_4) {
    // The event badge always passes useSpUnit false, and callers cannot override it.
    StorySectionDefaultBadge(
        text = stringResource(R.string.story_section_badge_event),
        backgroundColor = colorResource(R.color.text_primary_alt_black),
        textColor = colorResource(R.color.text_primary_alt_white),
        size = size,
        useSpUnit = false
    )
}

/**
 * Same colours as the early access and ticket badges; only the string resource differs.
 */
@Composable
@Preview(
    fontScale = 2f
)
fun StorySectionGoldTicketBadge(
    size: ThumbnailSize = ThumbnailSize.SIZE_4,
    useSpUnit: Boolean = false
) {
    StorySectionDefaultBadge(
        text = stringResource(R.string.story_section_badge_gold_ticket),
        backgroundColor = colorResource(R.color.coral400),
        textColor = colorResource(R.color.text_primary_alt_white),
        size = size,
        useSpUnit = useSpUnit
    )
}

@Composable
fun StorySectionMetaDataBadge(text: String) {
    // The metadata badge keeps the defaults, SIZE_4 and sp, so its 12 size follows the user's font
    // scale.
    StorySectionDefaultBadge(
        text = text,
        backgroundColor = colorResource(R.color.coral_010),
        textColor = colorResource(R.color.coral200)
    )
}

@Composable
@Preview
fun StorySectionNewBadge(size: ThumbnailSize = ThumbnailSize.SIZE_4) {
    // This is the only badge here that sets borderColor. Its background is transparent, with
    // coral400 used for both the border and the text.
    StorySectionDefaultBadge(
        text = stringResource(R.string.story_section_badge_new),
        backgroundColor = Color.Transparent,
        textColor = colorResource(R.color.coral400),
        borderColor = colorResource(R.color.coral400),
        size = size,
        useSpUnit = false
    )
}

@Composable
@Preview
fun StorySectionTicketBadge(
    size: ThumbnailSize = ThumbnailSize.SIZE_4,
    useSpUnit: Boolean = false
) {
    StorySectionDefaultBadge(
        text = stringResource(R.string.story_section_badge_ticket),
        backgroundColor = colorResource(R.color.coral400),
        textColor = colorResource(R.color.text_primary_alt_white),
        size = size,
        useSpUnit = useSpUnit
    )
}

@Composable
fun StoryThumbnailBadge(
    modifier: Modifier = Modifier,
    scenarioSummary: ScenarioSummary,
    scaleSize: ThumbnailSize,
) {
    // Box places every child at the same top-start spot. When several flags are true, the badges
    // overlap in the order event, gold ticket, ticket, early access, with the last one drawn on
    // top.
    Box(
        modifier = modifier.padding(start = 4.dp, top = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // scaleSize is passed positionally as size, and each badge keeps its own useSpUnit
        // default.
        if (scenarioSummary.isEvent) {
            StorySectionEventBadge(scaleSize)
        }
        if (scenarioSummary.isPaywall) {
            StorySectionGoldTicketBadge(scaleSize)
        }
        if (scenarioSummary.isTicket) {
            StorySectionTicketBadge(scaleSize)
        }
        // earlyAccessEnabled is nullable, and null counts as off.
        if (scenarioSummary.earlyAccessEnabled == true) {
            StorySectionEarlyAccessBadge(scaleSize)
        }
    }
}
