package app.theme2

import android.view.View

/**
 * Passes a click on to [onClickListener] and ignores further clicks until [delayMillis] has passed.
 */
class DebouncedClickListener(
    private val onClickListener: View.OnClickListener,
    private val delayMillis: Long = 1000L,
) : View.OnClickListener {

    private var enabled = true

    override fun onClick(v: View?) {
        if (enabled) {
            enabled = false
            v?.let {
                // The re-enable is scheduled before the callback runs, so it still happens if the
                // callback throws.
                it.postDelayed({ enabled = true }, delayMillis)
                onClickListener.onClick(it)
            }
        }
    }
}
