/*
 * Turns PlayActivity.setInputMode into a (String) -> Unit callback; invoke calls
 * selectedInputMode, which forwards the string as given.
 */
package com.jalnelia.picka.ui.feature.play

internal class InputModeSelectionHandlerRef(
    private val receiver: PlayActivity
) : (String) -> Unit {
    fun selectedInputMode(inputMode: String) {
        receiver.setInputMode(inputMode)
    }

    override fun invoke(p1: String) {
        selectedInputMode(p1)
    }
}
