/*
 * Draws a six-column grid of 78 identical card images, one for each index from 0 to 77. Each index
 * found in the model's selectedCardIndexList gets a dimmed overlay with a purple border. A tap
 * passes the cell's index to onCardClick, but the grid keeps no selection state of its own, so the
 * overlay changes only when the caller supplies an updated model. The grid's height is capped by a
 * remembered value, which onGloballyPositioned overwrites with the grid's own measured height.
 */
package com.jalnelia.picka.component.tarot.card

import android.content.res.Configuration
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.preview.parameter.tarot.TarotCardSelectionViewParameterProvider

import tarot4.TarotCardSelection

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(showBackground = true, backgroundColor = 0xFF000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun TarotCardList(
    @PreviewParameter(TarotCardSelectionViewParameterProvider::class) tarotCardSelectionUiModel: TarotCardSelection,
    onCardClick: (Int) -> Unit = {},
) {
    // The 1000.dp starting value gives the grid a finite maximum height on its first layout. After
    // layout the cap follows the last measured height.
    var gridHeight by remember { mutableStateOf(1000.dp) }
    val density = LocalDensity.current

    // This covers indices 0 through 77 inclusive, 78 entries in all. Only its size is used below,
    // and each item's position equals its entry.
    val systemCardIndexList = (0..77).map { it }

    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        Modifier
            .onGloballyPositioned { coordinates ->
                // The measured pixel height is converted to dp and taken as the cap for the grid
                gridHeight = with(density) { coordinates.size.height.toDp() }
            }
            .wrapContentHeight()
            .heightIn(max = gridHeight),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Here `it` is the cell position. It serves both as the key for the selection lookup and
        // as the value passed to onCardClick. With six cells per row, the first cell of the second
        // row is index 6.
        items(systemCardIndexList.size) {
            // contains scans the whole selection list for every cell that is composed.
            val isSelected =
                tarotCardSelectionUiModel.selectedCardIndexList.contains(it)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple { onCardClick(it) },
                contentAlignment = Alignment.TopStart
            ) {
                // Every cell shows the same drawable. Because the Box wraps its content, this
                // image sets the cell's height.
                Image(
                    painter = painterResource(id = R.drawable.img_tarot_card_on),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .fillMaxWidth(),
                )
                // matchParentSize keeps the overlay to the image's bounds. A selected card fades
                // in over 300 ms, and a deselected one vanishes at once because the exit tween
                // lasts 0 ms.
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier.matchParentSize(),
                    visible = isSelected,
                    enter = fadeIn(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(0)),
                ) {
                    // The border and the dim fill use the same 6.dp radius as the clipped image,
                    // so the overlay's corners line up with it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.tarot_purple),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .background(
                                color = colorResource(id = R.color.bg_dimmed_black),
                                shape = RoundedCornerShape(6.dp)
                            )
                    )
                }
            }
        }
    }
}
