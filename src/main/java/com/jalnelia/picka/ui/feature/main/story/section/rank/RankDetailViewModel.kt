/*
 * Exposes, as LiveData, the items of the rank-type section with the given id, drawn from the
 * shared story-tab section state. The Rx state becomes a latest-only Flowable, then LiveData, then
 * is mapped to that section's items. The nested factory passes the id into the constructor.
 */
package com.jalnelia.picka.ui.feature.main.story.section.rank

import io.reactivex.rxjava3.core.BackpressureStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import app.display.SectionType
import androidx.lifecycle.map
import model.StoryTabSection
import model.StoryTabSectionItem
import state.ChatStateHolder

class RankDetailViewModel(private val sectionId: Int) : ViewModel() {
    private val sourceSections = ChatStateHolder.storyTabSectionsState.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val sections: LiveData<List<StoryTabSectionItem>> = sourceSections.pickRankList()

    // Uses the random list only when the fixed list is present but empty.
    private fun LiveData<List<StoryTabSection>>.pickRankList(): LiveData<List<StoryTabSectionItem>> {
        // Runs again on each emission. A section with the right id but a type other than Rank is
        // skipped, so it yields an empty list.
        return this.map { source ->
            source
                ?.firstOrNull { it.type == SectionType.Rank && it.id == sectionId }
                ?.run { fixList?.ifEmpty { randomList } }
                .orEmpty()
        }
    }

    class RankDetailViewModelFactory(
        private val sectionId: Int
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class other than this view model or a supertype of it throws.
            if (modelClass.isAssignableFrom(RankDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RankDetailViewModel(sectionId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
