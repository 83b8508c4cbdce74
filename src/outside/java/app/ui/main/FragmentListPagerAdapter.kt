/*
 * Serves an ordered list of fragments to the p_2 superclass with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, where positions follow the order of addFragment calls.
 */
package app.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p_2

class FragmentListPagerAdapter(fragmentManager: FragmentManager) : p_2(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    override fun getCount() = fragments.size
    override fun getItem(position: Int) = fragments[position]
    fun addFragment(fragment: Fragment) { fragments.add(fragment) }
}
