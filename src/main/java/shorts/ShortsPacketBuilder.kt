package shorts

import app.packet2.PacketSequencer
import app.shorts.model.ShortsCreatorInfo
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

/**
 * Requests about a shorts creator (their info, their stories, the stories they liked, the
 * user's own nickname) and the parsers of the creator replies.
 */
object ShortsPacketBuilder : PacketSerializer {

    private fun shortsPacket(sub: String, value: Map<String, Any>): String {
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "shorts", sub, value)
        PacketSequencer.sendSeq += 1
        return serialize(packet)
    }

    fun creatorInfoRequest(creatorId: String): String =
        shortsPacket("req_shorts_creator_info", mapOf("creator_id" to creatorId))

    fun creatorShortsStoryListRequest(creatorId: String, offset: Int, pageSize: Int): String =
        shortsPacket(
            "req_creator_shorts_story_list",
            mapOf("creator_id" to creatorId, "offset" to offset, "page_size" to pageSize)
        )

    fun likeShortsStoryListRequest(creatorId: String, offset: Int, pageSize: Int): String =
        shortsPacket(
            "req_like_shorts_story_list",
            mapOf("creator_id" to creatorId, "offset" to offset, "page_size" to pageSize)
        )

    fun updateCreatorInfoRequest(nickname: String): String =
        shortsPacket("update_creator_info", mapOf("nickname" to nickname))

    /**
     * Reads "creator_info" {creator_id, nickname, like_total, view_total, banned, ban_reason?}.
     * Null when the key is absent or not a map, as in a login payload without shorts data.
     */
    fun parseCreatorInfo(value: Map<String, Any?>): ShortsCreatorInfo? {
        val map = value["creator_info"] as? Map<*, *> ?: return null
        return ShortsCreatorInfo(
            creatorId = map["creator_id"] as String,
            nickname = map["nickname"] as? String ?: "",
            likeTotal = (map["like_total"] as? Double)?.toInt() ?: 0,
            viewTotal = (map["view_total"] as? Double)?.toInt() ?: 0,
            banned = map["banned"] as? Boolean ?: false,
            banReason = map["ban_reason"] as? String,
        )
    }

    /** A missing reason gives an empty string. */
    fun parseReason(value: Map<String, Any?>): String = value["reason"] as? String ?: ""
}
