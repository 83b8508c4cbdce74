package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ShortsCreatorPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val types = arrayListOf<ShortsCreatorTab>()

    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        // Returns the instance held in the list, at the same index as its tab in types.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun addStoryListFragment(type: ShortsCreatorTab) {
        // Each tab is added at most once, and repeat calls are ignored.
        if (types.contains(type)) return

        val bundle = Bundle().apply {
            // The tab is passed by enum name under this key.
            putString("ARGS_CREATOR_SHORTS_STORY_LIST_TYPE", type.name)
        }

        val fragment = ShortsCreatorFragment().apply {
            arguments = bundle
        }

        fragments.add(fragment)
        types.add(type)
        notifyItemInserted(itemCount)
    }
}
