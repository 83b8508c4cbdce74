/*
 * Provides CreationExtras for ViewModel creation, using the supplied function when there is one
 * and the activity's default extras otherwise.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasOrDefaultProvider6(
    private val fallback: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The activity's defaults are used only when no fallback function is given, because the
        // function's result cannot be null.
        return fallback?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
