/*
 * Maps item size codes to ItemSize entries, ignoring letter case.
 */
package story

/**
 * 이야기 아이템 레이블
 */
enum class ItemSize(val code: String) {
    BIG("big"),
    NORMAL("normal"),
    SMALL("small");

    companion object {
        fun fromCode(code: String) =
            entries.first {
                it.code.equals(code, ignoreCase = true)
            }
    }
}
