/*
 * Styles a TextView as active or inactive like SuspendableTextStyle, but with no selected state,
 * so every activate or deactivate call restyles the view.
 */
package app.playmode

import android.widget.TextView

class TextStyle2(
    val view: TextView,
    val backgroundRes: Int,
    val textColor: Int,
    val elevation: Float,
    val inactiveBackgroundRes: Int,
    val inactiveTextColor: Int,
    val inactiveElevation: Float
) : PlayMode {
    override fun activate() {
        view.setBackgroundResource(backgroundRes)
        view.setTextColor(textColor)
        view.elevation = elevation
    }

    override fun deactivate() {
        view.setBackgroundResource(inactiveBackgroundRes)
        view.setTextColor(inactiveTextColor)
        view.elevation = inactiveElevation
    }
}
