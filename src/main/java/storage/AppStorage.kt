package storage

import com.chibatching.kotpref.KotprefModel

// Keeps the vote id that a vote notification opens (NotificationHelper sets it).
object AppStorage : KotprefModel() {
    private var storedVoteId by intPref(-1, "vote_id")

    fun setVoteId(voteId: Int) {
        storedVoteId = voteId
    }
}
