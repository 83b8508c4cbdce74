/*
 * Returns the activity's defaultViewModelProviderFactory each time this function value is invoked.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider5(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Each call reads the property again, so it reflects the activity at that moment.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
