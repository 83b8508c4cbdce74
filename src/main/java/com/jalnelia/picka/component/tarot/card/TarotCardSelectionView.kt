/*
 * Builds the card-selection screen. A scrolling column shows a header and then the full card list,
 * and a completion button is laid over the bottom of the screen. The header holds the already
 * chosen cards and a tooltip with the number still to pick. The view keeps no selection of its
 * own: taps go out through onCardSelected, and it changes only when the caller passes a new
 * TarotCardSelection.
 */
package com.jalnelia.picka.component.tarot.card

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.preview.parameter.tarot.TarotCardSelectionViewParameterProvider
import tarot4.TarotCardSelection

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(showBackground = true, backgroundColor = 0xFF000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TarotCardSelectionView(
    @PreviewParameter(TarotCardSelectionViewParameterProvider::class) tarotCardSelectionUiModel: TarotCardSelection,
    onCardSelected: (Int) -> Unit = {},
    onComplete: () -> Unit = {},
) {
    val state = rememberLazyListState()
    // Converts the navigation bar's bottom inset from pixels to dp with the current density. It
    // becomes the list's bottom content padding, so the last cards can scroll clear of the bar.
    val navigationBarBottom = with(LocalDensity.current) {
        WindowInsets.navigationBars.getBottom(this).toDp()
    }
    // Compares for exact equality. For example, a count of 3 with 3 selected indices gives true,
    // while 2 or 4 selected indices give false.
    val allSelected = tarotCardSelectionUiModel.cardCountToSelect ==
            tarotCardSelectionUiModel.selectedCardIndexList.size

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(bottom = navigationBarBottom),
            reverseLayout = false,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header spacers, the selected cards and the tooltip form one item, so they scroll
            // away together with the list instead of staying pinned.
            item {
                Spacer(Modifier.height(40.dp))
                TarotSelectedCardList(tarotCardSelectionUiModel)
                Spacer(Modifier.height(8.dp))
                TarotCardTooltip(tarotCardSelectionUiModel.cardCountToSelect)
                Spacer(Modifier.height(52.dp))
            }
            item {
                TarotCardList(tarotCardSelectionUiModel, onCardSelected)
            }
        }

        // Drawn on top of the list inside the Box. The button fades in over 300 ms once
        // allSelected turns true, and vanishes at once (a 0 ms fade) when it turns false.
        AnimatedVisibility(
            visible = allSelected,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(0)),
        ) {
            TarotCardSelectionCompleteButton(onComplete)
        }
    }
}
