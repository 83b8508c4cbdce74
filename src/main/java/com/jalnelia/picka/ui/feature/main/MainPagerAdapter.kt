package com.jalnelia.picka.ui.feature.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalnelia.picka.ui.feature.main.story.StorySectionFragment
import app.friend.FriendFragment
import app.home.room.HomeFragment
import app.menu.MoreFragment
import app.myinfo.MyInfoFragment

class MainPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Pages by position: Home, Friend, Story, MyInfo, More. A new instance is built each time
     * a page is requested by index.
     */
    private val fragments = listOf<() -> Fragment>(
        { HomeFragment() },
        { FriendFragment() },
        { StorySectionFragment() },
        { MyInfoFragment() },
        { MoreFragment() }
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment =
        fragments[position]()

}
