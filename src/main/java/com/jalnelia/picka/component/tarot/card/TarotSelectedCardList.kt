/*
 * Draws a centred row of small tarot card images that shows selection progress, with one image for
 * each card already chosen or still to be chosen. Only the size of selectedCardIndexList is read,
 * not the indices it holds, so the face-up images are always the first ones. The two previews
 * render the same sample selections on light and dark backgrounds.
 */
package com.jalnelia.picka.component.tarot.card

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.preview.parameter.tarot.TarotCardSelectionViewParameterProvider

import tarot4.TarotCardSelection

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(showBackground = true, backgroundColor = 0xFF000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun TarotSelectedCardList(
    @PreviewParameter(TarotCardSelectionViewParameterProvider::class) tarotCardSelectionUiModel: TarotCardSelection,
) {
    // Adding the selected size back below gives cardCountToSelect images in total; for 5 cards to
    // select with 2 chosen, unselectedCount is 3 and the row has 5 images.
    val unselectedCount = tarotCardSelectionUiModel.cardCountToSelect - tarotCardSelectionUiModel.selectedCardIndexList.size
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // An image whose index is below selectedCount uses the on drawable, so in that example
        // images 0 and 1 are face-up and images 2 to 4 are face-down.
        val selectedCount = tarotCardSelectionUiModel.selectedCardIndexList.size
        // Selected cards are drawn first, followed by the remaining face-down ones
        (0 until unselectedCount + tarotCardSelectionUiModel.selectedCardIndexList.size).forEachIndexed { i, _ ->
            Image(
                painter = painterResource(if (i < selectedCount) R.drawable.img_tarot_card_on else R.drawable.img_tarot_card_off),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .width(tarotCardSelectionUiModel.cardImageWidthDp.dp),
            )
        }
    }
}
