/*
 * Builds a ShortsCreatorViewModel bound to one creatorId for ViewModelProvider.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShortsCreatorViewModelFactory(private val creatorId: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any other class
        // throws.
        if (modelClass.isAssignableFrom(ShortsCreatorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShortsCreatorViewModel(creatorId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
