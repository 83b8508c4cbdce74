/*
 * Draws a tarot card image as a tappable tile and calls onClicked with no arguments on each tap,
 * so the caller decides what a tap means. An outer Box carries the shadow, a 5 dp inset and the
 * click handler, and centres a fixed-size image with rounded, purple-bordered corners inside it.
 */
package com.jalnelia.picka.component.tarot.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow

@Composable
fun TarotPlayCard(onClicked: () -> Unit) {
    // Modifier order matters here: the shadow uses the Box's full bounds, and the 5 dp padding
    // insets every modifier after it, so only the inner region responds to taps and the 5 dp ring
    // around it does not.
    Box(
        modifier = Modifier
            .coloredShadow(
                color = colorResource(id = R.color.black_010),
                blurRadius = 6.dp,
                // 20 pixels converted to dp with the current density
                borderRadius = with(LocalDensity.current) { 20.toDp() }
            )
            .padding(5.dp)
            .clickableWithoutRipple {
                onClicked()
            },
        contentAlignment = Alignment.Center
    ) {
        // Clip comes before border, so the image corners are cut to the same 6 dp shape that the
        // border traces. The size is fixed at 56 by 104 dp, whatever the drawable's own size.
        Image(
            painter = painterResource(id = R.drawable.img_tarot_card_on),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.tarot_purple),
                    shape = RoundedCornerShape(6.dp)
                )
                .width(56.dp)
                .height(104.dp)
        )
    }

}
