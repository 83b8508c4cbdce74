package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Looks up the activity's store on every call rather than keeping one.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
