/*
 * Builds ShortsFeedViewModel from the given initial story id, the initial story and the
 * SavedStateHandle the factory receives. A request for any other class throws
 * IllegalArgumentException.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import app.shorts.model.ShortsStoryInfo
import androidx.lifecycle.AbstractSavedStateViewModelFactory

class ShortsFeedViewModelFactory(
    private val initialShortsStoryId: Int?,
    private val initialShorts: ShortsStoryInfo?,
) : AbstractSavedStateViewModelFactory() {
    @Suppress("UNCHECKED_CAST")
    protected override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a request for a supertype of ShortsFeedViewModel.
        if (modelClass.isAssignableFrom(ShortsFeedViewModel::class.java)) {
            return ShortsFeedViewModel(initialShortsStoryId, initialShorts, handle) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
