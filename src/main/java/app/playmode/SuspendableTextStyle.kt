/*
 * Styles a TextView for an active or inactive play mode, with a selected state that freezes those
 * styles.
 */
package app.playmode

import android.widget.TextView

open class SuspendableTextStyle(
    val view: TextView,
    val backgroundRes: Int,
    val textColor: Int,
    val elevation: Float,
    val inactiveBackgroundRes: Int,
    val inactiveTextColor: Int,
    val inactiveElevation: Float,
    private val selectedTextColor: Int
) : PlayMode {
    // While selected, activate/deactivate leave the view unchanged.
    private var selected = false

    override fun activate() {
        if (!selected) {
            view.setBackgroundResource(backgroundRes)
            view.setTextColor(textColor)
            view.elevation = elevation
        }
    }

    override fun deactivate() {
        if (!selected) {
            view.setBackgroundResource(inactiveBackgroundRes)
            view.setTextColor(inactiveTextColor)
            view.elevation = inactiveElevation
        }
    }

    fun select() {
        // deactivate must run while selected is still false so the inactive style applies; the
        // text color is overridden afterwards and the lock set last.
        deactivate()
        view.setTextColor(selectedTextColor)
        selected = true
    }

    fun deselect() {
        // Only the text color is reset; background and elevation stay as select left them until
        // the next activate or deactivate.
        selected = false
        view.setTextColor(inactiveTextColor)
    }
}
