package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the activity's default ViewModelProvider.Factory on every call, reading it at call time
 * rather than at construction.
 */
class ViewModelFactorySupplier4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
