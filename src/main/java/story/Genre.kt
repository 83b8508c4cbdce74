package story

/**
 * Equality compares id, name and description together, not id alone.
 */
data class Genre(
    val id: Int,            // 장르 ID
    val name: String,       // 장르 이름
    val description: String // 장르 설명
)
