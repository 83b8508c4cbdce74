/*
 * Picks the items of the one section with the given id out of the shared story-tab section state
 * and exposes them as LiveData. The Rx state becomes a latest-only Flowable, then LiveData, then
 * is mapped to that section's items. The nested factory is how the id reaches the constructor.
 */
package com.jalnelia.picka.ui.feature.main.story.section.detail

import io.reactivex.rxjava3.core.BackpressureStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import androidx.lifecycle.map
import model.StoryTabSection
import model.StoryTabSectionItem
import state.ChatStateHolder

class SectionDetailViewModel(private val sectionId: Int) : ViewModel() {
    /**
     * As LiveData, the stream is subscribed only while sections has an active observer.
     */
    private val sourceSections = ChatStateHolder.storyTabSectionsState.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val sections: LiveData<List<StoryTabSectionItem>> = sourceSections.pickSectionList()

    // Uses the random list only when the fixed list is present but empty.
    private fun LiveData<List<StoryTabSection>>.pickSectionList(): LiveData<List<StoryTabSectionItem>> {
        // Runs again on each emission. The first section with a matching id wins, and no match, as
        // with the -1 default id, gives an empty list.
        return this.map { source ->
            source
                ?.firstOrNull { it.id == sectionId }
                ?.run { fixList?.ifEmpty { randomList } }
                .orEmpty()
        }
    }

    class SectionDetailViewModelFactory(
        private val sectionId: Int
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class or a supertype of it is built; any other class throws.
            if (modelClass.isAssignableFrom(SectionDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SectionDetailViewModel(sectionId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
