/*
 * View helpers for sizing in dp or pixels, margins, borders, fades, scaling, bitmap capture and
 * blur, and limiting click rates. The size and margin setters read the current layoutParams,
 * change one field and assign the object back. Margin setters need ConstraintLayout.LayoutParams,
 * and setBorder needs a GradientDrawable background; any other type throws ClassCastException at
 * the cast. throttleClicks and debounceClicks return closures that keep state between calls.
 * Throttling runs the first call and drops calls inside the window, while debouncing runs only the
 * last call once the delay has passed.
 */
package app.theme2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.animation.ViewAction
import com.jalnelia.picka.component.common.util.FastBlur
import com.jalnelia.picka.component.extension.util.getBlurBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.setHeightDp(heightDp: Int) {
    setHeight(DimensionUtils.dpToPx(context, heightDp))
}

fun View.setHeight(height: Int) {
    val layoutParams = this.layoutParams
    layoutParams.height = height
    // Assigning the params back is what requests a new layout; changing the field alone would not.
    this.layoutParams = layoutParams
}

fun View.setWidthDp(widthDp: Int) {
    setWidth(DimensionUtils.dpToPx(context, widthDp))
}

fun View.setWidth(width: Int) {
    val layoutParams = this.layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

fun View.setTopMargin(topMargin: Int){
    val layoutParam: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
    layoutParam.topMargin = topMargin
    layoutParams = layoutParam
}

fun View.setBottomMargin(bottomMargin: Int){
    val layoutParam: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
    layoutParam.bottomMargin = bottomMargin
    layoutParams = layoutParam
}

fun View.setBorder(borderWidthDp: Int, color: Int) {
    val borderWidth = DimensionUtils.dpToPx(context, borderWidthDp)
    val drawable = background as GradientDrawable
    // mutate() stops the stroke change from reaching other views that share this drawable's state.
    drawable.mutate()
    drawable.setStroke(borderWidth, color)
}

fun View.fadeIn(during: Long) {
    // The view is made visible first so the fade can be seen. The starting alpha is not reset, so
    // a view already at alpha 1 shows no change. Passing null clears any listener left by an
    // earlier animation.
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(during)
        .setListener(null)
}

fun View.fadeOut(during: Long) {
    // Visibility stays VISIBLE, so the faded view still takes up layout space and receives
    // touches.
    animate()
        .alpha(0f)
        .setDuration(during)
        .setListener(null)
}


fun View.toBitmap(): Bitmap{
    // A view that has not been laid out yet reports 0 and falls back to the screen size. RGB_565
    // has no alpha, so transparent areas come out black.
    val width = if (this.width > 0) this.width else DimensionUtils.getScreenWidth(context)
    val height = if (this.height > 0) this.height else DimensionUtils.getScreenHeight(context)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

fun View.blurBitmap(): Bitmap{
    val bitmap =  this.toBitmap().getBlurBitmap()
    return FastBlur.blur(bitmap, 5 , true, 1)
}

fun throttleClicks(
    delayTime: Long = 600L,
    coroutineScope: CoroutineScope,
    destinationFunction: (params: Any?) -> Unit
): (params: Any?) -> Unit {
    var lastTimeClicked = 0L
    return { params: Any? ->
        val currentTimeMillis = System.currentTimeMillis()
        // lastTimeClicked starts at 0, so the first call always passes. With delayTime 600 and
        // calls at 1000, 1300 and 1700 ms, the first and third run, and 1300 is dropped because
        // only 300 ms have passed.
        if (currentTimeMillis - lastTimeClicked >= delayTime) {
            lastTimeClicked = currentTimeMillis
            coroutineScope.launch {
                destinationFunction(params)
            }
        }
    }
}

fun debounceClicks(
    delayTime: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: (params: Any?) -> Unit,
): (params: Any?) -> Unit {
    var previousJob: Job? = null
    return { params: Any? ->
        previousJob?.cancel()
        // With delayTime 500 and calls at 0 and 200 ms, the first job is cancelled and only the
        // second runs, at 700 ms.
        previousJob = coroutineScope.launch {
            delay(delayTime)
            destinationFunction(params)
        }
    }
}

fun View.setClickListener(action: (View) -> Unit) {
    val clickListener = View.OnClickListener { action(it) }
    // No interval is given, so DebouncedClickListener uses its own default.
    setOnClickListener(DebouncedClickListener(clickListener))
}

fun View.setThrottledClick(debounceTime: Long, action: (View) -> Unit) {
    val clickListener = View.OnClickListener { action(it) }
    setOnClickListener(DebouncedClickListener(clickListener, debounceTime))
}

fun View.animateScale(scaleToSize: Float, during: Long) {
    val animSizeX = ObjectAnimator.ofFloat(this, "scaleX", scaleToSize)
    val animSizeY = ObjectAnimator.ofFloat(this, "scaleY", scaleToSize)
    animSizeX.duration = during
    animSizeY.duration = during
    val animatorSet = AnimatorSet()
    animatorSet.play(animSizeX).with(animSizeY)
    animatorSet.start()
}

// 한 뷰가 클릭되면 모든 뷰의 클릭을 막았다가 debounceTime 뒤에 다시 연결합니다.
fun setMergedClicks(debounceTime: Long, vararg mergedViewActions: ViewAction) {
    // This local function calls itself. After any click, each view gets an empty listener that
    // still consumes taps and schedules its own bindClicks after debounceTime, so with N views, N
    // rebinds are queued.
    fun bindClicks() {
        mergedViewActions.forEach { viewAction ->
            val clickListener = View.OnClickListener { view ->
                viewAction.action(view)
                mergedViewActions.forEach { viewAction ->
                    viewAction.view.setOnClickListener {}
                    viewAction.view.postDelayed({
                        bindClicks()
                    }, debounceTime)
                }
            }
            viewAction.view.setOnClickListener(DebouncedClickListener(clickListener, debounceTime))
        }
    }
    bindClicks()
}
