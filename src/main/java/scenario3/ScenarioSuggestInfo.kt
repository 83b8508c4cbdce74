/*
 * Pairs an actor's name, image and dialogue with suggested scenarios.
 */
package scenario3

data class ScenarioSuggestInfo(
    val actorName: String,
    val actorImage: String,
    val actorDialogue: String,
    val scenarioList: List<SuggestedScenarioInfo>
)
