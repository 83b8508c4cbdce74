package com.jalnelia.picka_english.ui.feature.play

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's own ViewModelStore, read at call time.
 */
class ViewModelStoreProviderD(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
