/*
 * Draws a full-width bar 48.dp tall with rounded purple corners and a localized completion label
 * centred on it. Any tap on the bar calls onCompleteButtonClickListener without a ripple, and the
 * button keeps no state.
 */
package com.jalnelia.picka.component.tarot.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
fun TarotCardSelectionCompleteButton(
    onCompleteButtonClickListener: () -> Unit
) {
    val shape = RoundedCornerShape(24.dp)
    // The bottom padding comes before the background and the click modifier, so the 44.dp gap
    // below the bar is neither coloured nor clickable. The height is applied last, to the area
    // inside that padding.
    Box(
        modifier = Modifier
            .padding(bottom = 44.dp)
            .background(color = colorResource(id = R.color.tarot_purple), shape = shape)
            .fillMaxWidth()
            .clickableWithoutRipple { onCompleteButtonClickListener.invoke() }
            .height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the Box's TopStart content alignment for this label. textAlign
        // only takes effect if the text wraps onto several lines.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = R.string.tarot_card_selection_complete),
            color = colorResource(id = R.color.text_primary_alt_white),
            textAlign = TextAlign.Center,
            style = PickaTextStyle.title5
        )
    }
}
