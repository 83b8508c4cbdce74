package com.jalnelia.picka.component.common.scaffold

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple

/**
 * Back item for a PickaAppBar slot: the chip chevron turned by 180 degrees, filling the slot, which
 * is the tap target.
 */
@Composable
fun PickaBackButton(onBack: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.ic_chip_chevron),
        contentDescription = null,
        modifier = Modifier
            .rotate(180f)
            .fillMaxWidth()
            .fillMaxHeight()
            .clickableWithoutRipple(onClick = onBack),
        contentScale = ContentScale.Inside
    )
}

/**
 * Icon item for a PickaAppBar slot: a 24dp icon centred in the slot, which is the tap target.
 */
@Composable
fun PickaIconButtonSmall(@DrawableRes iconResId: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickableWithoutRipple(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
