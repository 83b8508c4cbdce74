package app.search2

/**
 * scenarioCount is nullable and separate from scenarioList.size; handle absence explicitly.
 */
data class SearchScenarioList(
    val query: String,
    val keywordCategoryList: List<SearchKeywordCategory>,
    val scenarioList: List<SearchCategoryScenario>,
    val scenarioCount: Int?,
    val createdAt: Long
)
