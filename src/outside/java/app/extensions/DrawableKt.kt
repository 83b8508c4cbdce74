/*
 * Builds a Palette from the drawable's bitmap synchronously; the cast throws for any drawable that
 * is not a BitmapDrawable.
 */
package app.extensions

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette

fun Drawable.dominantColor(defaultColor: Int): Int {
	val palette = Palette.from((this as BitmapDrawable).bitmap).generate()
	return palette.f(defaultColor)
}
