/*
 * Names the two search modes by their string values, and fromValue maps null or unknown values to
 * Query.
 */
package com.jalnelia.picka.ui.feature.main.story.section.search

enum class SearchType(val value: String) {
    Keyword("keyword"),
    Query("query");

    companion object SearchTypeCompanion {
        fun fromValue(value: String?): SearchType = SearchType.entries.find { it.value == value } ?: Query
    }
}
