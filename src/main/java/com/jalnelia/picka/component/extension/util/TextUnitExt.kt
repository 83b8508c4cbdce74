/*
 * Converts between sp and dp using LocalDensity, so both functions must run in composition.
 */
package com.jalnelia.picka.component.extension.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * The result is value times fontScale, since density cancels: 10.sp at fontScale 1.5 gives 15.dp,
 * and non-Sp units throw IllegalArgumentException.
 */
@Composable
fun TextUnit.toDp(): Dp {
    require(this.type == TextUnitType.Sp) {
        "Only TextUnit of type Sp can be converted to Dp"
    }
    val density = LocalDensity.current
    return Dp(
        value = this.value * density.fontScale * density.density / density.density
    )
}

/**
 * The sp equals dp divided by fontScale: 16.dp at fontScale 2 gives 8.sp.
 */
@Composable
fun toSp(dp: Dp): TextUnit {
    val density = LocalDensity.current
    // dp value scaled to pixels, then converted to sp by the current density
    return with(density) { (dp.value * density.density).toSp() }
}
