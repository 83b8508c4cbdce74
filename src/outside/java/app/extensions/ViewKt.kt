package app.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ViewAction

/**
 * Sets multiple actions on [View]s that share one debounce.
 *
 * ONLY THE FIRST ACTION WILL BE TAKEN: a click runs the action of the clicked view, then the click listeners of all
 * [mergedViewActions] are cleared; the rest are ignored until after the debounce timer has elapsed, when the
 * listeners are bound again.
 *
 *  @param debounceMillis The amount of milliseconds to prevent input after the first view of [mergedViewActions] is clicked.
 */
fun setMergedClickActions(debounceMillis: Long, vararg mergedViewActions: ViewAction) {
	mergedViewActions.bindMergedActions(debounceMillis)
}

/**
 * Every listener captures this same array, so a click on any one view silences all of them.
 */
private fun Array<out ViewAction>.bindMergedActions(debounceMillis: Long) {
	this.forEach { viewAction ->
		viewAction.view.setOnClickListener(
				DebouncedClickListener(
						View.OnClickListener { firstView ->
							// Run the clicked view's action, then block input on all merged views.
							viewAction.action.invoke(firstView)
							// Each view posts a rebind of the whole array, so with n views the
							// listeners are rebound n times after debounceMillis.
							this@bindMergedActions.forEach { mergedViewAction ->
								mergedViewAction.view.apply {
									// Ignore clicks at the OnClickListener level until the listeners are bound again.
									setOnClickListener {}
									// Rebind click listeners after the debounce is finished.
									postDelayed({ bindMergedActions(debounceMillis) }, debounceMillis)
								}
							}
						},
						debounceMillis
				)
		)
	}
}

fun View.setDebouncedClick(action: (View) -> Unit) {
    // Uses the default one-second debounce of DebouncedClickListener.
    this.setOnClickListener(DebouncedClickListener(View.OnClickListener { action(it) }))
}

fun View.setTopMargin(topMargin: Int) {
	// Requires ConstraintLayout params. Any other LayoutParams type makes the cast throw.
	val params = this.layoutParams as ConstraintLayout.LayoutParams
	params.topMargin = topMargin
	// Assigning layoutParams back requests a layout, so the new margin is applied.
	this.layoutParams = params
}
