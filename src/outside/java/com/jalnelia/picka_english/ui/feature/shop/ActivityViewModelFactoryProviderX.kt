/*
 * Hands out the activity's default ViewModelProvider factory as a no-argument function, read from
 * the activity on each call.
 */
package com.jalnelia.picka_english.ui.feature.shop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProviderX(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
