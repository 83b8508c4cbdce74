/*
 * Turns vote packets into ChatStateHolder emissions: vote info, item lists, the chosen info and
 * item ids, or a failure reason. A sub matching no key is ignored.
 */
package app.packet.handler

import app.vote.VoteParser
import com.jalnelia.picka.model.system.Packet
import state.ChatStateHolder

/**
 * Vote info, vote items and vote choice results.
 */
class VoteHandler : BasePacketHandler() {

    enum class VoteAction(val key: String) {
        OK_VOTE_INFO("ok_vote_info"),
        OK_VOTE_ITEMS("ok_vote_items"),
        OK_CHOOSE("ok_choose"),
        FAIL_CHOOSE("fail_choose")
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            VoteAction.OK_VOTE_INFO.key -> {
                // A parsed info is wrapped in a one-element list and a null parse emits an empty
                // list, so voteInfoList always gets a list.
                VoteParser.parseVoteInfo(packet.value)?.let {
                    ChatStateHolder.voteInfoList.onNext(listOf(it))
                } ?: run {
                    ChatStateHolder.voteInfoList.onNext(emptyList())
                }
                return
            }
            VoteAction.OK_VOTE_ITEMS.key -> {
                val itemList = VoteParser.parseVoteItems(packet.value)
                ChatStateHolder.voteItems.onNext(itemList)
                return
            }
            VoteAction.OK_CHOOSE.key -> {
                val parser = VoteParser
                // All three values are parsed from the same packet before any emission, then sent
                // in order: chosen info, items, chosen item ids.
                val itemList = parser.parseVoteItems(packet.value)
                val voteInfo = parser.parseVoteInfo(packet.value)
                val voteItemIds = parser.parseVoteItemIds(packet.value)
                voteInfo?.let {
                    ChatStateHolder.chosenVoteInfo.onNext(listOf(it))
                } ?: run {
                    ChatStateHolder.chosenVoteInfo.onNext(emptyList())
                }
                ChatStateHolder.voteItems.onNext(itemList)
                ChatStateHolder.chosenVoteItemIds.onNext(voteItemIds)
                return
            }
            VoteAction.FAIL_CHOOSE.key -> {
                // The cast throws when reason is missing or not a String.
                ChatStateHolder.voteFailReason.onNext(packet.value["reason"] as String)
            }
        }
    }
}
