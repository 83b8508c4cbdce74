/*
 * Holds one segment's duration, its tick progress and its draw state. A tick is one hundredth of
 * the duration.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama

class AmaSegment(
    val duration: Long,
) {
    enum class SegmentState {
        ANIMATED, ANIMATING, IDLE
    }

    private var progress: Int = 0

    val fraction: Float
        get() = progress.toFloat() / duration

    /**
     * Setting ANIMATED fills progress and IDLE clears it. ANIMATING keeps the current progress, so
     * a resumed segment continues where it stopped.
     */
    var state: SegmentState = SegmentState.IDLE
        set(value) {
            progress = when (value) {
                SegmentState.ANIMATED -> duration.toInt()
                SegmentState.IDLE -> 0
                else -> progress
            }
            field = value
        }

    fun getDurationPerTick(): Long = duration / 100

    fun advance(): Int {
        progress += getDurationPerTick().toInt()
        return progress
    }
}
