package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's ViewModelStore on every call, read at call time rather than stored.
 */
class ViewModelStoreSupplier4(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
