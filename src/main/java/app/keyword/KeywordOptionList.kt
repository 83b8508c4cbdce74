/*
 * Holds one category's keywords and those already checked, as one adapter row.
 */
package app.keyword

import app.keyword2.CategoryType
import app.keyword2.Keyword

internal data class KeywordOptionList(
    val categoryType: CategoryType,
    val candidates: List<Keyword>,
    val checkedCandidates: List<Keyword>
)
