/*
 * A function value that forwards each Boolean to PlayActivity.updateGlobalAutopass, keeping no
 * state of its own.
 */
package com.jalnelia.picka.ui.feature.play

internal class GlobalAutopassModeHandlerRef(
    private val receiver: PlayActivity
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.updateGlobalAutopass(p1)
    }
}
