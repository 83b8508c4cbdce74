package app.search;

import androidx.paging.PagingData;

import scenario.ScenarioSummary;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Assisted factory for SearchPager: QuerySearchViewModel hands in the three flows the pager writes
 * its results to; the fragment component supplies the implementation.
 */
public interface SearchResultRepositoryFactory {
    SearchPager create(MutableStateFlow<Integer> searchResultCountFlow,
            MutableStateFlow<Boolean> loadMoreAvailable,
            MutableStateFlow<PagingData<ScenarioSummary>> searchResultState);
}
