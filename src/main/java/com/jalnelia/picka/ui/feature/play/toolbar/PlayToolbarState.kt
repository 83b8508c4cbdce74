/*
 * Sealed set of play toolbar states: each variant overrides the shared visibility flag and adds
 * its own open, count, lock, timestamp or ticket fields, so a when over it can be exhaustive.
 */
package com.jalnelia.picka.ui.feature.play.toolbar

sealed class PlayToolbarState(open val isVisible: Boolean) {
    class ProgressState(
        override val isVisible: Boolean,
        val open: Boolean,
        val count: Int,
        val timestamp: Long?,
    ) : PlayToolbarState(isVisible)

    class VisibilityState(override val isVisible: Boolean, val open: Boolean, val locked: Boolean) :
        PlayToolbarState(isVisible)

    class CountState(override val isVisible: Boolean, val count: Int) : PlayToolbarState(isVisible)
    /**
     * Only this variant and Ticket are data classes, so only they compare by value; the other
     * three use identity equality.
     */
    data class SkipTutorial(override val isVisible: Boolean) : PlayToolbarState(isVisible)
    data class Ticket(override val isVisible: Boolean, val isOpen: Boolean, val ticketCount: Int) :
        PlayToolbarState(isVisible)
}
