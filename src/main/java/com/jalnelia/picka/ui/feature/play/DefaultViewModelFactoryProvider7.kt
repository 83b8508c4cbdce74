/*
 * Supplies the activity's default ViewModelProvider.Factory through a no-argument function.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider7(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * Reads the factory on every call instead of caching it.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
