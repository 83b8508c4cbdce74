/*
 * Provides the story tab's sections, with Ama items marked active or not from the user's visit
 * records, and a footer section appended at the end. Sections come from ChatStateHolder's Rx state
 * as LiveData. Each new section list starts a repository query for the visit records of every Ama
 * id it contains. A MediatorLiveData recombines whichever source changed with the last value of
 * the other. displayTabs maps that result by adding the footer.
 */
package com.jalnelia.picka.ui.feature.main.story

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import app.veltavex.VeltaVexRecord
import app.veltavex.VeltaVexRecordRepository
import app.display.Orientation2
import app.display.SectionType
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import model.StoryTabSection
import model.StoryTabSectionItem
import outbound.RequestSender

class StoryTabViewModel(
    private val veltaVexRecordRepository: VeltaVexRecordRepository
) : ViewModel() {
    /**
     * LATEST backpressure keeps only the newest section list if the observer falls behind.
     */
    private val tabs = ChatStateHolder.storyTabSectionsState
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * switchMap drops the previous query's LiveData when a new section list arrives, so only
     * records for the current ids are emitted.
     */
    private val tabsWithVisitRecords: LiveData<List<VeltaVexRecord>> = tabs.switchMap { tabList ->
        val amaIds = tabList
            .filter { it.type == SectionType.Ama }
            .flatMap { it.fixList + it.randomList }
            .mapNotNull { it.amaInfo?.id }
        veltaVexRecordRepository.getVisitRecords(amaIds).asLiveData()
    }

    private val mediatorTabs = MediatorLiveData<List<StoryTabSection>>()
    /**
     * This section has the fixed id -1 and empty lists, and displayTabs appends it to every
     * emitted list.
     */
    private val footerTab = StoryTabSection(
        id = -1,
        type = SectionType.Footer,
        title = "",
        subtitle = "",
        fixList = emptyList(),
        randomList = emptyList(),
        orientation = Orientation2.Horizontal
    )

    init {
        // The sections come from the server once the tab is first shown.
        RequestSender.sendTabSectionListRequest()
        mediatorTabs.addSource(tabs) { list ->
            val visitRecords = tabsWithVisitRecords.value ?: emptyList()
            mediatorTabs.value = applyVisitRecords(list, visitRecords)
        }
        mediatorTabs.addSource(tabsWithVisitRecords) { visitRecords ->
            val tabList = tabs.value ?: emptyList()
            mediatorTabs.value = applyVisitRecords(tabList, visitRecords)
        }
    }

    val displayTabs: LiveData<List<StoryTabSection>> = mediatorTabs.map { list ->
        list + listOf(footerTab)
    }

    private fun applyVisitRecords(
        tabList: List<StoryTabSection>,
        veltaVexRecordList: List<VeltaVexRecord>
    ): List<StoryTabSection> {
        return tabList.map { tab ->
            if (tab.type != SectionType.Ama) {
                tab
            } else {
                tab.copy(
                    fixList = markVisitedEntries(tab.fixList, veltaVexRecordList),
                    randomList = markVisitedEntries(tab.randomList, veltaVexRecordList)
                )
            }
        }
    }

    private fun markVisitedEntries(
        items: List<StoryTabSectionItem>,
        veltaVexRecordList: List<VeltaVexRecord>
    ): List<StoryTabSectionItem> {
        return items.map { item ->
            val info = item.amaInfo ?: return@map item
            val records = veltaVexRecordList.filter { it.amaId == info.id }
            // An item counts as visited only if it has at least one record and every content id
            // has a matching record. For example, contents 1 and 2 with a record for 1 only stay
            // active. Without the isNotEmpty check, an item with no contents would count as
            // visited, because all on an empty list is true.
            val isVisited = records.isNotEmpty() &&
                info.contents.all { content -> records.any { it.contentId == content.id } }
            // isActive is overwritten from the records, replacing whatever value came with the
            // section.
            item.copy(amaInfo = info.copy(isActive = !isVisited))
        }.sortedWith(StoryTabComparator())
    }

    /**
     * Items with isActive true sort first. compareValues treats null as smallest, so items without
     * amaInfo sort last. sortedWith keeps the original order among equal items.
     */
    class StoryTabComparator : Comparator<StoryTabSectionItem> {
        override fun compare(o1: StoryTabSectionItem, o2: StoryTabSectionItem): Int {
            return compareValues(o2.amaInfo?.isActive, o1.amaInfo?.isActive)
        }
    }
}
