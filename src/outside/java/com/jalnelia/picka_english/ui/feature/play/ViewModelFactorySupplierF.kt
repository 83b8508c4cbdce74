/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, reading it on each call
 * rather than caching it at construction.
 */
package com.jalnelia.picka_english.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplierF(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
