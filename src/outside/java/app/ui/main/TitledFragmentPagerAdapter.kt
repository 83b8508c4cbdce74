/*
 * Keeps fragments and their tab titles in two parallel lists that addFragment always fills
 * together. Index i of each list therefore refers to the same page. getCount comes from the
 * fragment list, and getPageTitle reads the title at the matching index.
 */
package app.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p_2

class TitledFragmentPagerAdapter(fragmentManager: FragmentManager) : p_2(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun getCount() = fragments.size
    override fun getPageTitle(position: Int) = titles[position]
    override fun getItem(position: Int) = fragments[position]

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
