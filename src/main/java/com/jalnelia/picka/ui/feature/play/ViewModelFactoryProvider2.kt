/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, holding only
 * the activity reference.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The constructor keeps only the activity, and the factory is fetched inside invoke.
 */
class ViewModelFactoryProvider2(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
