/*
 * Draws a row of small dots and animates them in turn, each dot either bouncing up and back or
 * fading toward minAlpha. Settings come from XML attributes or from Builder, and rebuild turns
 * them into a centered LinearLayout of dot views, one animator per dot, and a looping animator
 * that starts each dot's animator when its time slot begins. Animators are dropped on detach and
 * recreated for the same dots on attach, while startLoop, stopLoop and setVisibility control
 * playback.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.theme2.DimensionUtils
import com.jalnelia.picka.R
import dialog.state.AnimationStyle

/**
 * Animated dot progress indicator.
 */
class ShortsDotProgressBar : FrameLayout {

    /**
     * Holds radius, margin and bounce distance in dp and converts them to pixels only in build,
     * using the context passed there.
     */
    class Builder {
        private var duration: Long = 1000
        private var dotDrawable: Int = R.drawable.oval
        private var animationType: AnimationStyle = AnimationStyle.BOUNCE
        private var dotRadius = 2.5f
        private var bounceDistance = 3.45f
        private var minAlpha = 0.7f
        private var dotMargin = 2.5f
        private var dotCount = 3

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setDotDrawable(@androidx.annotation.DrawableRes dotDrawable: Int): Builder {
            this.dotDrawable = dotDrawable
            return this
        }

        fun setAnimationType(dotProgressBarType: AnimationStyle): Builder {
            this.animationType = dotProgressBarType
            return this
        }

        fun setDotRadius(dotRadius: Float): Builder {
            this.dotRadius = dotRadius
            return this
        }

        fun setMinAlpha(minAlpha: Float): Builder {
            this.minAlpha = minAlpha
            return this
        }

        fun setDotMargin(dotMargin: Float): Builder {
            this.dotMargin = dotMargin
            return this
        }

        fun setDotCount(dotCount: Int): Builder {
            this.dotCount = dotCount
            return this
        }

        fun build(context: Context): ShortsDotProgressBar {
            val shortsDotProgressBar = ShortsDotProgressBar(context).apply {
                this.dotMargin = DimensionUtils.dpToPx(context, this@Builder.dotMargin)
                this.dotRadius = DimensionUtils.dpToPx(context, this@Builder.dotRadius)
                this.dotDrawable = this@Builder.dotDrawable
                this.dotCount = this@Builder.dotCount
                this.duration = this@Builder.duration
                this.animationType = this@Builder.animationType
                this.bounceDistance = DimensionUtils.dpToPx(context, this@Builder.bounceDistance)
                this.minAlpha = this@Builder.minAlpha

                // The one-argument constructor creates no views, so this call is what builds the
                // container, dots and animators from the values just copied.
                this.rebuild()
            }
            return shortsDotProgressBar
        }
    }

    /**
     * Stays null unless set from XML attributes. While it is null the dots keep the drawable's own
     * color, since createDotView tints only with a non-null value.
     */
    private var dotColor: Int? = null
    private var dotMargin = DimensionUtils.dpToPx(context, 2.5f)
    private var dotRadius = DimensionUtils.dpToPx(context, 2.5f)
    private var dotDrawable = R.drawable.oval
    private var dotCount = 3
    private val dotAnimators: MutableList<Animator> = mutableListOf()
    private var loopAnimator: ValueAnimator? = null
    private var duration: Long = 1000
    private lateinit var dotProgressBarLayout: LinearLayout
    private var animationType: AnimationStyle = AnimationStyle.BOUNCE
    private var bounceDistance = DimensionUtils.dpToPx(context, 3.45f)
    private var minAlpha = 0.7f

    constructor(context: Context) : super(context)

    /**
     * Falls back to the same defaults as the fields, while margin and bounce distance always keep
     * their field values; it ends with rebuild so an inflated bar is complete.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Styleable indices: 0 duration, 1 animation type, 2 dot color, 3 dot count, 4 dot radius, 5 min alpha
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShortsDotProgressBar)
        this.dotColor = typedArray.getColor(
            2,
            context.getColor(R.color.text_primary_alt_white)
        )
        this.dotRadius = typedArray.getDimensionPixelSize(
            4,
            DimensionUtils.dpToPx(context, 2.5f)
        )
        this.dotCount = typedArray.getInt(3, 3)
        this.duration =
            typedArray.getInt(0, 1000).toLong()
        // The integer attribute is used as an index into AnimationStyle.entries, so the default 0
        // picks the first declared style.
        this.animationType =
            AnimationStyle.entries[typedArray.getInt(
                1,
                0
            )]

        this.minAlpha = typedArray.getFloat(5, 0.7f)

        typedArray.recycle()

        rebuild()
    }

    private fun createDotView(): View {
        val dot = View(context)
        // Each dot is a square with a side of twice the radius and the margin on every side. For
        // example, radius 5 px and margin 5 px give a 10 px dot that takes 20 px of row width.
        val params = LayoutParams(dotRadius * 2, dotRadius * 2).apply {
            setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
        }
        dot.layoutParams = params
        dot.setBackgroundResource(dotDrawable)
        dotColor?.let { dot.backgroundTintList = ColorStateList.valueOf(it) }
        // The dot adds itself to the container, so dotProgressBarLayout must exist first, which
        // rebuild ensures by creating it before the dots.
        dotProgressBarLayout.addView(dot)
        return dot
    }

    private fun createContainer() {
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        dotProgressBarLayout = LinearLayout(context).apply {
            this.layoutParams = layoutParams
            // Clipping is off here and on the bar itself, so dots translated upward past the
            // container's bounds stay visible.
            this.clipChildren = false
            this.clipToPadding = false
        }
        addView(dotProgressBarLayout)
    }

    /**
     * Moves the dot up by bounceDistance and back again, and each leg lasts duration divided by
     * dotCount. With 1000 ms and 3 dots, the dot rises for 333 ms and falls for another 333 ms.
     */
    private fun createBounceAnimator(dot: View): Animator = ValueAnimator.ofFloat(0f, -bounceDistance.toFloat())
        .apply {
            addUpdateListener { dot.translationY = it.animatedValue as Float }
            this.duration = this@ShortsDotProgressBar.duration / dotCount
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }

    /**
     * Runs once per turn without reversing. Each start sets the dot back to full alpha, and it
     * fades to minAlpha and stays there until its next turn.
     */
    private fun createFadeAnimator(dot: View): Animator = ValueAnimator.ofFloat(1f, minAlpha)
        .apply {
            addUpdateListener { animation -> dot.alpha = animation.animatedValue as Float }
            this.duration = this@ShortsDotProgressBar.duration / dotCount
        }

    private fun rebuild() {
        clipChildren = false
        clipToPadding = false
        dotAnimators.clear()
        createContainer()
        createDotAnimators()
        createLoopAnimator()
    }

    private fun createDotAnimators() {
        repeat(dotCount) {
            val dot = createDotView()
            dotAnimators.add(
                when (animationType) {
                    AnimationStyle.BOUNCE -> createBounceAnimator(dot)
                    AnimationStyle.FADE_IN -> createFadeAnimator(dot)
                }
            )
        }
    }

    /**
     * Counts from 0 to dotCount over the full duration and starts the dot animator whose index
     * matches the current value. For example, 3 dots over 1000 ms give dot 0 its turn from 0, dot
     * 1 near 333 ms and dot 2 near 667 ms; the final value equals dotCount, has no animator and is
     * skipped.
     */
    private fun createLoopAnimator() {
        loopAnimator?.cancel()
        loopAnimator = ValueAnimator.ofInt(0, dotCount)
            .apply {
                addUpdateListener {
                    if (it.animatedValue == dotCount) return@addUpdateListener
                    dotAnimators[it.animatedValue as Int].start()
                }
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                this.duration = this@ShortsDotProgressBar.duration
                interpolator = LinearInterpolator()
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animators released on detach are created again for the existing dots.
        if (loopAnimator == null && ::dotProgressBarLayout.isInitialized) {
            // Reuses the dot views already in the container instead of calling rebuild, which
            // would add another container. The new loop is created but not started, so startLoop
            // or setVisibility must run afterward.
            repeat(dotProgressBarLayout.childCount) {
                val dot = dotProgressBarLayout.getChildAt(it)
                dotAnimators.add(
                    when (animationType) {
                        AnimationStyle.BOUNCE -> createBounceAnimator(dot)
                        AnimationStyle.FADE_IN -> createFadeAnimator(dot)
                    }
                )
            }
            createLoopAnimator()
        }
    }

    /**
     * Nulling loopAnimator after cancelling it marks the animators as released, which is the
     * condition onAttachedToWindow checks before recreating them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoop()
        dotAnimators.forEach { it.cancel() }
        dotAnimators.clear()
        loopAnimator?.cancel()
        loopAnimator = null
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) startLoop() else stopLoop()
        super.setVisibility(visibility)
    }

    fun startLoop() {
        loopAnimator?.start()
    }

    /**
     * Only the loop is cancelled, so a dot animator that is already running finishes its current
     * movement.
     */
    fun stopLoop() {
        loopAnimator?.cancel()
    }
}
