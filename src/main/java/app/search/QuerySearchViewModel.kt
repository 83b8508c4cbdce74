/*
 * Holds the search screen's state: the query in a SavedStateHandle-backed LiveData, plus result
 * count, load-more flag and paged results in state flows. A repository built from those same flows
 * fills them while loading. search resets the flows and starts a load, and loadNextPage asks the
 * repository for more. Instances come from provideFactory through AssistedFactory.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import scenario.ScenarioSummary

class QuerySearchViewModel(
    initialQuery: String,
    savedStateHandle: SavedStateHandle,
    searchResultRepositoryFactory: SearchResultRepositoryFactory
) : ViewModel() {

    /**
     * Stored under "query" in the saved state, so a restored value can make init's search of the
     * same query return early.
     */
    private val queryLiveData: MutableLiveData<String> = savedStateHandle.getLiveData("query")

    private val resultCountState = MutableStateFlow(0)
    private val loadMoreAvailableState = MutableStateFlow(false)
    private val searchResults = MutableStateFlow(PagingData.empty<ScenarioSummary>())

    /**
     * Receives the same flow instances the fragment renders, so the repository's writes reach the
     * UI directly.
     */
    private val searchRepository = searchResultRepositoryFactory.create(
        resultCountState,
        loadMoreAvailableState,
        searchResults,
    )

    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    init {
        if (initialQuery.isNotEmpty()) {
            search(initialQuery)
        }
    }

    fun getResultCountState(): MutableStateFlow<Int> = resultCountState
    fun getLoadMoreAvailableState(): MutableStateFlow<Boolean> = loadMoreAvailableState
    fun getSearchResults(): MutableStateFlow<PagingData<ScenarioSummary>> = searchResults
    fun getQueryLiveData(): LiveData<String> = queryLiveData

    fun isValidQuery(query: String?): Boolean =
        query != null && query.trim().isNotEmpty()

    /**
     * Cancels both jobs before resetting the flows so an older load cannot write into the new
     * results; the query is set after the reset.
     */
    fun search(query: String): Job =
        viewModelScope.launch {
            // The same non-empty query is already showing
            if (query.isNotEmpty() && query == queryLiveData.value) {
                return@launch
            }

            loadJob?.cancel()
            loadMoreJob?.cancel()
            resultCountState.value = 0
            searchResults.value = PagingData.empty()
            queryLiveData.value = query
            loadJob = viewModelScope.launch {
                searchRepository.load(query)
            }
        }

    /**
     * Only the query is cleared, so searching the previous query again is no longer skipped as a
     * duplicate.
     */
    fun clearQuery() {
        queryLiveData.value = null
    }

    /**
     * Each call replaces loadMoreJob; only search cancels the latest one.
     */
    fun loadNextPage(): Job =
        viewModelScope.launch {
            searchRepository.loadMore()
        }.also { loadMoreJob = it }

    interface AssistedFactory {
        fun create(initialQuery: String): QuerySearchViewModel
    }

    companion object {
        fun provideFactory(assistedFactory: AssistedFactory, query: String?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // A null query becomes "", so init starts no search; the cast assumes the
                    // requested class is this view model.
                    return assistedFactory.create(query ?: "") as T
                }
            }
    }
}
