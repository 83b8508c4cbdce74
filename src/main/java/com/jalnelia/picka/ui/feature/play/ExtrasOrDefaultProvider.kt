/*
 * Provides CreationExtras for ViewModel creation, using the supplied function when there is one
 * and the activity's default extras otherwise.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasOrDefaultProvider(
    private val fallback: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The elvis branch runs only when fallback is null, because the function's result type is
        // non-null.
        return fallback?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
