/*
 * An immutable search result: a query with keyword categories, scenario summaries, an optional
 * count and a creation time.
 */
package app.search2

import app.keyword2.KeywordCategory
import scenario.ScenarioSummary

data class SearchScenarioList(
    val query: String,
    val keywordCategoryList: List<KeywordCategory>,
    val scenarioList: List<ScenarioSummary>,
    val scenarioCount: Int?,
    val createdAt: Long
)
