package app.myinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Titles are paired with fragments by position, and position must be within the list.
 */
class StaticPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Pair<Fragment, String>>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns a new instance of the caller's fragment class with its arguments, as
     * FragmentStateAdapter asks, so a page that is destroyed and made again gets a fresh fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].first.let { given ->
        given.javaClass.getDeclaredConstructor().newInstance().apply { arguments = given.arguments }
    }

    fun getPageTitle(position: Int): String = fragments[position].second

}
