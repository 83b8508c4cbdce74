/*
 * Builds outgoing vote requests and turns decoded response maps into vote models. Each request
 * method wraps its arguments in a Packet under the "vote" category, stamped with the current send
 * and ack sequence numbers, and advances the shared send sequence. Calls must therefore happen in
 * the order the packets are sent. The parse methods read numbers as Double and convert them to Int
 * or Long. A missing top-level key yields null or an empty list, while a missing or mistyped
 * required field throws.
 */
package app.vote

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import vote.UserVote
import vote.VoteInfo
import vote.VoteItem

object VoteParser : PacketSerializer {

    /**
     * The packet takes the current sendSeq, then the also block advances it by one so the next
     * request gets the following number. The packet is passed to request, whose String result is
     * returned.
     */
    fun requestVoteInfo(voteId: Int): String {
        return request(
            Packet(
                "",
                PacketSequencer.sendSeq,
                PacketSequencer.ackSeq,
                "vote",
                "req_vote_info",
                mapOf("vote_id" to voteId)
            ).also { PacketSequencer.sendSeq++ })
    }

    fun requestVoteItems(voteId: Int): String {
        return request(
            Packet(
                "",
                PacketSequencer.sendSeq,
                PacketSequencer.ackSeq,
                "vote",
                "req_vote_items",
                mapOf("vote_id" to voteId)
            ).also { PacketSequencer.sendSeq++ })
    }

    /**
     * The chosen item ids are sent unchanged under "vote_item_ids" alongside the vote id.
     */
    fun chooseVote(voteId: Int, voteItemList: List<Int>): String {
        return request(
            Packet(
                "",
                PacketSequencer.sendSeq,
                PacketSequencer.ackSeq,
                "vote",
                "choose",
                mapOf("vote_id" to voteId, "vote_item_ids" to voteItemList)
            ).also { PacketSequencer.sendSeq++ })
    }

    fun parseVoteInfo(value: Map<String, Any?>): VoteInfo? {
        val voteInfoValue = value["vote_info"] as? Map<String, Any> ?: return null
        // The user's vote is read from vote_info itself, not from the nested vote map, and stays
        // null when user_vote_info is absent.
        val userVoteInfo = parseUserVoteInfo(voteInfoValue)

        val voteMap = voteInfoValue["vote"] as? Map<String, Any> ?: return null

        // Start and end datetimes are divided by 1000 before truncating to Long, so 12345.0
        // becomes 12. Other fields are cast directly, so a null or wrongly typed value throws
        // here.
        return VoteInfo(
            id = (voteMap["id"] as Double).toInt(),
            name = voteMap["name"] as String,
            startDateTime = ((voteMap["start_datetime"] as Double) / 1000).toLong(),
            endDateTime = ((voteMap["end_datetime"] as Double) / 1000).toLong(),
            bannerImageDuringVoting = voteMap["banner_image_during_voting"] as String,
            bannerImageAfterEnded = voteMap["banner_image_after_ended"] as String,
            detailImage = voteMap["detail_image"] as String,
            detailDescription = voteMap["detail_description"] as String,
            showInChats = voteMap["show_in_chats"] as Boolean,
            showInRooms = voteMap["show_in_rooms"] as Boolean,
            showNumberOfVotes = voteMap["show_number_of_votes"] as Boolean,
            highlightItemCount = (voteMap["highlight_item_count"] as Double).toInt(),
            hideResult = voteMap["hide_result"] as Boolean,
            hideResultMessage = voteMap["hide_result_message"] as String,
            itemShowType = (voteMap["item_show_type"] as String).run {
                // Any label other than the two known ones falls back to THUMBNAIL.
                when (this) {
                    VoteInfo.ItemShowType.THUMBNAIL.label -> VoteInfo.ItemShowType.THUMBNAIL
                    VoteInfo.ItemShowType.LIST.label -> VoteInfo.ItemShowType.LIST
                    else -> VoteInfo.ItemShowType.THUMBNAIL
                }
            },
            voteItemCount = (voteMap["vote_item_count"] as Double).toInt(),
            userVote = userVoteInfo
        )
    }

    private fun parseUserVoteInfo(map: Map<String, Any?>): UserVote? {
        // last_vote_datetime is kept as received rather than divided by 1000. A missing
        // voteable_datetime becomes 0.
        val userVoteInfo = map["user_vote_info"] as? Map<String, Any?> ?: return null
        return UserVote(
            lastVoteDatetime = (userVoteInfo["last_vote_datetime"] as Double).toLong(),
            isAvailable = userVoteInfo["voteable"] as Boolean,
            voteableDatetime = (userVoteInfo["voteable_datetime"] as? Double)?.toLong() ?: 0
        )
    }

    fun parseVoteItems(value: Map<String, Any?>): List<VoteItem> {
        // The cast is unchecked, so a wrongly typed element only fails when its fields are read
        // inside map.
        val voteItems = value["vote_items"] as? List<Map<String, Any>> ?: return emptyList()

        return voteItems.map { item ->
            VoteItem(
                id = (item["id"] as Double).toInt(),
                title = item["title"] as String,
                index = (item["index"] as Double).toInt(),
                image = item["image"] as String,
                description = item["description"] as String,
                voteCount = (item["vote_count"] as Double).toInt()
            )
        }
    }

    fun parseVoteItemIds(value: Map<String, Any?>): List<Int> {
        // Each Double is truncated, so 3.0 becomes 3. A missing or non-list value yields an empty
        // list.
        val voteItemIds = value["vote_item_ids"] as? List<Double> ?: return emptyList()
        return voteItemIds.map { it.toInt() }
    }
}
