/*
 * Callback form of PlayActivity.setAutopassLeftTime: invoke and handleGlobalAutopassLeftTime both
 * pass the Long through unchanged.
 */
package com.jalnelia.picka.ui.feature.play

internal class GlobalAutopassLeftTimeHandlerRef(
    private val receiver: PlayActivity
) : (Long) -> Unit {
    fun handleGlobalAutopassLeftTime(leftTime: Long) {
        receiver.setAutopassLeftTime(leftTime)
    }

    override fun invoke(p1: Long) {
        handleGlobalAutopassLeftTime(p1)
    }
}
