package story

/**
 * Only genre is var, so it can be replaced after construction.
 */
data class StoryItem (
    val type: ItemSize, // 아이템 사이즈
    val scenarioId: Int,// 시나리오 ID
    val title: String,  // 이야기 제목
    val image: String,  // 이야기 이미지
    var genre: List<Genre>,// 장르 컬랙션
    val lock: Boolean   // 잠금 여부
)
