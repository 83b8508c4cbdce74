package com.jalnelia.picka.component.extension.compose

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A click without the ripple indication. A click that comes less than [debounceTime] ms after the
 * last accepted one is dropped; 0 accepts every click.
 */
fun Modifier.clickableWithoutRipple(
    enabled: Boolean = true,
    debounceTime: Long = 0L,
    onClick: () -> Unit
): Modifier = composed {
    val lastClickAt = remember { mutableLongStateOf(0L) }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled
    ) {
        val now = System.currentTimeMillis()
        if (debounceTime <= 0L || now - lastClickAt.longValue >= debounceTime) {
            lastClickAt.longValue = now
            onClick()
        }
    }
}

fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier =
    clickableWithoutRipple(enabled = true, onClick = onClick)

/**
 * Draws a shadow of [color] behind the content, shaped as a rectangle with [borderRadius] corners.
 * [shadowRadius] is the radius of the shadow cast around that shape, [blurRadius] blurs the shape
 * itself; [offsetX] and [offsetY] move the shadow.
 */
fun Modifier.coloredShadow(
    color: Color,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    shadowRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
): Modifier = drawBehind {
    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()
    if (blurRadius > 0.dp) {
        frameworkPaint.color = color.toArgb()
        frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    } else {
        frameworkPaint.color = Color.Transparent.toArgb()
    }
    if (shadowRadius > 0.dp) {
        frameworkPaint.setShadowLayer(shadowRadius.toPx(), offsetX.toPx(), offsetY.toPx(), color.toArgb())
    }
    val dx = if (shadowRadius > 0.dp) 0f else offsetX.toPx()
    val dy = if (shadowRadius > 0.dp) 0f else offsetY.toPx()
    drawIntoCanvas { canvas ->
        canvas.drawRoundRect(
            dx, dy, size.width + dx, size.height + dy,
            borderRadius.toPx(), borderRadius.toPx(), paint
        )
    }
}
