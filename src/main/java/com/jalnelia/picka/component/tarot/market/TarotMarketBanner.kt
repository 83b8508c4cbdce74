/*
 * Shows the tarot market banner as a full-width image inset 12dp at the sides and 8dp at the top,
 * with no bottom padding; FillWidth scales the drawable to the padded width, so its height follows
 * the image's aspect ratio.
 */
package com.jalnelia.picka.component.tarot.market

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R

@Composable
@Preview
fun TarotMarketBanner() {
    // A null contentDescription makes accessibility services treat the banner as decorative.
    Image(
        painter = painterResource(R.drawable.img_tarot_banner),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp),
        contentScale = ContentScale.FillWidth,
    )
}
