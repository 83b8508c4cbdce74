/*
 * Supplies the activity's default ViewModelProvider.Factory on each invocation; the property is
 * read at call time, not stored here.
 */
package com.jalnelia.picka_english.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplierC(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
