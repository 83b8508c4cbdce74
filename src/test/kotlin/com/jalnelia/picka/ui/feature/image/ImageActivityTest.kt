package com.jalnelia.picka.ui.feature.image

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.FilmClubJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

/** The image viewer: an image message of a played story opens the viewer, which shows the image; back closes it. */
class ImageActivityTest : FilmClubJobTest() {

    @Test
    fun anImageMessageOpensInTheViewer() {
        val play = playFilmClub()
        messageView(play, R.id.image_message_recv).performClick()

        val intent = startedIntent(ImageActivity::class.java)
        assertEquals(listOf("${server.state.fileBase}110_poster-640x480.png"), intent.getStringArrayListExtra("image_list"))
        val viewer = follow(ImageActivity::class.java, intent).get()
        val pager = viewer.view<ViewPager>(R.id.pager_photo)
        // the 640x480 image, fitted to the viewer's width
        waitFor("the image") {
            val image = ((pager.getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable)?.bitmap
            image != null && image.width == pager.width && abs(image.height - image.width * 3 / 4) <= 1
        }

        viewer.view<View>(R.id.btn_back).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun theViewerListsAnImageOnceAfterThePlayScreenComesBack() {
        main = loginAsGuest()
        val play = startStory(storyDetail("Film Club Friday", main.get()).get(), FILM_CLUB)
        // the story goes on while the screen is away; back, the screen adds the line it missed
        choose(play.get(), "The trailer.")
        play.pause().stop()
        val missed = "Then that's the one. See you on Friday, Reader."
        stored(FILM_CLUB, missed)
        play.restart().resume()
        waitFor("the missed line") { missed in texts(play.get().view<View>(R.id.list_message)).map { it.replace('\u00A0', ' ') } }
        messageView(play.get(), R.id.image_message_recv).performClick()

        val intent = startedIntent(ImageActivity::class.java)
        assertEquals(listOf("${server.state.fileBase}110_poster-640x480.png"), intent.getStringArrayListExtra("image_list"))
    }
}
