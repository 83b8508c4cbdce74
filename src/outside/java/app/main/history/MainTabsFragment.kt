/*
 * Hosts three tabs in a pager (now playing, the ending book page and play history), with titles
 * taken from string resources, and logs tab choices. onViewCreated runs setupTabs and then the
 * empty onTabsReady hook.
 */
package app.main.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.sys.AnalyticsLogger
import app.binding2.MyInfoBinding
import tortetro.TorteTroFragment
import app.ui.main.TitledFragmentPagerAdapter
import id.AppUtils

class MainTabsFragment : BaseFragment<MyInfoBinding>() {

    fun setupTabs() {
        binding.run {
            pager.run {
                val pagerAdapter = TitledFragmentPagerAdapter(childFragmentManager)
                pagerAdapter.addFragment(
                    NowPlayingFragment(),
                    AppUtils.getStringById(R.string.main_now_playing)
                )
                pagerAdapter.addFragment(
                    TorteTroFragment(),
                    AppUtils.getStringById(R.string.ending_book_title)
                )
                pagerAdapter.addFragment(
                    HistoryFragment(),
                    AppUtils.getStringById(R.string.main_history)
                )
                adapter = pagerAdapter
                // A limit of 3 is more than the two neighbours any page has, so all three pages
                // stay created while switching tabs.
                offscreenPageLimit = 3
            }
            tabLayout.run {
                // The tabs take their labels from the adapter's titles, in the order the fragments
                // were added.
                setupWithViewPager(binding.pager)
                // Only b logs, passing tab.i() as text; a and c do nothing.
                d(object : TabLayout.d_2 {
                    override fun a(tab: TabLayout.Tab) {

                    }

                    override fun b(tab: TabLayout.Tab) {
                        AnalyticsLogger.logMyInfoMenuClick(tab.i().toString())
                    }


                    override fun c(tab: TabLayout.Tab) {

                    }
                })
            }
        }
    }

    fun onTabsReady() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        onTabsReady()
    }
}
