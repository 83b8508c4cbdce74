/*
 * Callback form of PlayActivity.setPlaySpeedUi; invoke routes the Int through
 * handleGlobalAutopassPlaySpeed with no range check or conversion.
 */
package com.jalnelia.picka.ui.feature.play

internal class GlobalAutopassPlaySpeedHandlerRef(
    private val receiver: PlayActivity
) : (Int) -> Unit {
    fun handleGlobalAutopassPlaySpeed(speed: Int) {
        receiver.setPlaySpeedUi(speed)
    }

    override fun invoke(p1: Int) {
        handleGlobalAutopassPlaySpeed(p1)
    }
}
