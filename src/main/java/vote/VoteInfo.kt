/*
 * Holds one vote's settings and derives its status from the current clock on every read; the
 * banner image shown follows that status.
 */
package vote

data class VoteInfo(
    val id: Int,
    val name: String,

    val startDateTime: Long,
    val endDateTime: Long,

    val bannerImageDuringVoting: String,
    val bannerImageAfterEnded: String,

    val detailImage: String,
    val detailDescription: String,

    val showInChats: Boolean,
    val showInRooms: Boolean,

    val showNumberOfVotes: Boolean,

    val highlightItemCount: Int,

    val hideResult: Boolean,
    val hideResultMessage: String,

    val itemShowType: ItemShowType,

    val voteItemCount: Int,

    val userVote: UserVote?
) {
    val status: VoteStatus
        get() {
            val now = System.currentTimeMillis()
            return when {
                now < startDateTime -> VoteStatus.NOT_STARTED
                // An endDateTime of 0 disables finishing: with start 100 and end 0, any now from
                // 100 on stays IN_PROGRESS.
                endDateTime != 0L && (now > endDateTime || startDateTime > now) -> VoteStatus.FINISHED
                else -> VoteStatus.IN_PROGRESS
            }
        }
    val bannerImage
        get() = when (status) {
            // Every status other than in progress uses the after-ended banner, including not
            // started.
            VoteStatus.IN_PROGRESS -> bannerImageDuringVoting
            else -> bannerImageAfterEnded
        }

    enum class ItemShowType(val label: String) {
        THUMBNAIL("thumbnail"),
        LIST("list");
    }
}
