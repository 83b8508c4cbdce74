/*
 * Turns creator-related server replies into emissions on RoomSubjects and ScenarioSubjects. handle
 * compares packet.sub with each CreatorPacketType wire name and calls one private method per
 * reply. Each method reads fields from packet.value or hands it to a parser, then publishes the
 * result, usually paired with the creator id. Success replies for the creator's own stories and
 * for liked stories have the same shape but go to separate subjects. A failure reply whose reason
 * is missing or not a String emits nothing.
 */
package app.shorts.packet

import com.jalnelia.picka.model.system.Packet
import app.packet.handler.BasePacketHandler
import shorts.ShortsPacketBuilder
import shorts.ShortsParser
import app.bubble.state.RoomSubjects
import app.bubble.state.ScenarioSubjects

object ShortsCreatorPacketHandler : BasePacketHandler() {
    /**
     * Each wireName must equal the packet's sub string exactly. ShortsPacketDispatcher builds its
     * routing list from these entries, so a name added here is also routed to this handler.
     */
    enum class CreatorPacketType(val wireName: String) {
        OK_SHORTS_CREATOR_INFO("ok_shorts_creator_info"),
        FAIL_SHORTS_CREATOR_INFO("fail_shorts_creator_info"),
        OK_CREATOR_SHORTS_STORY_LIST("ok_creator_shorts_story_list"),
        FAIL_CREATOR_SHORTS_STORY_LIST("fail_creator_shorts_story_list"),
        OK_LIKE_SHORTS_STORY_LIST("ok_like_shorts_story_list"),
        FAIL_LIKE_SHORTS_STORY_LIST("fail_like_shorts_story_list")
    }

    /**
     * Compares sub with each wireName in turn, and an unknown sub reaches the empty else branch,
     * so nothing is emitted.
     */
    override fun handle(packet: Packet) {
        when (packet.sub) {
            CreatorPacketType.OK_SHORTS_CREATOR_INFO.wireName ->
                handleOkShortsCreatorInfo(packet)
            CreatorPacketType.FAIL_SHORTS_CREATOR_INFO.wireName ->
                handleFailShortsCreatorInfo(packet)
            CreatorPacketType.OK_CREATOR_SHORTS_STORY_LIST.wireName ->
                handleOkCreatorShortsStoryList(packet)
            CreatorPacketType.FAIL_CREATOR_SHORTS_STORY_LIST.wireName ->
                handleFailCreatorShortsStoryList(packet)
            CreatorPacketType.OK_LIKE_SHORTS_STORY_LIST.wireName ->
                handleOkLikeShortsStoryList(packet)
            CreatorPacketType.FAIL_LIKE_SHORTS_STORY_LIST.wireName ->
                handleFailLikeShortsStoryList(packet)
            else -> {

            }
        }
    }

    /**
     * A reply that fails to parse emits nothing. Otherwise creatorInfoResults always receives the creator,
     * while creatorInfo changes only on a creatorId match.
     */
    private fun handleOkShortsCreatorInfo(packet: Packet) {
        val creator = ShortsPacketBuilder.parseCreatorInfo(packet.value) ?: return
        val currentCreator = ScenarioSubjects.creatorInfo.value
        // Only refresh the held creator when it is the same one
        if (currentCreator?.creatorId == creator.creatorId) {
            ScenarioSubjects.creatorInfo.onNext(creator)
        }
        RoomSubjects.creatorInfoResults.onNext(creator)
    }

    private fun handleFailShortsCreatorInfo(packet: Packet) {
        // Both creator_id and reason must be Strings. If either is missing or has another type,
        // the failure is dropped; otherwise subscribers get a (creatorId, reason) pair.
        val creatorId = packet.value["creator_id"] as? String ?: return
        val reason = packet.value["reason"] as? String ?: return
        RoomSubjects.creatorInfoFailures.onNext(
            creatorId to reason
        )
    }

    private fun handleOkCreatorShortsStoryList(packet: Packet) {
        val creatorId = packet.value["creator_id"] as? String ?: return
        // Only creator_id is checked before publishing. Whatever parseStoryList returns is emitted
        // paired with that id.
        val stories = ShortsParser.parseStoryList(packet.value)
        RoomSubjects.creatorStoryPages.onNext(
            creatorId to stories
        )
    }

    private fun handleFailCreatorShortsStoryList(packet: Packet) {
        // Only the reason is published, with no creator id, and a packet without a String reason
        // emits nothing.
        val reason = packet.value["reason"] as? String ?: return
        RoomSubjects.creatorStoryListFailures.onNext(reason)
    }

    /**
     * Same shape as the creator story list, but it is published on likedStoryPages.
     */
    private fun handleOkLikeShortsStoryList(packet: Packet) {
        val creatorId = packet.value["creator_id"] as? String ?: return
        val stories = ShortsParser.parseStoryList(packet.value)
        RoomSubjects.likedStoryPages.onNext(
            creatorId to stories
        )
    }

    private fun handleFailLikeShortsStoryList(packet: Packet) {
        // Follows the same rule as the creator list failure: a missing reason drops the packet,
        // and a present one goes to likedStoryListFailures.
        val reason = packet.value["reason"] as? String ?: return
        RoomSubjects.likedStoryListFailures.onNext(reason)
    }
}
