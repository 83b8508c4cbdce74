/*
 * Shows a story section as a titled, horizontally scrolling row of avatars. The items come from
 * the section's fixed list, or from its random list when the fixed list is empty. Each item that
 * has AMA info draws an avatar, highlighted while that info is active, and a tap passes the whole
 * item to onClick.
 */
package com.jalnelia.picka.component.story.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.preview.parameter.story.StoryTabSectionParameterProvider
import com.jalnelia.picka.component.story.section.image.avatar.StorySectionAvatarAma
import com.jalnelia.picka.component.story.section.text.title.SectionTitleWithUpperSubtitle

import model.StoryTabSection
import model.StoryTabSectionItem

/**
 * The preview parameter provider supplies the sample sections that the preview renders.
 */
@Preview
@Composable
fun StoryAmaSection(
    @PreviewParameter(StoryTabSectionParameterProvider::class) section: StoryTabSection,
    modifier: Modifier = Modifier,
    onClick: (StoryTabSectionItem) -> Unit = {}
) {
    // With a fixed list of 3 items, the random list is ignored; with an empty fixed list, all
    // random items are used.
    val item = if (section.fixList.isEmpty()) section.randomList else section.fixList
    SectionTitleWithUpperSubtitle(
        titleText = section.title,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The caller's modifier styles this row, not the title.
        LazyRow(
            modifier = modifier.padding(top = 4.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One slot is created per item, so skipped items still count toward the size.
            items(item.size) {
                // Items without AMA info are skipped
                item[it].amaInfo?.let { amaInfo ->
                    StorySectionAvatarAma(
                        imageUrl = amaInfo.profileImageUrl,
                        isHighlighted = amaInfo.isActive,
                        onClick = { onClick(item[it]) }
                    )
                }
            }
        }
    }
}
