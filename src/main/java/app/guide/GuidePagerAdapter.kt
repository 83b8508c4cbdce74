package app.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class GuidePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val fragments = listOf(
        GuideFragment.newInstance(0),
        GuideFragment.newInstance(1)
    )

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns a new instance for the given position each time; position must be 0 or 1.
     */
    override fun createFragment(position: Int): Fragment = GuideFragment.newInstance(position)
}
