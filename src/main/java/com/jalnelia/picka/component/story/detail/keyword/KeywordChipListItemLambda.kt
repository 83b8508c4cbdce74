/*
 * Item content for a lazy list that renders one keyword category per position. It reads
 * keywordCategoryList at that index and shows its chips with a remembered, mutable checked list.
 * The click callback only logs and never changes checkedKeywords.
 */
package com.jalnelia.picka.component.story.detail.keyword

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier

internal val keywordChipListItemLambda: @Composable LazyItemScope.(Int) -> Unit =
    { position ->
        // The first fifth of each category's keywords starts out checked.
        val checkedKeywords = remember {
            // Integer division sets the count. Twelve keywords give 12 / 5 = 2 checked. Fewer than
            // five give an empty checked list.
            keywordCategoryList[position].list.subList(0, keywordCategoryList[position].list.size / 5)
                .toMutableStateList()
        }
        KeywordListByCategory(
            modifier = Modifier,
            categoryType = keywordCategoryList[position].categoryType,
            keywordList = keywordCategoryList[position].list,
            checkedKeywordList = checkedKeywords,
            onClickKeyword = { type, keyword, isChecked ->
                Log.d("KeywordChipList", "type: $type, keyword: $keyword, isChecked: $isChecked")
            }
        )
    }
