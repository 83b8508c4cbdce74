package com.jalnelia.picka.ui.feature.play.archive

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.play.PlayControl
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * An image the user collects in a story (the server's get_asset) is listed in the archive with the story's
 * other assets; tapping it opens the image viewer, which shows the image.
 */
class ArchiveJobTest : JobTest() {

    @Test
    fun aCollectedImageOpensInTheViewer() {
        startStory(storyDetail("The Darkroom", loginAsGuest().get()).get(), DARKROOM)
        waitFor("the image collected") { PlayControl.assetMap.containsKey(PRINT) }

        // the archive as the main toolbar's archive button opens it: no extras, the play session's assets (the button
        // shows only while a room other than the one read has an unread message, which this one-room story never has)
        val archive = launch(ArchiveActivity::class.java).get()
        waitFor("the story's assets") { texts(archive).containsAll(listOf(PRINT_TITLE, "The negative")) }

        cell(archive.window.decorView)!!.performClick()
        val intent = startedIntent(AssetImageActivity::class.java)
        assertEquals("${server.state.fileBase}105_print-640x480.png", intent.getStringExtra("image"))
        val viewer = follow(AssetImageActivity::class.java, intent).get()
        waitFor("the image") {
            listOf(R.id.image_asset, R.id.image_asset_scrolling).any { id ->
                val image = viewer.view<ImageView>(id)
                image.isShown && (image.drawable as? BitmapDrawable)?.bitmap?.width == 640
            }
        }
        assertEquals(PRINT_TITLE, viewer.view<android.widget.TextView>(R.id.text_title).text.toString())
    }

    /** The archive cell that shows the print's title. */
    private fun cell(root: View): View? {
        if (root.id == R.id.layout_image && (root.parent as? View)?.let { PRINT_TITLE in texts(it) } == true) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) cell(root.getChildAt(i))?.let { return it }
        return null
    }

    private companion object {
        const val DARKROOM = 105
        const val PRINT = "105_print"
        const val PRINT_TITLE = "The darkroom print"
    }
}
