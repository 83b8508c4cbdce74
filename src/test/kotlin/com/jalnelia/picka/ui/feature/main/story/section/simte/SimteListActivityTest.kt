package com.jalnelia.picka.ui.feature.main.story.section.simte

import android.view.View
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
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.ui.feature.web.SimteWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * The Story tab's Simte banner opens the Simte list with the sections and pages of the server's
 * simte_info; a tapped page opens in the Simte web screen.
 */
class SimteListActivityTest : StoryTabTest() {

    @Test
    fun simteListShowsTheServersPagesAndOpensOne() {
        storyTab().tapFirstIn("Simte")
        val simte = follow(SimteListActivity::class.java).get()
        waitFor("the carousel") { simte.findViewById<ViewPager2>(R.id.carousel_simte)?.adapter?.itemCount == 3 }
        assertEquals("Behind the stories", simte.view<TextView>(R.id.carousel_simte_title).text.toString())
        assertEquals("By story", simte.view<TextView>(R.id.grid_simte_title).text.toString())

        click(simte.view(R.id.grid_simte), "Table 7")
        val page = startedIntent(SimteWebViewActivity::class.java)
        assertTrue(page.extras.toString(), page.extras.toString().contains("https://simte.picka.example/page/3"))
    }
}
