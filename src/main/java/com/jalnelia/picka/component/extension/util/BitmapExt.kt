/*
 * Shrinks a bitmap, then blurs a mutable copy of it with FastBlur, returning recycled bitmaps
 * untouched.
 */
package com.jalnelia.picka.component.extension.util

import android.graphics.Bitmap

import com.jalnelia.picka.component.common.util.FastBlur

private fun Bitmap.getBitmapForBlur(): Bitmap {
    // A recycled bitmap can't be read, so it is returned as is.
    if (this.isRecycled) {
        return this
    }

    val density = 100f
    val newHeight: Int
    val newWidth: Int

    // The shorter side becomes 100 px and the aspect ratio is kept: 400x200 gives 200x100, and
    // 200x400 gives 100x200.
    if (this.width >= this.height) {
        newHeight = density.toInt()
        newWidth = (this.width * (density / this.height)).toInt()
    } else {
        newWidth = density.toInt()
        newHeight = (this.height * (density / this.width)).toInt()
    }
    return Bitmap.createScaledBitmap(
        this, newWidth, newHeight, false
    )
}

/**
 * 블러처리하기 위한 확장함수.
 */
fun Bitmap.getBlurBitmap(radius: Int = 5, sampling: Int = 1): Bitmap {
    val bitmapForBlur = this.getBitmapForBlur()

    // copy with true yields a mutable bitmap, and a null config falls back to ARGB_8888.
    val copyOfBitmap = bitmapForBlur.copy(this.config ?: Bitmap.Config.ARGB_8888, true)
    return if (copyOfBitmap.isRecycled) {
        copyOfBitmap
    } else {
        FastBlur.blur(copyOfBitmap, radius, true, sampling)
    }
}
