package com.jalnelia.picka.ui.feature.play

/**
 * Keys of the extras that PlayActivity reads from its launch intent.
 */
object IntentCode {
    /** When true, the loaded chat focuses the text input instead of checking the last message. */
    const val EXTRA_FOCUS_INPUT = "focus_input"
}
