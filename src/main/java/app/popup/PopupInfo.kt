/*
 * Holds popup text fields and maps the raw type string to a PopupType.
 */
package app.popup

data class PopupInfo(
    val type: String?,
    val icon: String?,
    val backgroundImage: String?,
    val title: String?,
    val subTitle: String?,
    val message: String?,
    val footnote: String?
) {
    enum class PopupType { RANKING, MAINTAIN, NONE }
    fun getPopupType(): PopupType {
        // Matching is exact and case-sensitive; null or any other string yields NONE.
        return when (type) {
            "ranking" -> PopupType.RANKING
            "maintain" -> PopupType.MAINTAIN
            else -> PopupType.NONE
        }
    }

    companion object
}
