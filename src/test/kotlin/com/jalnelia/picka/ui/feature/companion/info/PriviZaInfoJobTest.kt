package com.jalnelia.picka.ui.feature.companion.info

import action.ActionRouter.ActionType
import app.navigation.Navigator
import com.jalnelia.picka.JobTest
import org.junit.Test
import standin.server.CompanionData

/** The companion home asks the server for the AI actors and lists them. */
class PriviZaInfoJobTest : JobTest() {

    @Test
    fun theHomeListsTheActors() {
        val main = loginAsGuest()
        Navigator.openRouteWithArg(main.get(), ActionType.AI_COMPANION, null)
        val home = follow(PriviZaInfoActivity::class.java).get()

        val names = CompanionData.actors.map { it.name }
        waitFor("the actors $names") { texts(home).containsAll(names) }
    }
}
