/*
 * Scales the input down when sampling is above 1 and picks a mutable bitmap to write into. It then
 * copies the pixels into an int array and runs rounds of a horizontal box blur followed by a
 * vertical one, writing the result back into that bitmap. blur owns the two work arrays, and
 * boxBlur only reads one and fills the other.
 */
package com.jalnelia.picka.component.common.util

import android.graphics.Bitmap

/**
 * Blurs a bitmap on the CPU: the picture is first scaled down by [sampling], then three box-blur
 * passes of [radius] pixels run across rows and columns, which comes close to a Gaussian blur.
 */
object FastBlur {

    fun blur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean, sampling: Int = 1): Bitmap {
        // A sampling of 0 or below is treated as 1, so nothing is scaled and nothing is divided by
        // zero.
        val step = if (sampling < 1) 1 else sampling
        // Integer division floors each side and coerceAtLeast(1) keeps it from reaching 0; for
        // example, a 3x100 bitmap with sampling 4 scales to 1x25.
        val source = if (step > 1) {
            Bitmap.createScaledBitmap(
                sentBitmap,
                (sentBitmap.width / step).coerceAtLeast(1),
                (sentBitmap.height / step).coerceAtLeast(1),
                true
            )
        } else sentBitmap
        // The bitmap is written in place only when the caller allows it and it is mutable;
        // otherwise a mutable copy is made, using ARGB_8888 when the source config is null.
        val bitmap = if (canReuseInBitmap && source.isMutable) {
            source
        } else {
            source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
        }
        // A radius below 1 skips blurring but still returns the scaled or copied bitmap.
        if (radius < 1) return bitmap

        val w = bitmap.width
        val h = bitmap.height
        // Both arrays hold w*h ints, one per pixel in row order.
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val buffer = IntArray(w * h)
        // The horizontal pass reads pixels into buffer and the vertical pass reads buffer back
        // into pixels, so every round ends with the result in pixels, which setPixels reads.
        repeat(3) {
            boxBlur(pixels, buffer, w, h, radius, horizontal = true)
            boxBlur(buffer, pixels, w, h, radius, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** One box-blur pass of [src] into [dst], along rows or along columns. */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        // lines is the number of rows or columns to walk and length is the pixel count along each;
        // window is the number of pixels averaged, e.g. radius 2 gives 5.
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val window = radius * 2 + 1
        for (line in 0 until lines) {
            // Indices past either end are clamped to the edge pixel, so the edge colour is
            // repeated instead of reading out of range.
            fun index(i: Int): Int {
                val c = i.coerceIn(0, length - 1)
                return if (horizontal) line * w + c else c * w + line
            }
            var a = 0; var r = 0; var g = 0; var b = 0
            // The first window is centred on position 0, so its left half is radius copies of the
            // first pixel.
            for (i in -radius..radius) {
                val p = src[index(i)]
                // ushr keeps the alpha byte unsigned, while the other channels use shr with a mask
                // that drops the sign bits.
                a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until length) {
                // Writes the average, then slides the window one step by removing the pixel at i -
                // radius and adding the one at i + radius + 1. Integer division truncates: a red
                // sum of 1022 over a window of 5 gives 204.
                dst[index(i)] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val outgoing = src[index(i - radius)]
                val incoming = src[index(i + radius + 1)]
                a += (incoming ushr 24) - (outgoing ushr 24)
                r += ((incoming shr 16) and 0xFF) - ((outgoing shr 16) and 0xFF)
                g += ((incoming shr 8) and 0xFF) - ((outgoing shr 8) and 0xFF)
                b += (incoming and 0xFF) - (outgoing and 0xFF)
            }
        }
    }
}
