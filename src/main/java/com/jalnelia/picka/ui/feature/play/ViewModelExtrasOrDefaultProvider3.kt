/*
 * A lazy source of CreationExtras that falls back to the activity's defaults when extrasProducer
 * is null.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasOrDefaultProvider3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The producer runs anew on every invoke, and its result is not cached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
