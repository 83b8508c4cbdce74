/*
 * Renders a story-tab keyword section as a titled block with a "more" action, whose body is a
 * wrapping grid of keyword chips. The section title and each item title fall back to empty text
 * when null. Each chip passes its own item to onKeywordClick, while the title's action calls
 * onMoreClick.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionParameterProvider
import com.jalnelia.picka.component.story.section.text.keyword.StorySectionKeywordDefault
import com.jalnelia.picka.component.story.section.text.title.SectionTitleActionable

import model.StoryTabSection
import model.StoryTabSectionItem
import androidx.compose.foundation.layout.ExperimentalLayoutApi

/**
 * The preview parameter provider feeds sample sections, so this composable previews without a
 * caller.
 */
@OptIn(ExperimentalLayoutApi::class)
@Preview
@Composable
fun StoryKeywordSection(
    @PreviewParameter(provider = StoryTabSectionParameterProvider::class)
    section: StoryTabSection,
    modifier: Modifier = Modifier,
    onMoreClick: () -> Unit = {},
    onKeywordClick: (StoryTabSectionItem) -> Unit = {}
) {
    // The caller's modifier goes to the title wrapper only; the FlowRow below starts from a fresh
    // Modifier with its own 16dp side padding.
    SectionTitleActionable(
        modifier = modifier,
        titleText = section.title ?: "",
        actionButtonText = stringResource(R.string.story_section_more),
        actionButtonOnClick = onMoreClick,
        content = {
            // Fixed keywords take precedence; the random list is only shown when none are set.
            val items = section.fixList.ifEmpty { section.randomList }

            FlowRow(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each item becomes one chip with no ripple on tap; when both lists are empty the
                // title still shows but the row has no chips.
                items.map { item ->
                    StorySectionKeywordDefault(
                        text = item.title ?: "",
                        modifier = Modifier.clickableWithoutRipple { onKeywordClick(item) }
                    )
                }
            }
        }
    )
}
