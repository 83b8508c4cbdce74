package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Job tests on the stand-in's film club story, which sends an image, a video and a short clip and gives the user a
 * sound, a voice call and a video for the archive.
 */
// A tall screen: the message list keeps every message of the story in view.
@Config(qualifiers = "w411dp-h2000dp")
abstract class FilmClubJobTest : JobTest() {
    protected lateinit var main: ActivityController<MainActivity>

    /** Signs in as a new guest and starts the story from its detail; returns the play screen that the program opens. */
    protected fun playFilmClub(): PlayActivity {
        main = loginAsGuest()
        return startStory(storyDetail("Film Club Friday", main.get()).get(), FILM_CLUB).get()
    }

    /** The view [id] of the message in the play screen's list whose row also holds [marker], once it shows. */
    protected fun messageView(play: PlayActivity, id: Int, marker: Int = id): View {
        val list = play.view<RecyclerView>(R.id.list_message)
        var found: View? = null
        waitFor("the message with ${play.resources.getResourceEntryName(marker)}") {
            // a row the list still holds, not one leaving it when the room's messages are read again
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
                .firstOrNull { it.findViewById<View>(marker)?.isShown == true }?.findViewById(id)
            found != null
        }
        return found!!
    }

    protected companion object {
        const val FILM_CLUB = 110
    }
}
