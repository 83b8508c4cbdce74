package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Test

/**
 * A reader who holds a story's autopass opens the play screen's side menu, turns auto mode on and off again, and
 * sets the play speed at the server with x2 and x4.
 */
class PlaySideMenuJobTest : JobTest() {

    @Test
    fun theStorysAutopassOpensTheSideMenuForAutoModeAndPlaySpeed() {
        val main = loginAsGuest()
        // an hour of the café's autopass, held at the server
        synchronized(server.state.lock) {
            serverUser().progressOf(CAFE).apply {
                autopassStart = server.state.nowMicros()
                autopassEnd = autopassStart + 3_600_000_000
            }
        }
        val play = playStory(main, CAFE).get()
        waitFor("the first message", seconds = 40) {
            "One more latte before you close?" in texts(play.view<RecyclerView>(R.id.list_message))
        }

        val open = play.view<View>(R.id.btn_open_drawerlayout)
        waitFor("the side menu's button") { open.isShown }
        open.performClick()
        // the drawer settles as it is drawn (computeScroll), which Robolectric does not do: each frame runs it here
        val drawer = play.view<DrawerLayout>(R.id.drawer_layout)
        waitFor("the side menu") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.END) }

        // the active look is raised, the inactive one flat
        val auto = play.view<TextView>(R.id.btn_drawer_auto_mode)
        auto.performClick()
        waitFor("auto mode on") { auto.elevation > 0f }
        auto.performClick()
        waitFor("auto mode off") { auto.elevation == 0f }

        val x2 = play.view<TextView>(R.id.btn_drawer_play_speed_2)
        x2.performClick()
        waitFor("x2 at the server") { serverUser().playSpeed == 200 && x2.elevation > 0f }
        val x4 = play.view<TextView>(R.id.btn_drawer_play_speed_4)
        x4.performClick()
        waitFor("x4 at the server") { serverUser().playSpeed == 400 && x4.elevation > 0f && x2.elevation == 0f }
    }

    private companion object {
        const val CAFE = 103
    }
}
