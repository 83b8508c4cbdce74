/*
 * Shows a full-screen, vertically scrolling list of tarot market cards on the primary background
 * color, one TarotMarketCard per entry, and passes each card the click callback that takes a deck
 * id. The two previews draw it in light and night mode with lists from
 * TarotMarketViewParameterProvider.
 */
package com.jalnelia.picka.component.tarot.market

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.tarot.TarotMarketViewParameterProvider

import tarot4.TarotMarket

@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
fun TarotMarketView(
    @PreviewParameter(TarotMarketViewParameterProvider::class) tarotMarketUiModelList: List<TarotMarket>,
    onClick: (deckId: Int) -> Unit = {},
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_primary)),
        state = scrollState,
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        // This empty item draws nothing but is still a list entry, so scrollState index 0 is this
        // item and the first card is at index 1.
        item {}
        // An empty list leaves only the two empty items.
        items(tarotMarketUiModelList.size) { index ->
            TarotMarketCard(tarotMarketUiModelList[index], onClick)
        }
        item {}
    }
}
