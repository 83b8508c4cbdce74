/*
 * Base for every message holder. Subclasses fill their views in bind, and the adapter calls
 * bindWithAnimation, which adds a delayed fade-in for the last row.
 */
package app.shorts.adapter

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.model.shorts.ShortsMessage

sealed class ShortsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(message: ShortsMessage)
    private var fadeAnimation: AlphaAnimation? = null
    /**
     * Only rows flagged as last fade in; all others bind without animation.
     */
    fun bindWithAnimation(message: ShortsMessage, isLast: Boolean) {
        bind(message)
        if (isLast) {
            startFadeIn()
        }
    }

    private fun startFadeIn() {
        fadeAnimation = AlphaAnimation(0f, 1f)
        // The fade waits 1000 ms, then runs from alpha 0 to 1 over 200 ms at a constant rate.
        fadeAnimation?.startOffset = 1000L
        fadeAnimation?.duration = 200L
        fadeAnimation?.interpolator = LinearInterpolator()
        itemView.startAnimation(fadeAnimation)
    }
}
