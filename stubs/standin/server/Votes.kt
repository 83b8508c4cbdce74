// Stand-in for the app's server: votes (vote/req_vote_info, req_vote_items, choose) and the vote a story's ready_info shows.
package standin.server

/** Answers from [VoteData] and the votes cast on this server; each user votes once per [VoteDef.againAfterHours]. */
class Votes(private val state: ServerState, private val send: (cmd: String, sub: String, value: Map<String, Any?>) -> Unit) {

    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        val vote = VoteData.votes.find { it.id == (v["vote_id"] as? Number)?.toInt() }
        when (sub) {
            "req_vote_info" -> send("vote", "ok_vote_info", if (vote == null) emptyMap() else mapOf("vote_info" to info(state, u, vote)))
            "req_vote_items" -> send("vote", "ok_vote_items", mapOf("vote_items" to vote?.let { items(it) }.orEmpty()))
            "choose" -> choose(u, vote, (v["vote_item_ids"] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toInt() })
        }
    }

    private fun choose(u: User, vote: VoteDef?, ids: List<Int>) {
        val now = state.nowMicros()
        val reason = when {
            vote == null || ids.size != vote.pick || ids.any { id -> vote.items.none { it.id == id } } -> "Choose ${vote?.pick ?: 0} of the vote's items."
            nextVote(u, vote) > now -> "You already voted in \"${vote.name}\"."
            else -> null
        }
        if (reason != null) return send("vote", "fail_choose", mapOf("reason" to reason))
        u.votes[vote!!.id] = now
        ids.forEach { state.voteCounts[it] = (state.voteCounts[it] ?: 0) + 1 }
        send("vote", "ok_choose", linkedMapOf("vote_info" to info(state, u, vote), "vote_items" to items(vote), "vote_item_ids" to ids))
    }

    private fun items(vote: VoteDef): List<Map<String, Any?>> = vote.items.map {
        linkedMapOf(
            "id" to it.id,
            "title" to it.title,
            "index" to it.index,
            "image" to it.image.replace("{files}", state.fileBase),
            "description" to it.description,
            "vote_count" to it.votes + (state.voteCounts[it.id] ?: 0),
        )
    }

    companion object {
        private const val HOUR_MICROS = 3_600_000_000L

        private fun nextVote(u: User, vote: VoteDef): Long = u.votes[vote.id]?.let { it + vote.againAfterHours * HOUR_MICROS } ?: 0

        /** vote_info (VoteParser.parseVoteInfo): the vote and where this user stands in it. */
        fun info(state: ServerState, u: User, vote: VoteDef): Map<String, Any?> = linkedMapOf(
            "vote" to linkedMapOf(
                "id" to vote.id,
                "name" to vote.name,
                "start_datetime" to vote.start,
                "end_datetime" to vote.end,
                "banner_image_during_voting" to vote.image.replace("{files}", state.fileBase),
                "banner_image_after_ended" to vote.image.replace("{files}", state.fileBase),
                "detail_image" to vote.image.replace("{files}", state.fileBase),
                "detail_description" to vote.description,
                "show_in_chats" to true,
                "show_in_rooms" to true,
                "show_number_of_votes" to true,
                "highlight_item_count" to vote.highlight,
                "hide_result" to vote.hideResult,
                "hide_result_message" to "",
                "item_show_type" to vote.showType,
                "vote_item_count" to vote.pick,
            ),
            "user_vote_info" to linkedMapOf(
                "last_vote_datetime" to (u.votes[vote.id] ?: 0L),
                "voteable" to (nextVote(u, vote) <= state.nowMicros()),
                "voteable_datetime" to nextVote(u, vote),
            ),
        )

        /** ready_info's vote_info: the vote shown with story [s], if one is. */
        fun readyFields(state: ServerState, u: User, s: ScenarioDef): Map<String, Any?> =
            VoteData.votes.find { s.id in it.scenarioIds }?.let { mapOf("vote_info" to info(state, u, it)) }.orEmpty()
    }
}
