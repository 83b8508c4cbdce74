/*
 * Draws a pill-shaped chip with a text label then a chevron icon, a shadow, a white fill and a
 * blue outline, and passes taps to onClick. The Row keeps the two 4dp apart and centred
 * vertically.
 */
package com.jalnelia.picka.component.play.bubble

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.theme.PickaTextStyle

@Composable
@Preview
fun RennoVanExitButton(
    text: String = "프라이 나가기",
    onClick: () -> Unit = {}
) {
    // Modifier order matters: the outer 10dp padding comes first, so that margin lies outside the
    // shadow and the tap area, while the 12dp/6dp padding sits inside the border.
    // RoundedCornerShape(50) means 50 percent corners, so at the 32dp minimum height the ends
    // round to 16dp.
    Row(
        modifier = Modifier
            .padding(10.dp)
            .coloredShadow(
                color = colorResource(R.color.black_010),
                shadowRadius = 20.dp
            )
            .defaultMinSize(minHeight = 32.dp)
            .clickableWithoutRipple(onClick = onClick)
            .background(
                color = colorResource(R.color.bg_primary_alt_white),
                shape = RoundedCornerShape(50)
            )
            .border(
                border = BorderStroke(1.dp, colorResource(R.color.switchon_blue300)),
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label uses the same blue as the border.
        Text(
            text = text,
            color = colorResource(R.color.switchon_blue300),
            style = PickaTextStyle.Body3.medium
        )
        // The tint overrides the drawable's own colours, so the chevron matches the label.
        Image(
            painter = painterResource(R.drawable.ic_chip_chevron),
            contentDescription = "Arrow Icon",
            colorFilter = ColorFilter.tint(colorResource(R.color.switchon_blue300))
        )
    }
}
