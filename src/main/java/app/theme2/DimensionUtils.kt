package app.theme2

import android.content.Context

/**
 * Converts density-independent sizes of layouts and drawables to pixels of the given context's
 * screen, and reads that screen's width and height.
 */
object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    fun dpToPx(context: Context, dp: Double): Int = dpToPx(context, dp.toFloat())

    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
