/*
 * Groups the keywords under one category type into a serializable pair.
 */
package app.keyword2

import java.io.Serializable

data class KeywordCategory(val categoryType: CategoryType, val list: List<Keyword>) : Serializable {
    companion object {
        private const val serialVersionUID = -5862666492752084360L
    }
}
