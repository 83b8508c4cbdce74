/*
 * Describes a shorts scenario with its actors and AI-assistant flag; sample prompts default to
 * empty.
 */
package app.shorts.model

import com.jalnelia.picka.model.shorts.ShortsActorInfo

data class ShortsScenarioInfo(
    val scenarioId: Int,
    val title: String,
    val imageUrl: String,
    val actorInfoList: List<ShortsActorInfo>,
    val isAvailableAiAssistant: Boolean,
    val samplePromptList: List<String> = emptyList(),
)
