/*
 * Returns the activity's ViewModelStore when invoked, reading the property on every call instead
 * of storing it.
 */
package com.jalnelia.picka_english.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplierH(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
