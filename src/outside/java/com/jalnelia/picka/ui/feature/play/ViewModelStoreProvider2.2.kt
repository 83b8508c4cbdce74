package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Returns whatever store the activity holds at call time, uncached.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
