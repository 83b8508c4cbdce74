/*
 * Supplies a ViewPager2 with one ShortsCreatorFragment per tab, each getting a Bundle that holds
 * its tab type's name. addStoryListFragment appends to types and bundles together, so the two
 * lists share indices, and it ignores a type already present. The page count is the number of
 * bundles.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ShortsCreatorPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val types = arrayListOf<ShortsCreatorTab>()

    private val bundles: ArrayList<Bundle> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        // Builds a new instance with the arguments held at the same index as its tab in types.
        return ShortsCreatorFragment().apply {
            arguments = bundles[position]
        }
    }

    override fun getItemCount(): Int {
        return bundles.size
    }

    fun addStoryListFragment(type: ShortsCreatorTab) {
        if (types.contains(type)) return

        val bundle = Bundle().apply {
            putString("ARGS_CREATOR_SHORTS_STORY_LIST_TYPE", type.name)
        }

        bundles.add(bundle)
        types.add(type)
        // Reports only the new last page. For example, adding a third tab makes itemCount 3, so
        // the insert is at position 2.
        notifyItemInserted(itemCount - 1)
    }
}
