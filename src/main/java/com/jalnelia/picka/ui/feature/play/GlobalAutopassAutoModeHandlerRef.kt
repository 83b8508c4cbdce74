/*
 * A function value that passes each Boolean it receives straight to
 * PlayActivity.setAutoModeChecked.
 */
package com.jalnelia.picka.ui.feature.play

internal class GlobalAutopassAutoModeHandlerRef(
    private val receiver: PlayActivity
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.setAutoModeChecked(p1)
    }
}
