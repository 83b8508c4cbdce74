package com.jalnelia.picka.ui.feature.link

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A story's link message shows as a card on the play screen; tapping it opens the link screen with its image. */
// tall enough that the card stays in view above the story's choice, which may already show when the screen opens
@Config(qualifiers = "w411dp-h2000dp")
class LinkJobTest : JobTest() {

    @Test
    fun aLinkCardOpensItsImage() {
        val play = playStory(loginAsGuest(), DARKROOM).get()
        var card: View? = null
        waitFor("the link card") { card = shownView(play.window.decorView, R.id.card_image); card != null }
        card!!.performClick()

        val intent = startedIntent(LinkActivity::class.java)
        assertEquals("${server.state.fileBase}105_print-640x480.png", intent.getStringExtra("image"))
        val link = follow(LinkActivity::class.java, intent).get()
        assertEquals("LINK", link.view<TextView>(R.id.text_title).text.toString())
        val image = link.view<ImageView>(R.id.image_link)
        waitFor("the link's image") { (image.drawable as? BitmapDrawable)?.bitmap?.width == 640 }
        assertTrue(image.isShown)
    }

    private fun shownView(root: View, id: Int): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) shownView(root.getChildAt(i), id)?.let { return it }
        return null
    }

    private companion object {
        const val DARKROOM = 105
    }
}
