package com.jalnelia.picka.ui.feature.vote

import android.view.View
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A started story's vote shows as a banner on the Chat tab; the banner opens the vote, the reader picks an
 * item and votes, and the vote screen shows the server's count with the reader's vote in it.
 */
class VoteJobTest : JobTest() {

    @Test
    fun theChatTabsVoteBannerOpensTheVoteAndTheServerCountsTheVote() {
        val main = loginAsGuest()
        val detail = storyDetail("The Library Key", main.get())
        close(startStory(detail.get(), LIBRARY))
        close(detail)

        // the Chat tab (the main screen's first) shows the started story's vote
        val banner = main.get().view<View>(R.id.layout_vote_banner)
        waitFor("the vote banner") { banner.isShown }
        banner.performClick()
        val vote = follow(VoteActivity::class.java)
        val items = vote.get().view<View>(R.id.list_vote_item)
        waitFor("the vote and its items") { "Who drew the map?" in texts(vote.get()) && "Mina" in texts(items) }

        click(items, "Mina")
        vote.get().view<View>(R.id.btn_vote).performClick()
        // the server's answer: the dialog names the item voted for, the list shows the counts with this vote
        waitFor("the vote taken") { "Mina" in dialogTexts() }
        waitFor("the counts") { vote.get().getString(R.string.vote_item_count, "10") in texts(items) }
        assertEquals(listOf(72), synchronized(server.state.lock) { server.state.voteCounts.keys.toList() })
    }

    private companion object {
        const val LIBRARY = 130
    }
}
