package com.jalnelia.picka.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider5(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Store comes from the activity at call time; this object keeps none.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
