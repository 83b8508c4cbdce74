/*
 * Loads scenario search results page by page and publishes them to three shared flows: the total
 * match count, whether more pages can be requested, and the PagingData the list shows. load starts
 * a new query and must run before loadMore, which reuses the stored query, offset and total. Both
 * methods append to one in-memory list and republish the whole list each time.
 */
package app.search

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import state.ChatStateHolder
import outbound.RequestSender
import scenario.ScenarioSummary
import app.search2.SearchScenarioList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SearchPager(
    private val searchResultCountFlow: MutableStateFlow<Int>,
    private val loadMoreAvailable: MutableStateFlow<Boolean>,
    private val searchResultState: MutableStateFlow<PagingData<ScenarioSummary>>,
) {
    private var query: String = ""
    /**
     * Offset for the next request, kept equal to items.size after each fetch.
     */
    private var currentCount: Int = 0
    private var totalCount: Int = 0
    private val items = mutableListOf<ScenarioSummary>()

    suspend fun load(q: String) {
        query = q
        currentCount = 0
        totalCount = 0
        items.clear()
        // Loading states are published while the first page is in flight, replacing any earlier
        // results.
        searchResultState.value = PagingData.empty(
            LoadStates(LoadState.Loading, LoadState.Loading, LoadState.Loading),
            LoadStates(LoadState.Loading, LoadState.Loading, LoadState.Loading),
        )
        with(fetch(q, currentCount, PAGE_SIZE)) {
            items.addAll(this?.scenarioList.orEmpty())
            totalCount = this?.scenarioCount ?: 0
            searchResultCountFlow.emit(totalCount)
        }
        currentCount = items.size
        // With PAGE_SIZE 18: a full first page of 18 out of 18 still reports more, 10 of 10
        // reports none, and a timed-out fetch gives 0 of 0 and reports none.
        val hasMoreData = items.size == PAGE_SIZE || items.size != totalCount
        loadMoreAvailable.value = hasMoreData
        searchResultState.value = PagingData.from(
            items,
            LoadStates(
                LoadState.NotLoading(true),
                LoadState.NotLoading(true),
                LoadState.NotLoading(hasMoreData)
            )
        )
    }

    suspend fun loadMore() {
        // Relies on load having set query and totalCount; a null fetch adds nothing, so the flags
        // come out as before.
        items.addAll(fetch(query, currentCount, PAGE_SIZE)?.scenarioList.orEmpty())
        currentCount = items.size
        // For 40 matches, pages give 18, then 36 (more), then 40 (no more).
        val hasMoreData = items.size != totalCount
        loadMoreAvailable.value = hasMoreData
        searchResultState.value = PagingData.from(
            items,
        )
    }

    // Sends the search request and waits up to 10 seconds for the matching result.
    private suspend fun fetch(
        query: String,
        offset: Int,
        count: Int,
    ): SearchScenarioList? = withContext(Dispatchers.IO) {
        // The trimmed text is both sent and matched against the reply's query, so spaces around
        // the caller's text do not prevent the match.
        val query = query.trim()
        return@withContext try {
            ChatStateHolder.searchScenarioListState.filter {
                it.query == query
            }.take(1).toFuture().apply {
                RequestSender.sendSearchQuery(query, offset, count)
            }.get(10, TimeUnit.SECONDS)
        } catch (ignored: TimeoutException) {
            null
        }
    }

    companion object {
        private const val PAGE_SIZE = 18
    }
}
