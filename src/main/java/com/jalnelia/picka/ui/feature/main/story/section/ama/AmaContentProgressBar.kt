/*
 * Draws a row of progress segments, one per AMA content item, and advances them on a main-thread
 * timer, where the view itself is the Runnable that gets posted. Each run adds one tick to the
 * ANIMATING segment and redraws. When that segment reaches its duration, moveTo starts the next
 * one. Segments before the running one are ANIMATED and drawn full, and those after it are IDLE.
 * Each move is reported to listener and to the attached ViewPager2.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import actor.AmaContent
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaSegment.SegmentState.ANIMATED
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaSegment.SegmentState.ANIMATING
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaSegment.SegmentState.IDLE

class AmaContentProgressBar
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : View(context, attrs),
        Runnable {

    private val segmentCount: Int get() = segments.size
    // Splits the measured width, minus the gaps between segments, into equal parts. Example: width
    // 300, gap 8 and 3 segments give (300 - 16) / 3 ≈ 94.67 per segment.
    private val segmentWidth: Float
        get() = (measuredWidth - segmentGap * (segmentCount - 1)).toFloat() / segmentCount
    private val selectedSegmentIndex: Int get() = segments.indexOf(getSelectedProgress())

    var radius = context.resources.getDimensionPixelSize(R.dimen.margin_4) / 2
        private set
    private val segmentGap = context.resources.getDimensionPixelSize(R.dimen.margin_4)
    private val fillColor = ResourcesCompat.getColor(context.resources, R.color.white_040, context.theme)
    private val activeColor = ResourcesCompat.getColor(context.resources, R.color.text_primary_alt_white, context.theme)

    private var segments: MutableList<AmaSegment> = mutableListOf()
    private val handler: Handler = Handler(Looper.getMainLooper())

    var listener: AmaProgressCallback? = null

    // Assigning a new pager moves pageChangeListener off the old pager and onto the new one. The
    // activity sets this to null when it is destroyed.
    var viewPager: ViewPager2? = null
        set(value) {
            field?.unregisterOnPageChangeCallback(pageChangeListener)
            field = value
            if (value == null) {
                viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
            } else {
                viewPager?.registerOnPageChangeCallback(pageChangeListener)
            }
        }

    private val pageChangeListener = AmaContentPageChangeListener(this)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // onDraw pairs rects[i] with paints[i]. The first rect covers the whole segment, painted in
    // the active color if ANIMATED and the fill color otherwise. An ANIMATING segment adds a
    // second, active rect that is fraction wide. Example: with width 94.67 and gap 8, index 1
    // starts at x = 102.67, and at fraction 0.5 its bar ends at 150.
    private fun buildSegmentShapes(
        segment: AmaSegment,
        segmentIndex: Int,
    ): Pair<List<RectF>, List<Paint>> {
        val rects = mutableListOf<RectF>()
        val paints = mutableListOf<Paint>()

        val x = (segmentIndex) * (segmentWidth + segmentGap)
        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = fillColor
        }
        val activePaint = Paint().apply {
            style = Paint.Style.FILL
            color = activeColor
        }

        // background
        rects.add(
            RectF(x, height.toFloat(), x + segmentWidth - 0f, 0f),
        )
        if (segment.state == ANIMATED) {
            paints.add(activePaint)
        } else {
            paints.add(fillPaint)
        }

        // fill
        if (segment.state == ANIMATING) {
            rects.add(
                RectF(x, height.toFloat(), x + (segment.fraction * segmentWidth), 0f),
            )
            paints.add(activePaint)
        }

        return Pair(rects, paints)
    }

    // User moves past either end are ignored. An automatic move past the last segment stops the
    // timer and calls onComplete. Example with 4 segments and index 1 running: offset 1 marks 0
    // and 1 ANIMATED and starts 2; offset -1 makes all four IDLE and starts 0; offset 0 restarts 1
    // from zero.
    private fun moveTo(offset: Int, userAction: Boolean) {
        val currentSelectedIndex = segments.indexOf(getSelectedProgress())
        val nextIndex = currentSelectedIndex + offset
        if (userAction && (nextIndex < 0 || nextIndex >= segmentCount)) {
            return
        }
        segments.forEachIndexed { i, segment ->
            when {
                offset > 0 -> {
                    if (i < nextIndex) {
                        // left
                        segment.state = ANIMATED
                    }
                }
                offset < 0 -> {
                    if (i > nextIndex - 1) {
                        // right
                        segment.state = IDLE
                    }
                }
                else -> {
                    if (i == nextIndex) segment.state = IDLE
                }
            }
        }

        val next = segments.getOrNull(nextIndex)
        if (next != null) {
            pause()
            next.state = ANIMATING
            handler.postDelayed(this, next.getDurationPerTick())
            listener?.onProgressChanged(currentSelectedIndex, selectedSegmentIndex)
            viewPager?.setCurrentItem(selectedSegmentIndex)
        } else {
            handler.removeCallbacks(this)
            listener?.onComplete()
        }
    }

    private fun resetSegments() {
        segments.forEach {
            it.state = IDLE
        }
        invalidate()
    }

    private fun getSelectedProgress(): AmaSegment? =
        segments.firstOrNull {
            it.state == ANIMATING
        }

    fun next() {
        moveTo(1, true)
    }

    fun pause() {
        handler.removeCallbacks(this)
    }

    // Pausing first keeps only one tick queued. If a segment is running, it continues from its
    // kept progress. If none is running, next() starts segment 0, since -1 plus 1 is 0.
    fun resume() {
        pause()
        if (getSelectedProgress() != null) {
            handler.post(this)
        } else {
            next()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        segments.forEachIndexed { index, segment ->
            val (rects, paints) = buildSegmentShapes(segment, index)
            rects.forEachIndexed { rectIndex, rectF ->
                canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paints[rectIndex])
            }
        }
    }

    // advance() runs after duration is read, so the check uses the progress after this tick. With
    // duration 5000, each tick waits 50 ms and adds 50, and the 100th tick reaches 5000 and moves
    // on. With nothing ANIMATING, both sides are 0 and segment 0 starts.
    override fun run() {
        if ((getSelectedProgress()?.duration ?: 0L) <= (getSelectedProgress()?.advance() ?: 0)) {
            moveTo(1, false)
        } else {
            invalidate()
            getSelectedProgress()?.let {
                handler.postDelayed(this, it.getDurationPerTick())
            }
        }
    }

    // Converts an absolute index into an offset for moveTo. This counts as a user move, so an
    // out-of-range position is ignored.
    fun setPosition(position: Int) {
        moveTo(position - selectedSegmentIndex, true)
    }

    // Rebuilds from scratch, with one segment per item using that item's duration. All segments
    // start IDLE, and resume() then starts segment 0.
    fun setProgressByContentList(contentList: List<AmaContent>) {
        segments.clear()
        segments.addAll(contentList.map { AmaSegment(duration = it.duration.toLong()) })
        invalidate()
        resetSegments()
        resume()
    }
}
