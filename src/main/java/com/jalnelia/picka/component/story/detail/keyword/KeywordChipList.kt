/*
 * Renders story keywords in two Compose layouts: a wrapping chip flow and a per-category row. The
 * chip flow flattens every category into (category, keyword) pairs and reports each tap. The row
 * shows a fixed-width category label beside a horizontally scrolling list of toggleable keywords.
 * Selection lives in a caller-owned SnapshotStateList that the row only reads, so the caller must
 * update that list from the callback for a toggle to show. A preview stacks one row per sample
 * category.
 */
package com.jalnelia.picka.component.story.detail.keyword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.story.keyword.localizedName
import com.jalnelia.picka.component.story.section.text.keyword.StorySectionKeywordDefault
import com.jalnelia.picka.component.story.section.text.keyword.StorySectionKeywordSelected
import com.jalnelia.picka.component.theme.PickaTextStyle

import app.keyword2.CategoryType
import app.keyword2.KeywordCategory

import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.ExperimentalLayoutApi

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeywordChipList(
    modifier: Modifier = Modifier,
    categoryList: List<KeywordCategory>,
    onClickKeyword: (CategoryType, String) -> Unit
) {

    // Keeps category order, then keyword order within each category, and tags each keyword with
    // its own category. For example, categories holding 2 and 3 keywords give 5 pairs. A string
    // listed twice, in one category or in two, yields one chip per listing.
    val keywordList = categoryList
        .flatMap { category ->
            category.list.map { keyword ->
                category.categoryType to keyword
            }
        }

    // Chips wrap to a new line when the width runs out, with 4 dp gaps between chips and between
    // lines. The 16 dp side padding is appended after the caller's modifier.
    FlowRow(
        modifier = modifier
            .padding(
                start = 16.dp, end = 16.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        keywordList.forEach { (category, keyword) ->
            StorySectionKeywordDefault(
                modifier = Modifier.clickableWithoutRipple {
                    // Passes the pair's own category, so the caller can tell which category a
                    // tapped chip came from even when the same text appears in more than one
                    // category.
                    onClickKeyword(category, keyword)
                },
                text = keyword,
                color = colorResource(R.color.text_tertiary)
            )
        }
    }
}

/**
 * Checked state is matched by string equality against checkedKeywordList, so every copy of a
 * repeated keyword in keywordList shows as checked together. The row never writes to
 * checkedKeywordList itself.
 */
@Composable
fun KeywordListByCategory(
    modifier: Modifier = Modifier,
    categoryType: CategoryType,
    keywordList: List<String>,
    checkedKeywordList: SnapshotStateList<String>,
    onClickKeyword: (CategoryType, String, Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(96.dp)
                .heightIn(min = 48.dp)
                .background(colorResource(R.color.bg_secondary)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = categoryType.localizedName,
                textAlign = TextAlign.Center,
                style = PickaTextStyle.Body3.regular.copy(color = colorResource(R.color.text_primary))
            )
        }

        // The list state is remembered across recompositions, so the scroll position survives and
        // the effect below can drive it.
        val scrollState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        LazyRow(state = scrollState, horizontalArrangement = Arrangement.Start) {
            // Each item calls contains on the snapshot list, so adding or removing a string there
            // recomposes the affected items.
            items(keywordList.size) { index ->
                SelectableKeyword(keyword = keywordList[index],
                    checked = checkedKeywordList.contains(keywordList[index]),
                    onCheckedChange = { isChecked ->
                        onClickKeyword(
                            categoryType,
                            keywordList[index],
                            isChecked
                        )
                    }
                )
            }
        }
        // Keyed on Unit, so this runs once when the row enters composition, not on later selection
        // changes. It scrolls to the first index of the last entry in checkedKeywordList. For
        // example, with keywordList [a, b, c] and checked [a, c], it animates to index 2. An empty
        // checked list returns early, and so does a last entry missing from this row, because
        // indexOf gives -1.
        LaunchedEffect(Unit) {
            scope.launch {
                val lastClickedKeyword = checkedKeywordList.lastOrNull() ?: return@launch
                val scrollToIndex = keywordList.indexOf(lastClickedKeyword)
                if (scrollToIndex < 0 || scrollToIndex >= keywordList.size) return@launch

                scrollState.animateScrollToItem(scrollToIndex)
            }
        }
    }
}

/**
 * A tap reports the inverse of the current checked value, which is the requested state. The look
 * changes only when the caller passes a new checked value.
 */
@Composable
private fun SelectableKeyword(
    modifier: Modifier = Modifier,
    keyword: String,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean
) {
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .padding(horizontal = 8.dp)
            .clickableWithoutRipple { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        // Checked keywords use the selected chip. Unchecked ones render as plain text padded by 2
        // dp vertically and 10 dp horizontally in total.
        if (checked) {
            StorySectionKeywordSelected(text = keyword)
        } else {
            Box(
                modifier = Modifier.padding(vertical = 2.dp, horizontal = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 2.dp),
                    text = keyword,
                    style = PickaTextStyle.Body3.regular.copy(color = colorResource(R.color.text_primary)),
                )
            }
        }
    }
}


/**
 * The font scale is 1.7, which exercises the 48 dp minimum heights and the 96 dp label width with
 * large text. Each row gets its own empty remembered list and a no-op callback, so nothing starts
 * checked and taps change nothing.
 */
@Preview(showBackground = true, heightDp = 640, widthDp = 360, backgroundColor = 0xFFFFFFFF, fontScale = 1.7f)
@Composable
fun PreviewKeywordChipList() {
    val count = keywordCategoryList.size
    LazyColumn(modifier = Modifier.background(colorResource(R.color.text_primary_alt_white))) {
        items(count) { index ->
            KeywordListByCategory(
                categoryType = keywordCategoryList[index].categoryType,
                keywordList = keywordCategoryList[index].list,
                checkedKeywordList = remember { mutableStateListOf() },
                onClickKeyword = { categoryType, keyword, isChecked -> }
            )
        }
    }
}

/**
 * Sample categories for the preview, internal so other code in the module can reuse them. Several
 * strings appear in both GenreOrBackground and Series, and one appears twice within
 * MaleLeadPersonality.
 */
internal val keywordCategoryList = listOf(
    KeywordCategory(
        categoryType = CategoryType.GenreOrBackground,
        list = listOf(
            "로맨스", "추리/범죄",
            "판타지", "감동/힐링",
            "공포", "심리테스트",
            "스릴러", "드라마/일상",
            "학원물", "동양배경", "서양배경"
        )
    ),
    KeywordCategory(
        categoryType = CategoryType.PlotOrRelationship,
        list = listOf(
            "성장", "엇갈림/오해", "짝사랑",
            "연예계", "친구>연인", "재회",
            "전남친", "하이틴", "기억상실",
            "계약관계"
        )
    ),
    KeywordCategory(
        categoryType = CategoryType.MaleLeadPersonality,
        list = listOf(
            "대형견남주", "능력남주", "연하남주",
            "다정남주", "무심남주", "순정남주",
            "다정남주", "평범남주", "츤데레남주",
            "너드남주"
        )
    ),
    KeywordCategory(
        categoryType = CategoryType.FemaleLeadPersonality,
        list = listOf(
            "걸크러시", "후회여주", "무심여주",
            "평범여주", "다정여주", "능력여주",
            "모범생여주"
        )
    ),
    KeywordCategory(
        categoryType = CategoryType.Series,
        list = listOf(
            "이달의연애", "주간남사친",
            "연애심판", "감동/힐링",
            "공포", "심리테스트",
            "스릴러", "드라마/일상",
            "학원물", "동양배경", "서양배경"
        )
    )
)
