package app.scenario

/**
 * 추천 시나리오 정보
 */
data class ScenarioRecommend(
    val recommendId: String,
    val targetScenarioId: Int,
    val imageList: List<String>,
    val descriptionList: List<String>
)
