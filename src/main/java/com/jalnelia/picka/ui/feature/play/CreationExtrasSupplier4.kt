/*
 * Supplies CreationExtras for view-model creation: the given provider's result when a provider is
 * passed, otherwise the activity's default extras.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier4(private val extrasProvider: (() -> CreationExtras)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
