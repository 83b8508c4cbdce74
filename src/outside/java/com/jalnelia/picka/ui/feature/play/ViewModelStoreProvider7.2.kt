package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider7(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Reads the activity's view model store anew on every invocation.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
