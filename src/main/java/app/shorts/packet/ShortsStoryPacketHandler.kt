/*
 * Handles feed replies and emits each on its own MessageSubjects subject. These cover story lists,
 * single-story fetches, like, report and their undos, views and creator blocks. handle maps the
 * sub to one private method. Success replies that carry a story are parsed by
 * ShortsParser.parseStory and dropped when it returns null. Most failure replies are parsed from
 * the whole packet by a ShortsInteractionRequests method. View replies emit nothing: both are only
 * logged, and a failed view is also recorded to Crashlytics.
 */
package app.shorts.packet

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.model.system.Packet
import app.packet.handler.BasePacketHandler
import shorts.ShortsInteractionRequests
import shorts.ShortsParser
import app.bubble.state.MessageSubjects

object ShortsStoryPacketHandler : BasePacketHandler() {
    /**
     * This log tag is used only by the two view handlers.
     */
    private const val TAG = "ShortsFeedProcessor"

    enum class ShortsStoryPacketType(val wireName: String) {
        SHORTS_STORY_LIST("shorts_story_list"),
        OK_SHORTS_STORY("ok_shorts_story"),
        FAIL_SHORTS_STORY("fail_shorts_story"),
        OK_LIKE_SHORTS_STORY("ok_like_shorts_story"),
        FAIL_LIKE_SHORTS_STORY("fail_like_shorts_story"),
        OK_UNDO_LIKE_SHORTS_STORY("ok_undo_like_shorts_story"),
        FAIL_UNDO_LIKE_SHORTS_STORY("fail_undo_like_shorts_story"),
        OK_REPORT_SHORTS_STORY("ok_report_shorts_story"),
        FAIL_REPORT_SHORTS_STORY("fail_report_shorts_story"),
        OK_UNDO_REPORT_SHORTS_STORY("ok_undo_report_shorts_story"),
        FAIL_UNDO_REPORT_SHORTS_STORY("fail_undo_report_shorts_story"),
        OK_VIEW_SHORTS_STORY("ok_view_shorts_story"),
        FAIL_VIEW_SHORTS_STORY("fail_view_shorts_story"),
        OK_BLOCK_CREATOR("ok_block_creator"),
        FAIL_BLOCK_CREATOR("fail_block_creator"),
        OK_UNDO_BLOCK_CREATOR("ok_undo_block_creator"),
        FAIL_UNDO_BLOCK_CREATOR("fail_undo_block_creator")
    }

    /**
     * Each known sub has its own method, and anything else is ignored.
     */
    override fun handle(packet: Packet) {
        when (packet.sub) {
            ShortsStoryPacketType.SHORTS_STORY_LIST.wireName ->
                handleShortsStoryList(packet)
            ShortsStoryPacketType.OK_SHORTS_STORY.wireName ->
                handleOkShortsStory(packet)
            ShortsStoryPacketType.FAIL_SHORTS_STORY.wireName ->
                handleFailShortsStory(packet)
            ShortsStoryPacketType.OK_LIKE_SHORTS_STORY.wireName ->
                handleOkLikeShortsStory(packet)
            ShortsStoryPacketType.FAIL_LIKE_SHORTS_STORY.wireName ->
                handleFailLikeShortsStory(packet)
            ShortsStoryPacketType.OK_UNDO_LIKE_SHORTS_STORY.wireName ->
                handleOkUndoLikeShortsStory(packet)
            ShortsStoryPacketType.FAIL_UNDO_LIKE_SHORTS_STORY.wireName ->
                handleFailUndoLikeShortsStory(packet)
            ShortsStoryPacketType.OK_REPORT_SHORTS_STORY.wireName ->
                handleOkReportShortsStory(packet)
            ShortsStoryPacketType.FAIL_REPORT_SHORTS_STORY.wireName ->
                handleFailReportShortsStory(packet)
            ShortsStoryPacketType.OK_UNDO_REPORT_SHORTS_STORY.wireName ->
                handleOkUndoReportShortsStory(packet)
            ShortsStoryPacketType.FAIL_UNDO_REPORT_SHORTS_STORY.wireName ->
                handleFailUndoReportShortsStory(packet)
            ShortsStoryPacketType.OK_VIEW_SHORTS_STORY.wireName ->
                handleOkViewShortsStory(packet)
            ShortsStoryPacketType.FAIL_VIEW_SHORTS_STORY.wireName ->
                handleFailViewShortsStory(packet)
            ShortsStoryPacketType.OK_BLOCK_CREATOR.wireName ->
                handleOkBlockCreator(packet)
            ShortsStoryPacketType.FAIL_BLOCK_CREATOR.wireName ->
                handleFailBlockCreator(packet)
            ShortsStoryPacketType.OK_UNDO_BLOCK_CREATOR.wireName ->
                handleOkUndoBlockCreator(packet)
            ShortsStoryPacketType.FAIL_UNDO_BLOCK_CREATOR.wireName ->
                handleFailUndoBlockCreator(packet)
            else -> {
                // no-op
            }
        }
    }

    private fun handleShortsStoryList(packet: Packet) {
        // The list is published without a null check. Single-story replies, by contrast, are
        // dropped when parseStory returns null.
        val storyList = ShortsParser.parseStoryList(packet.value)
        MessageSubjects.storyList.onNext(storyList)
    }

    private fun handleOkShortsStory(packet: Packet) {
        val story = ShortsParser.parseStory(packet.value) ?: return
        MessageSubjects.storyFetched.onNext(story)
    }

    private fun handleFailShortsStory(packet: Packet) {
        // Expects shorts_story_id as a Double, and toInt truncates it, so 42.0 becomes 42. A
        // missing or non-Double value makes the cast throw.
        val storyId = (packet.value["shorts_story_id"] as Double).toInt()
        // A missing reason becomes the text "null" through toString instead of dropping the
        // packet.
        val reason = packet.value["reason"].toString()
        MessageSubjects.storyFailures.onNext(
            storyId to reason
        )
    }

    private fun handleOkLikeShortsStory(packet: Packet) {
        val story = ShortsParser.parseStory(packet.value) ?: return
        MessageSubjects.likeResults.onNext(story)
    }

    private fun handleFailLikeShortsStory(packet: Packet) {
        // The whole packet, not only its value map, goes to the parser, and the result is
        // published as is.
        val pair = ShortsInteractionRequests.parseStoryLike(packet)
        MessageSubjects.likeFailures.onNext(pair)
    }

    /**
     * Undo-like mirrors like: a parsed story on success, and a parsed packet on failure.
     */
    private fun handleOkUndoLikeShortsStory(packet: Packet) {
        val story = ShortsParser.parseStory(packet.value) ?: return
        MessageSubjects.undoLikeResults.onNext(story)
    }

    private fun handleFailUndoLikeShortsStory(packet: Packet) {
        val pair = ShortsInteractionRequests.parseStoryUndoLike(packet)
        MessageSubjects.undoLikeFailures.onNext(pair)
    }

    /**
     * Report and undo-report follow the same success and failure shape as like, each on its own
     * subjects.
     */
    private fun handleOkReportShortsStory(packet: Packet) {
        val story = ShortsParser.parseStory(packet.value) ?: return
        MessageSubjects.reportResults.onNext(story)
    }

    private fun handleFailReportShortsStory(packet: Packet) {
        val pair = ShortsInteractionRequests.parseStoryReport(packet)
        MessageSubjects.reportFailures.onNext(pair)
    }

    private fun handleOkUndoReportShortsStory(packet: Packet) {
        val story = ShortsParser.parseStory(packet.value) ?: return
        MessageSubjects.undoReportResults.onNext(story)
    }

    private fun handleFailUndoReportShortsStory(packet: Packet) {
        val pair = ShortsInteractionRequests.parseStoryUndoReport(packet)
        MessageSubjects.undoReportFailures.onNext(pair)
    }

    private fun handleOkViewShortsStory(packet: Packet) {
        // The reply is only logged at debug level, and a successful view emits to no subject.
        Log.d(TAG, "onOkViewShortsStory: ${packet.value}")
    }

    private fun handleFailViewShortsStory(packet: Packet) {
        Log.d(TAG, "onFailViewShortsStory: ${packet.value}")
        // A failed view is recorded to Crashlytics as a non-fatal exception whose message embeds
        // the whole payload.
        FirebaseCrashlytics.getInstance().recordException(
            Exception("onFailViewShortsStory: ${packet.value}")
        )
    }

    private fun handleOkBlockCreator(packet: Packet) {
        // creator_id must be a String here. Unlike the as? checks in the creator handlers, a
        // missing or differently typed value makes this cast throw instead of returning.
        val creatorId = packet.value["creator_id"] as String
        MessageSubjects.blockResults.onNext(creatorId)
    }

    private fun handleFailBlockCreator(packet: Packet) {
        // Block failures are parsed from the whole packet, like the story interaction failures.
        val pair = ShortsInteractionRequests.parseCreatorBlock(packet)
        MessageSubjects.blockFailures.onNext(pair)
    }

    private fun handleOkUndoBlockCreator(packet: Packet) {
        // The same String requirement on creator_id applies as in the block success.
        val creatorId = packet.value["creator_id"] as String
        MessageSubjects.undoBlockResults.onNext(creatorId)
    }

    private fun handleFailUndoBlockCreator(packet: Packet) {
        // Undo-block failures take the same path as block failures, on undoBlockFailures.
        val pair = ShortsInteractionRequests.parseCreatorUndoBlock(packet)
        MessageSubjects.undoBlockFailures.onNext(pair)
    }
}
