/*
 * Places each vote one or two hours from the current time, so every case sits well inside its
 * window and a slow run cannot cross a start or end.
 */
package vote

import org.junit.Assert.assertEquals
import org.junit.Test

/** A vote's status and banner follow the clock: before start, running, and after its end. */
class VoteInfoTest {

    private fun vote(start: Long, end: Long) = VoteInfo(
        id = 1, name = "vote", startDateTime = start, endDateTime = end,
        bannerImageDuringVoting = "during.png", bannerImageAfterEnded = "after.png",
        detailImage = "", detailDescription = "", showInChats = true, showInRooms = true,
        showNumberOfVotes = true, highlightItemCount = 0, hideResult = false, hideResultMessage = "",
        itemShowType = VoteInfo.ItemShowType.LIST, voteItemCount = 2, userVote = null
    )

    @Test
    fun statusFollowsTheClock() {
        // Read once, so every vote in the test is judged against the same instant.
        val now = System.currentTimeMillis()
        // One hour in milliseconds (3,600,000), the unit of currentTimeMillis.
        val hour = 60 * 60 * 1000L

        assertEquals(VoteStatus.NOT_STARTED, vote(now + hour, now + 2 * hour).status)
        // A vote not yet started shows the after-ended banner; only a running vote gets the
        // during-voting image.
        assertEquals("after.png", vote(now + hour, now + 2 * hour).bannerImage)

        assertEquals(VoteStatus.IN_PROGRESS, vote(now - hour, now + hour).status)
        assertEquals("during.png", vote(now - hour, now + hour).bannerImage)
        // An end time of 0 means the vote never ends.
        assertEquals(VoteStatus.IN_PROGRESS, vote(now - hour, 0L).status)

        assertEquals(VoteStatus.FINISHED, vote(now - 2 * hour, now - hour).status)
    }
}
