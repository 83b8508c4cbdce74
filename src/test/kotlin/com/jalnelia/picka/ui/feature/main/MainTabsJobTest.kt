package com.jalnelia.picka.ui.feature.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.friend.FriendFragment
import app.home.room.HomeFragment
import app.menu.MoreFragment
import app.myinfo.MyInfoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.picka.JobTest
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.story.StorySectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 11-16: the main screen's bottom navigation shows each of its five tabs. */
class MainTabsJobTest : JobTest() {

    @Test
    fun eachBottomTabShowsItsScreen() {
        val main = loginAsGuest().get()
        val nav = main.view<BottomNavigationView>(R.id.layout_navigation)
        val pager = main.view<ViewPager2>(R.id.pager_main)

        val tabs = listOf(
            R.id.navigation_chat to HomeFragment::class.java,
            R.id.navigation_friends to FriendFragment::class.java,
            R.id.navigation_story to StorySectionFragment::class.java,
            R.id.navigation_my to MyInfoFragment::class.java,
            R.id.navigation_more to MoreFragment::class.java,
        )
        for ((item, screen) in tabs) {
            nav.selectedItemId = item
            waitFor("tab ${screen.simpleName}") { pager.currentItem == nav.menu.findItem(item).order }
            val shown: Fragment? = main.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")
            assertEquals(screen, shown?.javaClass)
            waitFor("${screen.simpleName} to resume") { shown!!.isResumed }
            assertTrue(shown!!.requireView().isShown)
        }
    }
}
