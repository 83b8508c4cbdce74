/*
 * Keeps the user's selected keyword categories, merges them with base categories from
 * ChatStateHolder into option lists, and sends debounced keyword searches through RequestSender.
 * Search results from ChatStateHolder pass a filter that keeps only results matching the current
 * selection. resolveKeywords then turns those results into scenario lists and clears the loading
 * flag. Each of the two MediatorLiveData outputs listens to two sources, so a change on either
 * side recomputes it.
 */
package app.keyword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import state.ChatStateHolder
import app.keyword2.CategoryType
import app.keyword2.KeywordCategory
import app.search2.SearchScenarioList
import app.theme2.debounceClicks
import io.reactivex.rxjava3.core.BackpressureStrategy
import outbound.RequestSender
import scenario.ScenarioSummary

/**
 * 필터에서 선택된 키워드에 대한 관련 시나리오를 검색하여 LiveData로 발행
 * @param initialKeywordCategoryList 초기 필터(키워드)
 */
internal class KeywordViewModel(initialKeywordCategoryList: List<KeywordCategory>) : ViewModel() {

    /**
     * 최신 기본 카테고리 리스트
     */
    private val baseCategories: LiveData<List<KeywordCategory>> = ChatStateHolder.keywordCategories
        .map { it as List<KeywordCategory> }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * 기본 카테고리와 선택된 키워드를 합친 리스트
     */
    val selectedCategories = MediatorLiveData<List<KeywordOptionList>>()

    /**
     * 키워드 변동 사항은 loadingState를 치환
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * ui에서 관련있는 키워드 리스트를 관리
     */
    private val _keywordCategories = MutableLiveData<List<KeywordCategory>>()
    val keywordCategories: LiveData<List<KeywordCategory>> get() = _keywordCategories

    init {
        // Property initializers and init blocks run in textual order, so the selection holds the
        // initial list before the mediators are attached below.
        _keywordCategories.value = initialKeywordCategoryList
    }

    /**
     * 검색 결과 중 현재 선택된 키워드와 일치하는 결과만 통과
     */
    private val searchResult = ChatStateHolder.searchScenarioListState
        .filter { state ->
            val searchState = keywordCategories.value ?: emptyList()
            // A result with an empty category list always passes.
            if (state.keywordCategoryList?.isEmpty() == true) return@filter true
            // Every searched category needs a selected category with the same label, and each
            // keyword list must contain the other. So ["a","b"] matches ["b","a"], but ["a"] does
            // not match ["a","b"]. Selected categories missing from the result do not block it.
            state.keywordCategoryList!!.all {searched ->
                searchState.firstOrNull { it.categoryType.label == searched.categoryType.label }.let {select ->
                    if(select == null) return@all false
                    return@let select.list.containsAll(searched.list) && searched.list.containsAll(select.list)
                }
            }
        }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * 검색 결과에서 현재 키워드와 일치하는 시나리오 리스트
     */
    val searchedCategories = MediatorLiveData<List<ScenarioSummary>>()

    /**
     * Invoked like a function with the category list to search; timing follows debounceClicks with
     * 500 and the ViewModel scope.
     */
    private val searchDebouncer = debounceClicks(500, viewModelScope) { RequestSender.sendKeywordSearch(it as List<KeywordCategory>) }

    init {
        // The two mediators share keywordCategories as a source, so one selection change updates
        // both the option lists and the scenario list.
        selectedCategories.addSource(baseCategories) { onSelectedKeywords(selectedCategories, it) }
        selectedCategories.addSource(keywordCategories) { onKeywordCategoriesChanged(selectedCategories, it) }
        searchedCategories.addSource(searchResult) { onSearchResultChanged(searchedCategories, it) }
        searchedCategories.addSource(keywordCategories) { onSearchResultKeywordsChanged(searchedCategories, it) }
        // 검색
        if (initialKeywordCategoryList.isNotEmpty()) {
            // Loading stays on until resolveKeywords handles a search result or a selection
            // change.
            _loading.value = true
            searchDebouncer(initialKeywordCategoryList)
        }
    }

    // 기본카테고리와 선택된 키워드를 합친다.
    private fun combineCategories(list: List<KeywordCategory>?, userKeywords: List<KeywordCategory>): List<KeywordOptionList> {
        // Etc is excluded and the rest is sorted by code. Selected keywords are matched by
        // categoryType here, not by label as in the filter. A null base list yields an empty list.
        val optionList = list?.filter {it.categoryType != CategoryType.Etc}
            ?.sortedBy { it.categoryType.code }
            ?.map {
            KeywordOptionList(
                it.categoryType,
                it.list,
                userKeywords.firstOrNull { user -> user.categoryType == it.categoryType }?.list ?: emptyList())
        }
        return optionList ?: emptyList()
    }

    // 검색 결과가 현재 키워드와 일치하면 시나리오 리스트를 돌려주고 로딩을 끈다.
    private fun resolveKeywords(searchList: SearchScenarioList?, keywordCategoryList: List<KeywordCategory>) : List<ScenarioSummary>? {
        // Compares whole KeywordCategory elements with equals in both directions, so keyword order
        // inside a category can matter here though not in the filter.
        val isResolved = searchList?.keywordCategoryList?.let { keywordCategory ->
            keywordCategory.containsAll(keywordCategoryList) && keywordCategoryList.containsAll(searchList?.keywordCategoryList?: emptyList())
        } ?: false

        // Returns null when there is no selection or no match, so the handlers keep the previous
        // scenario list. Loading is turned off in every case.
        return (if (keywordCategoryList.isNotEmpty() && isResolved) {
            searchList?.scenarioList ?: emptyList()
        } else null)
            .also { _loading.value = false }
    }

    /**
     * Drops every occurrence of the keyword in that category and removes categories left empty.
     * For example, [Place:["x"]] minus "x" becomes [], so no search is sent.
     */
    fun removeKeyword(categoryType: CategoryType, keyword: String) {
        val keywordCategoryList = keywordCategories.value ?: emptyList()
        if (keywordCategoryList.isEmpty()) return
        if (keywordCategoryList.none { it.categoryType == categoryType }) return
        _loading.value = true
        // 키워드 필터링 하여 담기
        val removedKeywordCategoryList = keywordCategoryList.map {
            if (it.categoryType == categoryType) it.copy(list = it.list.filter { listItem -> listItem != keyword })
            else it
        }.filter { it.list.isNotEmpty() }
        // 기존 키워드 리스트가 비어있지 않은 경우 검색. 없는 경우 바로 로딩 끄기
        if (removedKeywordCategoryList.isNotEmpty())
            searchDebouncer(removedKeywordCategoryList)
        else _loading.value = false
        // uiState 업데이트
        _keywordCategories.value = removedKeywordCategoryList
    }

    /**
     * The keyword is appended without checking for an existing equal keyword, and a search is
     * always sent.
     */
    fun addKeyword(categoryType: CategoryType, keyword: String) {
        _loading.value = true
        val keywordCategoryList = keywordCategories.value ?: emptyList()
        //선택된 키워드가 기존에 선택된 것인지 비교하여 유무에 따라 추가된 키워드 리스트 작성
        val addedKeywordCategoryList = if (keywordCategoryList.any {it.categoryType == categoryType}) {
            //기존에 선택되었던 카테고리 타입이었던 경우에는 -> 새로운 키워드 추가한다.(copy 사용)
            keywordCategoryList.map {
                if (it.categoryType == categoryType) it.copy(list = it.list + listOf(keyword))
                else it
            }
        }
        //기존에 선택된 키워드의 카테고리 타입이 아니었던 경우에는 -> 키워드 카테고리 타입을 추가한다.
        else keywordCategoryList + listOf(KeywordCategory(categoryType = categoryType, list = listOf(keyword)))
        // uiState 업데이트
        _keywordCategories.value = addedKeywordCategoryList
        searchDebouncer(addedKeywordCategoryList)
    }

    /**
     * Sends no search. The empty selection makes resolveKeywords return null, so
     * searchedCategories keeps its last list.
     */
    fun clearKeywords() {
        _loading.value = true
        _keywordCategories.value = emptyList()
        _loading.value = false
    }

    /**
     * These handlers are extensions declared inside the class, so they can reach private members
     * such as combineCategories and searchResult.
     */
    companion object {

        private fun KeywordViewModel.onSelectedKeywords(
            categories: MediatorLiveData<List<KeywordOptionList>>,
            list: List<KeywordCategory>?
        ) {
            // Recomputes the option lists from the new base list and the current selection.
            categories.value = combineCategories(list, keywordCategories.value ?: emptyList())
        }

        private fun KeywordViewModel.onSearchResultChanged(
            searches: MediatorLiveData<List<ScenarioSummary>>,
            result: SearchScenarioList?
        ) {
            // Uses the current selection to decide whether the new result applies.
            resolveKeywords(result, keywordCategories.value ?: emptyList())?.let {
                searches.value = it
            }
        }

        private fun KeywordViewModel.onKeywordCategoriesChanged(
            userState: MediatorLiveData<List<KeywordOptionList>>,
            list: List<KeywordCategory>?
        ) {
            // Uses the last base list, which may still be null before ChatStateHolder emits.
            userState.value = combineCategories(baseCategories.value, list!!)
        }

        private fun KeywordViewModel.onSearchResultKeywordsChanged(
            searches: MediatorLiveData<List<ScenarioSummary>>,
            list: List<KeywordCategory>?
        ) {
            // Re-checks the last filtered result against the new selection.
            resolveKeywords( searchResult.value, list!!)?.let {
                searches.value = it
            }
        }
    }

    /**
     * Carries the initial selection into the ViewModel, since the provider cannot pass constructor
     * arguments.
     */
    class Factory(private val initialKeywordCategoryList: List<KeywordCategory>): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class leads to IllegalArgumentException.
            if(modelClass.isAssignableFrom(KeywordViewModel::class.java))
                return KeywordViewModel(initialKeywordCategoryList) as T
            else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
