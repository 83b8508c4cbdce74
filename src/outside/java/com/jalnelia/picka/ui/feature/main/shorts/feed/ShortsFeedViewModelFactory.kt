package com.jalnelia.picka.ui.feature.main.shorts.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z0_2
import app.shorts.model.ShortsStoryInfo

class ShortsFeedViewModelFactory(
    private val initialShortsStoryId: Int?,
    private val initialShorts: ShortsStoryInfo?,
) : androidx.lifecycle.a_2() {
    @Suppress("UNCHECKED_CAST")
    protected override fun <T : ViewModel> f(
        key: String,
        modelClass: Class<T>,
        handle: z0_2
    ): T {
        // Only ShortsFeedViewModel is built here, from the initial story and the handle. Any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ShortsFeedViewModel::class.java)) {
            return ShortsFeedViewModel(initialShortsStoryId, initialShorts, handle) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
