/*
 * Emits one sample lazy-list item whose layout is chosen by the item index modulo 4, so
 * consecutive items cycle through four title and description section composables. Each branch
 * fills its composable with text built from the same index, so every item can be told apart on
 * screen.
 */
package com.jalnelia.picka.component.story.section.text.title

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource

import com.jalnelia.picka.component.R

// Sample list item that cycles through the section title variants by index.
internal val sectionTitleSampleItem: @Composable LazyItemScope.(Int) -> Unit = { episodeIndex ->
    when (episodeIndex % 4) {
        // A remainder of 0 (for example index 8) selects the expandable title variant; since
        // `when` has no else branch, a negative index gives a negative remainder and the item
        // renders nothing.
        0 -> {
            val title = "시나리오 $episodeIndex"
            SectionTitleExpandable(
                titleText = title,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The same three content lines appear in branches 0, 2 and 3, so changing
                        // the sample body means editing all three places.
                        Text("$episodeIndex 번째 시나리오 내용 1")
                        Text("$episodeIndex 번째 시나리오 내용 2")
                        Text("$episodeIndex 번째 시나리오 내용 3")
                    }
                }
            )
        }
        // Index 5 gives 5 % 4 = 1, which shows the expandable description with its long repeated
        // text and an icon loaded from the component resources.
        1 -> DescriptionExpandable(
            descriptionText = "시나리오 $episodeIndex 에 대한 설명입니다. 시나리오 $episodeIndex 에 대한 설명입니다. 시나리오 $episodeIndex 에 대한 설명입니다. 시나리오 $episodeIndex 에 대한 설명입니다. 시나리오 $episodeIndex 에 대한 설명입니다. 시나리오 $episodeIndex 에 대한 설명입니다. 시나리오 $episodeIndex 에 대한 설명입니다. ",
            icon = painterResource(R.drawable.ic_close_keyword)
        )
        // Index 6 gives remainder 2, which shows the title with an action button beside it.
        2 -> SectionTitleActionable(
            titleText = "시나리오 $episodeIndex",
            actionButtonText = "더보기",
            actionButtonOnClick = {},
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("$episodeIndex 번째 시나리오 내용 1")
                    Text("$episodeIndex 번째 시나리오 내용 2")
                    Text("$episodeIndex 번째 시나리오 내용 3")
                }
            }
        )
        // Index 7 gives remainder 3, which shows the title with a subtitle placed above it.
        3 -> SectionTitleWithUpperSubtitle(
            upperSubtitle = "시나리오 부제목 $episodeIndex",
            titleText = "시나리오 제목 $episodeIndex",
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("$episodeIndex 번째 시나리오 내용 1")
                    Text("$episodeIndex 번째 시나리오 내용 2")
                    Text("$episodeIndex 번째 시나리오 내용 3")
                }
            }
        )
    }
}
