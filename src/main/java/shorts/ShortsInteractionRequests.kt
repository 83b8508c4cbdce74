/*
 * Builds the outgoing shorts interaction requests (view, like, undo like, report, undo report,
 * story list, single story, block and undo block creator) as serialized packets. It also turns
 * like, report and block replies into an id paired with a reason. Every builder stamps its packet
 * with the current send and ack numbers from the shared PacketSequencer and then advances sendSeq
 * by one. Each call therefore uses exactly one send number, in call order. Each parser reads
 * "shorts_story_id" or "creator_id" and matches "reason" against its reason type's all() list,
 * falling back to UNKNOWN.
 */
package shorts

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import reason.CreatorUndoBlockReason
import reason.CreatorBlockReason
import reason.StoryReportReason
import reason.StoryLikeReason
import reason.StoryUndoLikeReason
import reason.StoryUndoReportReason

object ShortsInteractionRequests : PacketSerializer {
    fun viewStory(id: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "view",
            mapOf("shorts_story_id" to id)
        )
        // The packet already holds the old sendSeq, so if sendSeq is 7 this request carries 7 and
        // the next request built by any builder carries 8.
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseStoryUndoReport(packet: Packet): Pair<Int, StoryUndoReportReason> {
        return Pair(
            (packet.value["shorts_story_id"] as Double).toInt(),
            StoryUndoReportReason.all().find {
                // The reason cast runs inside the lambda, once per candidate, so an empty all()
                // list never reaches it and yields UNKNOWN directly; a reason text that no
                // candidate's value equals also yields UNKNOWN.
                it.value == packet.value["reason"] as String
            } ?: StoryUndoReportReason.UNKNOWN
        )
    }

    fun likeStory(storyId: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "like",
            mapOf("shorts_story_id" to storyId)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseStoryReport(packet: Packet): Pair<Int, StoryReportReason> {
        return Pair(
            (packet.value["shorts_story_id"] as Double).toInt(),
            StoryReportReason.all().find {
                it.value == packet.value["reason"] as String
            } ?: StoryReportReason.UNKNOWN
        )
    }

    fun undoLike(storyId: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "undo_like",
            mapOf("shorts_story_id" to storyId)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseStoryUndoLike(packet: Packet): Pair<Int, StoryUndoLikeReason> {
        return Pair(
            (packet.value["shorts_story_id"] as Double).toInt(),
            StoryUndoLikeReason.all().find {
                it.value == packet.value["reason"] as String
            } ?: StoryUndoLikeReason.UNKNOWN
        )
    }

    fun reportStory(storyId: Int, reason: String): String {
        val sequencer = PacketSequencer
        // Only this builder sends a reason with the story id, and it sends the caller's raw string
        // unchanged rather than a reason type.
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "report",
            mapOf("shorts_story_id" to storyId, "reason" to reason)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseStoryLike(packet: Packet): Pair<Int, StoryLikeReason> {
        return Pair(
            (packet.value["shorts_story_id"] as Double).toInt(),
            StoryLikeReason.all().find {
                it.value == packet.value["reason"] as String
            } ?: StoryLikeReason.UNKNOWN
        )
    }

    fun undoReport(storyId: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "undo_report",
            mapOf("shorts_story_id" to storyId)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun requestStoryList(offset: Int, pageSize: Int): String {
        val sequencer = PacketSequencer
        // offset and page_size are sent as given; nothing here checks them for negative or zero
        // values.
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "req_shorts_story_list",
            mapOf("offset" to offset, "page_size" to pageSize)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun requestStory(id: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "req_shorts_story",
            mapOf("shorts_story_id" to id)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun blockCreator(creatorId: String): String {
        val sequencer = PacketSequencer
        // Creators are identified by a string id, unlike the numeric story ids used by the other
        // builders.
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "block_creator",
            mapOf("creator_id" to creatorId)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseCreatorUndoBlock(packet: Packet): Pair<String, CreatorUndoBlockReason> {
        return Pair(
            packet.value["creator_id"] as String,
            CreatorUndoBlockReason.all().find {
                it.value == packet.value["reason"] as String
            } ?: CreatorUndoBlockReason.UNKNOWN
        )
    }

    fun undoBlockCreator(creatorId: String): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "shorts",
            "undo_block_creator",
            mapOf("creator_id" to creatorId)
        )
        sequencer.sendSeq += 1
        return serialize(packet)
    }


    /**
     * This uses the same lookup as the undo-block reply: "creator_id" and "reason" must both be
     * strings, and an unknown reason maps to UNKNOWN.
     */
    fun parseCreatorBlock(packet: Packet): Pair<String, CreatorBlockReason> {
        return Pair(
            packet.value["creator_id"] as String,
            CreatorBlockReason.all().find {
                it.value == packet.value["reason"] as String
            } ?: CreatorBlockReason.UNKNOWN
        )
    }
}
