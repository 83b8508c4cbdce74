package com.jalnelia.picka.ui.feature.main

import android.view.View

/**
 * Shows or hides a view of the main screen (the chat tab badge, the full-screen reward popup).
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
