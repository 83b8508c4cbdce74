/*
 * Hands out the activity's ViewModelStore as a no-argument function, read from the activity on
 * each call.
 */
package com.jalnelia.picka_english.ui.feature.shop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProviderW(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
