/*
 * Maps search error codes to SearchErrorType entries by exact, case-sensitive match.
 */
package story

enum class SearchErrorType(val code: String) {
    NoQueryString("no_query_string"),
    KeywordTooShort("keyword_too_short"),
    Others("others");

    companion object {
        /**
         * Any unknown code falls back to Others instead of throwing.
         */
        fun fromCode(code: String) =
            entries.firstOrNull { it.code == code } ?: Others
    }
}
