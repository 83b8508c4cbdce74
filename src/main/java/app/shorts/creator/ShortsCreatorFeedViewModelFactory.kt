/*
 * Builds ShortsCreatorFeedViewModel from the creator id, tab, start index and initial list held by
 * the factory, plus the SavedStateHandle supplied at creation, which backs the view model's
 * current index.
 */
package app.shorts.creator

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorTab

class ShortsCreatorFeedViewModelFactory(
    private val creatorId: String,
    private val type: ShortsCreatorTab,
    private val startIndex: Int,
    private val initialShortsList: List<ShortsStoryInfo>,
) : AbstractSavedStateViewModelFactory() {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Any requested class that ShortsCreatorFeedViewModel cannot be assigned to is rejected,
        // so the unchecked cast below runs only for compatible types.
        if (!modelClass.isAssignableFrom(ShortsCreatorFeedViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        return ShortsCreatorFeedViewModel(
            creatorId = creatorId,
            type = type,
            startIndex = startIndex,
            initialShortsList = initialShortsList,
            savedStateHandle = handle
        ) as T
    }
}
