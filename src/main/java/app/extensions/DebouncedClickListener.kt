package app.extensions

import android.view.View

/**
 * An [android.view.View.OnClickListener] that ignores clicks until [debounceMillis] have passed since the last handled click.
 *
 * @param onClickListener Listener invoked for clicks that are not ignored.
 * @param debounceMillis Milliseconds during which further clicks are ignored after a handled click.
 */
class DebouncedClickListener(
	private val onClickListener: View.OnClickListener,
	private val debounceMillis: Long = 1000L
) : View.OnClickListener {
	/**
	 * Cleared by a handled click. Only the delayed reenable posted to the view sets it again.
	 */
	private var enabled = true
	private fun reenable() {
		enabled = true
	}

	override fun onClick(view: View?) {
		if (!enabled) {
			return
		}
		enabled = false
		// With a null view nothing is posted, so enabled stays false and later clicks are ignored.
		if (view != null) {
			view.postDelayed({ reenable() }, debounceMillis)
			onClickListener.onClick(view)
		}
	}
}
