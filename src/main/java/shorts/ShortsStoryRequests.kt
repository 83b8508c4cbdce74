/*
 * Builds the serialized requests for making shorts stories: the scenario list, dialog generation
 * and its cancellation, and story creation and update. It also turns reply value maps into
 * scenario, dialog, story, moderation and error models. Each builder stamps the current send and
 * ack numbers from the same PacketSequencer as the interaction requests and then advances sendSeq
 * by one. Several parsers cast required fields directly and throw when one is absent or of another
 * type. Optional fields fall back to empty lists, empty strings or a default case. Message, actor
 * and story parsing are handed to ShortsParser.
 */
package shorts

import app.packet2.PacketSequencer
import app.shorts.model.ShortsDialogParts
import app.shorts.model.ShortsScenarioInfo
import app.shorts.model.ShortsStoryInfo
import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import com.jalnelia.picka.model.shorts.prompt.DialogMakeErrorType
import tarot.wordcheck.ModerationReason
import tarot.wordcheck.WordCheckResult

object ShortsStoryRequests: PacketSerializer {
    fun requestScenarios(): String {
        val sequencer = PacketSequencer
        // An empty map sends the request with no payload fields.
        val packet = Packet("", sequencer.sendSeq, sequencer.ackSeq, "shorts", "req_shorts_scenarios", mapOf())
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun makeDialog(
        scenarioId: Int,
        actorList: List<Any>,
        relationships: String,
        prompt: String
    ): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "", sequencer.sendSeq, sequencer.ackSeq, "shorts", "make_dialog", mapOf(
                "scenario_id" to scenarioId,
                "actor_list" to actorList,
                "relationships" to relationships,
                "prompt" to prompt
            )
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun cancelDialog(): String {
        val sequencer = PacketSequencer
        // The payload is empty, so the request does not name which make_dialog request it cancels.
        val packet = Packet("", sequencer.sendSeq, sequencer.ackSeq, "shorts", "cancel_dialog", mapOf())
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun createShortsStory(shortsStoryInfo: ShortsStoryInfo): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "create_shorts_story",
            mapOf(
                "scenario_id" to shortsStoryInfo.scenarioId,
                "actor_list" to shortsStoryInfo.actorList,
                "main_actor" to shortsStoryInfo.mainActor?.who.orEmpty(),
                // a list of message maps, or an empty ShortsDialogInfo when there are no messages
                "shorts_dialog_info" to (shortsStoryInfo.shortsDialogInfo?.shortsMessageList?.map {
                    mapOf(
                        "who" to it.who,
                        "message" to it.message,
                        "type" to it.type?.value
                    )
                } ?: ShortsDialogInfo(listOf())),
                "title" to shortsStoryInfo.title.orEmpty(),
                "description" to shortsStoryInfo.description,
                "keyword" to shortsStoryInfo.keyword,
                "background_color" to shortsStoryInfo.backgroundColor,
                "is_publish" to shortsStoryInfo.isPublish
            )
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun updateShortsStory(shortsStoryId: Int, backgroundColor: String, description: String, isPublish: Boolean): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "update_shorts_story",
            mapOf(
                "shorts_story_id" to shortsStoryId,
                "background_color" to backgroundColor,
                "description" to description,
                "publish" to isPublish
            )
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseScenarios(value: Map<String, Any>): List<ShortsScenarioInfo> {
        // A missing or non-list "scenarios" gives an empty list. Each element, though, must be a
        // map holding a "shorts_scenario_info" map, or the cast throws.
        return value["scenarios"]?.let { scenariosRaw ->
            (scenariosRaw as? List<*>)?.map { scenario ->
                parseScenario((scenario as? Map<*, *>)?.get("shorts_scenario_info") as Map<String, Any>)
            }
        }.orEmpty()
    }

    fun parseDialogInfo(value: Map<String, Any>): ShortsDialogInfo {
        return (value["shorts_dialog_info"] as Map<String, Any>).let { infoRaw ->
            ShortsDialogInfo(
                (infoRaw["message_info_list"] as List<*>).mapIndexed { index, messageRaw ->
                    ShortsParser.parseMessage(index, messageRaw as Map<String, Any>)
                }
            )
        }
    }

    fun parseDialogParts(value: Map<String, Any>): ShortsDialogParts {
        return (value["shorts_dialog_parts"] as Map<String, Any>).let { partsRaw ->
            ShortsDialogParts(
                (partsRaw["index"] as Double).toInt(),
                (partsRaw["message_info_list"] as List<*>).mapIndexed { index, messageRaw ->
                    ShortsParser.parseMessage(index, messageRaw as Map<String, Any>)
                }
            )
        }
    }

    fun getReason(value: Map<String, Any>): String {
        // A missing or non-string reason yields an empty string.
        return value["reason"] as? String ?: ""
    }

    // word moderation result parser
    fun parseModerationResult(value: Map<String, Any>): WordCheckResult {
        // The reason is upper-cased before valueOf, so "not_allowed_word" resolves to
        // NOT_ALLOWED_WORD.
        val reason = ModerationReason.valueOf(
            (value["reason"] as? String ?: "").uppercase()
        )
        return when(reason) {
            ModerationReason.NOT_ALLOWED_WORD -> {
                (value["filtered_word_list"] as List<*>).map {
                    it as String
                }.let {
                    WordCheckResult.NotAllowedWord(it)
                }
            }
            else -> {
                // Every other moderation reason counts as allowed.
                WordCheckResult.Allowed
            }
        }
    }

    fun parseDialogMakeError(value: Map<String, Any>): DialogMakeErrorType {
        val reasonValue = value["reason"] as? String ?: ""
        // The raw reason text is compared with each case's value. Any other text, including a
        // missing reason, becomes GPT_ERROR.
        return when(reasonValue) {
            DialogMakeErrorType.DANGEROUS.value -> DialogMakeErrorType.DANGEROUS
            DialogMakeErrorType.OTHER.value -> DialogMakeErrorType.OTHER
            else -> DialogMakeErrorType.GPT_ERROR
        }
    }

    fun parseShortsStory(value: Map<String, Any>): ShortsStoryInfo? {
        // The nullable result of ShortsParser.parseStory is returned unchanged.
        return ShortsParser.parseStory(value)
    }

    private fun parseScenario(scenario: Map<String, Any>): ShortsScenarioInfo {
        // Every field except sample_prompts is required; a missing or mistyped one makes its cast
        // throw. Numbers arrive as Double and are truncated with toInt.
        return ShortsScenarioInfo(
            (scenario["scenario_id"] as Double).toInt(),
            scenario["title"] as String,
            scenario["image"] as String,
            (scenario["actor_list"] as List<*>).map { actorRaw ->
                ShortsParser.parseActor(actorRaw as Map<String, Any>)
            },
            scenario["is_available_ai_assistant"] as Boolean,
            (scenario["sample_prompts"] as? List<*>)?.map { it as String } ?: listOf()
        )
    }
}
