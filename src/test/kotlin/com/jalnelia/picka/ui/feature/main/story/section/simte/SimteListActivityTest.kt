package com.jalnelia.picka.ui.feature.main.story.section.simte

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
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
import org.robolectric.Shadows.shadowOf

/**
 * The Story tab's Simte banner opens the Simte list with the sections and pages of the server's
 * simte_info; a tapped page opens in the Simte web screen, which hands a store link of its page to the store app.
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

        // a store link on the page goes to the store app (installed here) as a link a browser may open
        val store = ComponentName("com.android.vending", "com.android.vending.StoreActivity")
        shadowOf(simte.packageManager).addActivityIfNotPresent(store)
        shadowOf(simte.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("market")
        })
        assertStoreLinkLeavesAsBrowsableIntent(follow(SimteWebViewActivity::class.java, page).get().view(R.id.web_link), simte)
    }
}
