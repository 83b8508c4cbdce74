/*
 * Reads an Int as dp and returns sp that render at that size, whatever the font scale.
 */
package com.jalnelia.picka.component.extension.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

val Int.dpTextUnit: TextUnit
    @Composable get() = toSp(this.dp)
