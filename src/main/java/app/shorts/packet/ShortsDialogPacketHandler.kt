/*
 * Turns replies about creator-profile updates, scenario lists, dialog generation and story
 * creation or update into emissions, mostly on ScenarioSubjects. All the work sits in one when
 * over packet.sub. Parsing is left to ShortsPacketBuilder, ShortsStoryRequests and ShortsParser,
 * and this object only chooses the subject. Dialog-generation events are each wrapped in OneShot
 * before emission: make replies, parts, completion, completion failure and cancel. Creator,
 * scenario and story results are emitted bare. A sub that matches no entry falls through the when
 * and emits nothing.
 */
package app.shorts.packet

import com.jalnelia.picka.model.shorts.ShortsDialogInfo
import com.jalnelia.picka.model.system.Packet
import com.jalnelia.picka.model.shorts.prompt.DialogMakeResult
import app.packet.handler.BasePacketHandler
import oneshot.OneShot
import shorts.ShortsPacketBuilder
import shorts.ShortsParser
import shorts.ShortsStoryRequests
import app.bubble.state.RoomSubjects
import app.bubble.state.ScenarioSubjects
import com.jalnelia.picka.model.shorts.statup.FailUpdateCreatorInfoReason

object ShortsDialogPacketHandler : BasePacketHandler() {
    /**
     * The dispatcher routes exactly these names here, and each entry has a matching branch in
     * handle.
     */
    enum class ShortsDialogPacketType(val wireName: String) {
        OK_UPDATE_CREATOR_INFO("ok_update_creator_info"),
        FAIL_UPDATE_CREATOR_INFO("fail_update_creator_info"),
        SHORTS_SCENARIOS("shorts_scenarios"),
        OK_MAKE_SHORTS_DIALOG("ok_make_shorts_dialog"),
        FAIL_MAKE_SHORTS_DIALOG("fail_make_shorts_dialog"),
        SHORTS_DIALOG_PARTS("shorts_dialog_parts"),
        COMPLETE_MAKE_SHORTS_DIALOG("complete_make_shorts_dialog"),
        FAIL_COMPLETE_MAKE_SHORTS_DIALOG("fail_complete_make_shorts_dialog"),
        OK_CANCEL_SHORTS_DIALOG("ok_cancel_shorts_dialog"),
        OK_CREATE_SHORTS_STORY("ok_create_shorts_story"),
        FAIL_CREATE_SHORTS_STORY("fail_create_shorts_story"),
        OK_UPDATE_SHORTS_STORY("ok_update_shorts_story"),
        FAIL_UPDATE_SHORTS_STORY("fail_update_shorts_story")
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            // Unlike the creator-info reply, this writes creatorInfo without comparing creatorId, and
            // it always publishes to all three subjects.
            ShortsDialogPacketType.OK_UPDATE_CREATOR_INFO.wireName -> {
                // The return leaves handle entirely, so an update that fails to parse emits to
                // none of the three subjects.
                val creatorInfo = ShortsPacketBuilder.parseCreatorInfo(packet.value) ?: return
                ScenarioSubjects.creatorInfoUpdates.onNext(creatorInfo)
                ScenarioSubjects.creatorInfo.onNext(creatorInfo)
                RoomSubjects.creatorInfoResults.onNext(creatorInfo)
            }
            // This branch always emits, even when the packet has no reason field. That case is
            // left to parseReason and FailUpdateCreatorInfoReason.from.
            ShortsDialogPacketType.FAIL_UPDATE_CREATOR_INFO.wireName ->
                ScenarioSubjects.creatorInfoUpdateFailures.onNext(
                    FailUpdateCreatorInfoReason.from(ShortsPacketBuilder.parseReason(packet.value))
                )
            ShortsDialogPacketType.SHORTS_SCENARIOS.wireName ->
                ScenarioSubjects.scenarios.onNext(
                    ShortsStoryRequests.parseScenarios(packet.value)
                )
            // Success and failure share dialogMakeReplies as a (Boolean, String) pair, and the
            // Boolean tells subscribers which one arrived.
            ShortsDialogPacketType.OK_MAKE_SHORTS_DIALOG.wireName ->
                ScenarioSubjects.dialogMakeReplies.onNext(
                    OneShot(true to "")
                )
            ShortsDialogPacketType.FAIL_MAKE_SHORTS_DIALOG.wireName -> {
                // A reason that is missing or not a String still emits the failure, with an empty
                // message. The creator handlers, in contrast, drop such packets.
                val message = packet.value["reason"] as? String ?: ""
                ScenarioSubjects.dialogMakeReplies.onNext(
                    OneShot(false to message)
                )
            }
            // Parts and the completed dialog share dialogMakeResults, and subscribers tell them apart by
            // the DialogMakeResult subtype.
            ShortsDialogPacketType.SHORTS_DIALOG_PARTS.wireName ->
                ScenarioSubjects.dialogMakeResults.onNext(
                    OneShot(DialogMakeResult.Loading(ShortsStoryRequests.parseDialogParts(packet.value)))
                )
            ShortsDialogPacketType.COMPLETE_MAKE_SHORTS_DIALOG.wireName -> {
                val info: ShortsDialogInfo = ShortsStoryRequests.parseDialogInfo(packet.value)
                ScenarioSubjects.dialogMakeResults.onNext(
                    OneShot(DialogMakeResult.Success(info))
                )
            }
            // A completion failure goes to dialogCompleteFailures, not dialogMakeResults, so the parts and complete
            // stream never carries this error.
            ShortsDialogPacketType.FAIL_COMPLETE_MAKE_SHORTS_DIALOG.wireName ->
                ScenarioSubjects.dialogCompleteFailures.onNext(
                    OneShot(ShortsStoryRequests.parseDialogMakeError(packet.value))
                )
            // Only a successful cancel has a wire name, so dialogCancels only ever receives true.
            ShortsDialogPacketType.OK_CANCEL_SHORTS_DIALOG.wireName ->
                ScenarioSubjects.dialogCancels.onNext(OneShot(true))
            ShortsDialogPacketType.OK_CREATE_SHORTS_STORY.wireName -> {
                // This return also exits handle, so a created story that fails to parse emits
                // nothing.
                val story = ShortsParser.parseStory(packet.value) ?: return
                ScenarioSubjects.storyCreateResults.onNext(story)
            }
            // The failure payload is parsed as a moderation result rather than as a plain reason
            // string.
            ShortsDialogPacketType.FAIL_CREATE_SHORTS_STORY.wireName ->
                ScenarioSubjects.storyCreateFailures.onNext(
                    ShortsStoryRequests.parseModerationResult(packet.value)
                )
            // Uses ShortsStoryRequests.parseShortsStory, not the ShortsParser.parseStory used for
            // creation. A null result skips the emission through let.
            ShortsDialogPacketType.OK_UPDATE_SHORTS_STORY.wireName ->
                ShortsStoryRequests.parseShortsStory(packet.value)?.let {
                    ScenarioSubjects.storyUpdateResults.onNext(it)
                }
            // The failure is emitted with whatever getReason returns; no field is checked here
            // first.
            ShortsDialogPacketType.FAIL_UPDATE_SHORTS_STORY.wireName ->
                ScenarioSubjects.storyUpdateFailures.onNext(ShortsStoryRequests.getReason(packet.value))
        }
    }
}
