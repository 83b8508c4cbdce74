package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider4(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Each call reads the activity's current store instead of caching it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
