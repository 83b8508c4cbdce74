/*
 * Renders one tappable scenario card: a thumbnail with stacked overlays above an info block, and
 * it reports taps with the shown summary. Box draws its children in declaration order, so the lock
 * and early-access overlays cover the image and the badge is drawn over everything, pinned to the
 * top-left.
 */
package com.jalnelia.picka.component.story.detail.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.story.section.image.thumbnail.StoryThumbnailEarlyAccess
import com.jalnelia.picka.component.story.section.image.thumbnail.StoryThumbnailLocked
import com.jalnelia.picka.component.story.section.image.thumbnail.StorySectionThumbnail
import com.jalnelia.picka.component.story.section.image.thumbnail.ThumbnailSize
import com.jalnelia.picka.component.story.section.text.badge.StoryThumbnailBadge
import com.jalnelia.picka.component.story.section.text.info.StorySectionItemInfo

import scenario.ScenarioSummary

@Composable
fun ScenarioSummaryItem(
    modifier: Modifier = Modifier,
    scenarioSummary: ScenarioSummary,
    onClickItem: (ScenarioSummary) -> Unit,
) {
    // One size value feeds the thumbnail, both overlays and the badge's scale, so changing it here
    // keeps every layer aligned.
    val thumbnailSize = ThumbnailSize.SIZE_4
    // A tap anywhere in the column, image or text, calls onClickItem with this same summary and
    // shows no ripple.
    Column(
        modifier = modifier.clickableWithoutRipple { onClickItem(scenarioSummary) },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            StorySectionThumbnail(
                imageUrl = scenarioSummary.imageUrl,
                size = thumbnailSize,
            )
            // The lock and early-access overlays are checked separately, so both can show at once,
            // with early-access drawn over lock.
            if (scenarioSummary.isLocked) {
                StoryThumbnailLocked(size = thumbnailSize)
            }
            // The overlay shows only when early access is enabled and not purchased; if these
            // flags can be null, a null in either hides it.
            if (scenarioSummary.earlyAccessEnabled == true &&
                scenarioSummary.earlyAccessPurchased == false
            ) {
                StoryThumbnailEarlyAccess(size = thumbnailSize)
            }
            // Declared last so it draws above both overlays.
            StoryThumbnailBadge(
                modifier = Modifier.align(Alignment.TopStart),
                scenarioSummary = scenarioSummary,
                scaleSize = thumbnailSize,
            )
        }
        StorySectionItemInfo(scenarioSummary = scenarioSummary)
    }
}
