/*
 * Draws a small pointer image above a rounded bubble telling how many cards to pick. The bubble's
 * text comes from a plurals resource chosen and filled in by cardCount.
 */
package com.jalnelia.picka.component.tarot.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.theme.PickaTextStyle

@Preview
@Composable
fun TarotCardTooltip(cardCount: Int = 1,) {
    // The column centres the pointer over the bubble, whatever width the text gives it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.img_tooltip_pointer),
            contentDescription = null,
            modifier = Modifier.offset(y = 1.5.dp),
            colorFilter = ColorFilter.tint(color = colorResource(R.color.tarot_blue))
        )

        // cardCount is passed twice: once to pick the plural form and once as the format argument.
        // For example, 1 selects the singular form and 3 selects the plural form with 3 inserted.
        val content = LocalContext.current.resources.getQuantityString(
            R.plurals.tarot_card_selection_description, cardCount, cardCount
        )
        Text(
            text = content,
            modifier = Modifier
                .background(
                    colorResource(R.color.tarot_blue),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = colorResource(R.color.text_primary_alt_white),
            textAlign = TextAlign.Center,
            style = PickaTextStyle.title6,
        )
    }
}
