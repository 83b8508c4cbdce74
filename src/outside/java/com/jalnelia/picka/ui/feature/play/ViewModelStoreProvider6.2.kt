package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider6(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Activity store is fetched whenever invoked; no reference is retained.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
