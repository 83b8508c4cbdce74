package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider3(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Store is read from the activity per call, never held by this object.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
