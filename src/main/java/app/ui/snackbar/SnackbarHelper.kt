/*
 * Wraps a single short-duration Material Snackbar, created on the given view at construction, and
 * replaces its look with a custom inflated layout. Callers optionally set a title and an action
 * button, each made visible as it is set, then call showCustomLayout to insert the layout and show
 * the bar. Dismiss listeners are wrapped in SnackbarDismissCallback, and one reference is kept so
 * it can be removed later.
 */
package app.ui.snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.binding.SnackBarBinding
import app.theme2.DimensionUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarHelper(view: View) {
    private var dismissCallback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null
    private val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
    /**
     * Lazy inflation means the setters and showCustomLayout all work on the same layout instance,
     * which is created on first use.
     */
    private val binding by lazy { inflateBinding(view) }

    private fun inflateBinding(view: View) =
        SnackBarBinding.inflate(LayoutInflater.from(view.context))

    fun removeDismissCallback() {
        // Nothing tracked means nothing to remove; clearing the field afterwards makes a repeated
        // call do nothing.
        val listener = dismissCallback ?: return
        snackbar.removeCallback(listener)
        dismissCallback = null
    }

    fun dismissIfShown() {
        // Does nothing when the bar is neither visible nor waiting in the queue.
        if (snackbar.isShownOrQueued.not()) return
        snackbar.dismiss()
    }

    /**
     * Only the latest listener is tracked. Calling this twice leaves the earlier one attached, and
     * removeDismissCallback() removes only the last.
     */
    fun addDismissCallback(onDismissListener: () -> Unit) {
        val listener = SnackbarDismissCallback(onDismissListener)
        this.dismissCallback = listener
        snackbar.addCallback(listener)
    }

    fun setActionButton(textButtonText: String, onClickListener: View.OnClickListener) {
        with(binding.btnText) {
            visibility = View.VISIBLE
            text = textButtonText
            setOnClickListener(onClickListener)
        }
    }

    fun setTitle(titleText: String) {
        with(binding.textTitle) {
            visibility = View.VISIBLE
            text = titleText
        }
    }

    fun showCustomLayout() {
        with(snackbar) {
            // The transparent container lets only the custom layout's own styling show. Inserting
            // at index 0 places it before the Snackbar's built-in children.
            view.setBackgroundColor(Color.TRANSPARENT)
            (view as Snackbar.SnackbarLayout).apply {
                // The bottom padding is 55 converted through dpToPx with the Snackbar's context.
                setPadding(0, 0, 0, DimensionUtils.dpToPx(this@with.context, 55))
                addView(binding.root, 0)
            }
            show()
        }
    }

    class SnackbarDismissCallback(private val onDismissListener: () -> Unit) :
        BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // The caller's listener runs before the base implementation is invoked.
            onDismissListener.invoke()

            super.onDismissed(transientBottomBar, event)
        }
    }
}
