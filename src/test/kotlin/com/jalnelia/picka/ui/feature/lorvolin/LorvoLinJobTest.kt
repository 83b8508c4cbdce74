package com.jalnelia.picka.ui.feature.lorvolin

import app.util.AppUtils
import com.jalnelia.picka.JobTest
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** LorvoLin save slots: the save screen asks the server for a story's save points and lists them. */
class LorvoLinJobTest : JobTest() {

    @Test
    fun theSaveScreenListsTheStorysSavePoints() {
        val main = loginAsGuest()
        // as the My tab's story row does
        AppUtils.openLorvoLin(main.get(), ROOFTOP)
        val saves = follow(LorvoLinActivity::class.java)

        // one card per save point after the role header; a new user has reached none, so both cards are locked
        val list = saves.get().view<RecyclerView>(R.id.list_save)
        val cards = { (list.adapter as ConcatAdapter).adapters.last().itemCount }
        waitFor("the save list") { cards() == 2 }
    }

    @Test
    fun aListedSaveListHidesTheEmptyView() {
        val main = loginAsGuest()
        AppUtils.openLorvoLin(main.get(), ROOFTOP)
        val saves = follow(LorvoLinActivity::class.java).get()
        val list = saves.view<RecyclerView>(R.id.list_save)
        waitFor("the save list") { (list.adapter as ConcatAdapter).adapters.last().itemCount == 2 }
        assertEquals(View.GONE, saves.view<View>(R.id.layout_no_lorvolin).visibility)
    }

    private companion object {
        const val ROOFTOP = 101
    }
}
