/*
 * Renders the info block of a story list item: a title line that can start with an inline badge
 * image, and a smaller line joining the content format and main genre. Three overloads lead to one
 * layout overload. The preview overload reads a StoryTabSectionItem, and the ScenarioSummary
 * overload unpacks a summary; both forward isNew, title, scaleType and mainGenre to the overload
 * that draws the Column.
 */
package com.jalnelia.picka.component.story.section.text.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnelia.picka.component.R
import app.util.LanguageManager
import com.jalnelia.picka.component.extension.story.section.getLocalizedName
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionItemParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle

import app.story.catalog.ContentFormat
import app.story.catalog.Genre
import model.StoryTabSectionItem
import scenario.ScenarioSummary

/**
 * Preview entry point that takes its item from StoryTabSectionItemParameterProvider. When
 * scenarioSummary is null, each field falls back: isNew to false, title to an empty string,
 * scaleType to null and mainGenre to Genre.Unknown, so the layout still renders.
 */
@Preview
@Composable
fun StorySectionItemInfo(
    @PreviewParameter(StoryTabSectionItemParameterProvider::class) storyTabSectionItem: StoryTabSectionItem,
    modifier: Modifier = Modifier,
) {

    StorySectionItemInfo(
        isNew = storyTabSectionItem.scenarioSummary?.isNew ?: false,
        title = storyTabSectionItem.scenarioSummary?.title.orEmpty(),
        scaleType = storyTabSectionItem.scenarioSummary?.scaleType,
        mainGenre = storyTabSectionItem.scenarioSummary?.mainGenre ?: Genre.Unknown,
        modifier = modifier,
    )
}

@Composable
fun StorySectionItemInfo(
    scenarioSummary: ScenarioSummary,
    modifier: Modifier = Modifier,
) {
    // apply makes the summary the receiver, so isNew, title, scaleType and mainGenre below read
    // the summary's fields.
    scenarioSummary.apply {
        StorySectionItemInfo(
            isNew = isNew,
            title = title,
            scaleType = scaleType,
            mainGenre = mainGenre,
            modifier = modifier,
        )
    }
}

/**
 * Does the actual layout. scaleType may be null, but mainGenre is required because its localized
 * name always appears in the second line.
 */
@Composable
fun StorySectionItemInfo(
    isNew: Boolean,
    title: String,
    scaleType: ContentFormat?,
    mainGenre: Genre,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // The badge slot is added before the title only when isNew is true. Its id must match
            // the key in inlineContentMap, or the slot renders as empty space.
            val annotatedString = buildAnnotatedString {
                if (isNew) {
                    appendInlineContent(id = "#imageId#")
                }
                append(title)
            }

            // The placeholder is sized in sp, so the badge scales with the font size like the text
            // around it. It reserves a 27 by 17 sp box and centers it on the text line.
            val inlineContentMap = mapOf(
                Pair("#imageId#",
                    InlineTextContent(
                        Placeholder(
                            width = 27.sp,
                            height = 17.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        // The image fills the placeholder box and is aligned to its start edge,
                        // and the 2 dp end padding leaves a gap before the title text.
                        Image(
                            painter = painterResource(R.drawable.ic_new_badge),
                            contentDescription = "NEW",
                            modifier = Modifier
                                .fillMaxSize()
                                .fillMaxHeight()
                                .padding(end = 2.dp),
                            alignment = Alignment.CenterStart
                        )
                    }
                ))


            // The badge is part of the text, so it counts toward the two-line limit before the
            // ellipsis cuts in. For English the line height is fixed at 16 sp, and every other
            // language keeps the line height of Body3.medium.
            Text(
                text = annotatedString,
                style = PickaTextStyle.Body3.medium.copy(
                    color = colorResource(id = R.color.text_primary)
                ),
                lineHeight =
                when (LanguageManager.currentLanguage()) {
                    LanguageManager.Language.EN -> 16.sp
                    else -> PickaTextStyle.Body3.medium.lineHeight
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = inlineContentMap
            )
        }

        // When scaleType is null, the string begins with the separator, for example " ∙ " followed
        // by the genre name.
        val isSerial = ((scaleType?.getLocalizedName() ?: "") +
                " ∙ " + mainGenre.getLocalizedName())
        // Subtitle line in the tertiary text color, limited to two lines with an ellipsis.
        Text(
            text = isSerial,
            style = PickaTextStyle.Body6.regular.copy(
                color = colorResource(id = R.color.text_tertiary)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
