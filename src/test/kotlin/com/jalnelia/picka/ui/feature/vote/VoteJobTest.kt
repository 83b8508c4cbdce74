package com.jalnelia.picka.ui.feature.vote

import action.ActionRouter.ActionType
import app.navigation.Navigator
import com.jalnelia.picka.JobTest
import org.junit.Test

/**
 * A vote banner opens the vote screen, which asks the server for the vote and its items. (The stand-in
 * server holds no votes, so no vote is shown.)
 */
class VoteJobTest : JobTest() {

    @Test
    fun theVoteScreenAsksTheServerForTheVote() {
        val main = loginAsGuest()
        Navigator.openRouteWithArg(main.get(), ActionType.VOTE, "7")
        follow(VoteActivity::class.java)

        waitFor("the vote requests") {
            accepted.let { "vote/req_vote_info" in it && "vote/req_vote_items" in it }
        }
    }
}
