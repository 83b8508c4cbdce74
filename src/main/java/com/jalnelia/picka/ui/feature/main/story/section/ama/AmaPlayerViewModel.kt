/*
 * Supplies the content list and start index for a player of the Ama entry chosen by amaId. Section
 * state from ChatStateHolder becomes LiveData and is reduced to that entry's contents. A mediator
 * holds the list back until a start index has been worked out once from the visit records.
 * recordVisit stores a record for the content at a given index.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama

import actor.AmaContent
import app.veltavex.VeltaVexRecord
import app.veltavex.VeltaVexRecordRepository
import app.display.SectionType
import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.StoryTabSection
import state.ChatStateHolder

class AmaPlayerViewModel @AssistedInject constructor(
    @Assisted private val amaId: Int,
    private val veltaVexRecordRepository: VeltaVexRecordRepository
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(amaId: Int): AmaPlayerViewModel
    }

    /**
     * LATEST keeps only the newest section state when the observer falls behind.
     */
    private val data = ChatStateHolder.storyTabSectionsState.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val amaContents = data.map { extractAmaContents(it) }

    private val startPosition = MutableLiveData<Int>()
    val startPositionLiveData: LiveData<Int>
        get() = startPosition

    /**
     * Content updates are dropped until startPosition has a value. When it is set, the current
     * contents are emitted, or an empty list if there are none, and later updates then pass
     * through.
     */
    private val mediatorItems = MediatorLiveData<List<AmaContent>>().apply {
        addSource(amaContents) { list ->
            if (startPosition.value != null) {
                value = list
            }
        }
        addSource(startPosition) {
            value = amaContents.value ?: emptyList()
        }
    }
    val items: MediatorLiveData<List<AmaContent>>
        get() = mediatorItems

    fun recordVisit(index: Int) = viewModelScope.launch {
        // Returns without saving while items has no value.
        val item = items.value?.get(index) ?: return@launch
        veltaVexRecordRepository.saveVisitRecord(
            amaId = amaId, routeType = item.id
        )
    }

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // Only the first emission of the visit-record flow is used, and the start is 0 if the
            // flow ends without one. firstUnvisitedIndex reads amaContents.value, so records that
            // arrive before the contents give 0, and a fully visited entry gives -1.
            startPosition.value =
                veltaVexRecordRepository.getVisitRecords(listOf(amaId))
                    .map {
                        firstUnvisitedIndex(it)
                    }
                    .firstOrNull() ?: 0
        }
    }

    private fun extractAmaContents(
        dataSet: List<StoryTabSection>,
    ): List<AmaContent> {
        // Each Ama section contributes its fixList, or its randomList when fixList is empty. The
        // first entry whose amaInfo id equals amaId supplies the contents; if none matches, the
        // result is an empty list.
        return dataSet.filter {
            it.type == SectionType.Ama
        }.flatMap {
            it.fixList.ifEmpty { it.randomList }
        }.firstOrNull {
            it.amaInfo?.id == amaId
        }?.amaInfo?.contents ?: emptyList()
    }

    // Index of the first content without a visit record; 0 when nothing is known yet, -1 when all were visited.
    private fun firstUnvisitedIndex(records: List<VeltaVexRecord>): Int {
        if (records.isEmpty() || amaContents.value == null) return 0

        amaContents.value?.forEachIndexed { index, item ->
            if (records.none { it.contentId == item.id }) return index
        }
        return -1
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            amaId: Int
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, and the assisted factory builds the view model for
                    // the captured amaId.
                    return assistedFactory.create(amaId) as T
                }
            }
        }
    }
}
