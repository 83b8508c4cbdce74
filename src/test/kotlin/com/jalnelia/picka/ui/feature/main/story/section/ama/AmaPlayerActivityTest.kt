package com.jalnelia.picka.ui.feature.main.story.section.ama

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.NetManager
import com.jalnelia.picka.ui.feature.main.story.StoryTabTest
import com.jalnelia.picka.R
import org.junit.Test
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * The Story tab's AMA section shows the server's AMAs; a tapped one opens the player with that AMA's pages,
 * starting at the first one when nothing was seen, each showing its image; close leaves.
 */
class AmaPlayerActivityTest : StoryTabTest() {

    @Test
    fun tappedAmaPlaysItsPagesAndCloses() {
        storyTab().tapFirstIn("Ask the cast")
        val player = follow(AmaPlayerActivity::class.java).get()
        val pager = player.view<ViewPager2>(R.id.view_pager_content)
        // Mina's AMA (the first of the section) has three pages on the server
        waitFor("the AMA's pages") { pager.adapter?.itemCount == 3 }
        assertEquals(0, pager.currentItem)
        // the first page shows its image from the server's files
        waitFor("the first page's image") {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<ImageView>(R.id.img_ama_content)?.drawable is BitmapDrawable
        }

        player.view<View>(R.id.btn_close).performClick()
        assertTrue(player.isFinishing)
    }
}
