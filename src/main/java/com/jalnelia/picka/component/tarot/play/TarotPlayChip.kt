/*
 * Draws a pill-shaped chip with a text label and a chevron image, and calls onClicked when it is
 * tapped. An outer Box applies, in order, a shadow, a 5 dp inset, a purple border, a background
 * fill and the click handler. A Row inside the Box lays out the title and the chevron side by
 * side. The default title is the same string that TarotPlaySelectCard passes by default.
 */
package com.jalnelia.picka.component.tarot.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
fun TarotPlayChip(title: String = "카드 선택하기", onClicked: () -> Unit) {
    // Border, background and click all come after the padding, so the outline and fill are drawn 5
    // dp inside the shadowed bounds and only the pill itself reacts to taps. RoundedCornerShape
    // clamps the 40 dp radius to half the height of any chip shorter than 80 dp, which gives fully
    // round ends.
    Box(
        modifier = Modifier
            .coloredShadow(
                color = colorResource(id = R.color.black_010),
                blurRadius = 40.dp,
                // 20 pixels converted to dp with the current density
                borderRadius = with(LocalDensity.current) { 20.toDp() }
            )
            .padding(5.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.tarot_purple),
                shape = RoundedCornerShape(40.dp)
            )
            .background(
                color = colorResource(id = R.color.bg_primary_alt_white),
                shape = RoundedCornerShape(40.dp)
            )
            .clickableWithoutRipple {
                onClicked()
            },
        contentAlignment = Alignment.Center
    ) {
        // Horizontal padding is uneven: 12 dp before the text, 8 dp after the chevron and 4 dp
        // between them. The chip's height comes from the text and its 6 dp vertical padding.
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 6.dp),
                color = colorResource(R.color.tarot_purple),
                style = PickaTextStyle.Body3.medium
            )
            // The chevron is held at 8 by 16 dp. FillHeight scales the drawable to the 16 dp
            // height and keeps its aspect ratio, so a wider source is cropped at the sides rather
            // than squashed.
            Image(
                painter = painterResource(id = R.drawable.ic_chip_chevron),
                contentDescription = null,
                modifier = Modifier
                    .width(8.dp)
                    .height(16.dp),
                contentScale = ContentScale.FillHeight
            )
        }

    }
}
