/*
 * Pairs a View with a lambda meant to run with that view as receiver.
 */
package app.ui.animation

import android.view.View

data class ViewAction(
    val view: View,
    val action: View.() -> Unit
)
