package storage

import com.chibatching.kotpref.KotprefModel

// Written from its one caller (NotificationHelper): keeps the vote id that a vote notification opens.
object AppStorage : KotprefModel() {
    private var storedVoteId by intPref(-1, "vote_id")

    fun setVoteId(voteId: Int) {
        storedVoteId = voteId
    }
}
