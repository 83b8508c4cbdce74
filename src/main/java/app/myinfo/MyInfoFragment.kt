/*
 * Hosts three tabbed pages (now playing, ending book and history) in a pager that changes page
 * only through its tabs, and hides that content while the shared MainViewModel reports launching.
 * The pager and tab mediator are built once the fragment is started, and the mediator is detached
 * when the view is destroyed.
 */
package app.myinfo

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.binding.MyInfoBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.picka.R
import com.jalnelia.picka.component.common.progress.ContentLoadingIndicator
import com.jalnelia.picka.ui.feature.tortetro.TorteTroFragment
import main.MainViewModel
import offerwall.BindingFragment

class MyInfoFragment : BindingFragment<MyInfoBinding>() {

    private val viewModel: MainViewModel by activityViewModels()
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detached before super so the mediator stops listening to the pager and tab layout of a
        // view that is going away.
        tabMediator?.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        viewModelInit()
    }

    fun setupViewPager() {
        lifecycleScope.launchWhenStarted {
            val viewPager = binding.pagerMyInfo

            val fragments = listOf(
                ScenarioFragment() to getString(R.string.main_now_playing),
                TorteTroFragment() to getString(R.string.ending_book_title),
                ScenarioHistoryFragment() to getString(R.string.main_history)
            )

            // Pages are owned by the child fragment manager and tied to this fragment's view lifecycle.
            viewPager.adapter = StaticPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)
            // Swiping is off, so only tapping a tab moves between pages.
            viewPager.isUserInputEnabled = false
            // With three pages, a limit of two keeps every page alive whichever one is shown.
            viewPager.offscreenPageLimit = 2

            val tabLayout = binding.tabMyInfo
            // Tab titles follow the pair order in fragments, so position 2 shows the history
            // string.
            tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = (viewPager.adapter as StaticPagerAdapter).getPageTitle(position)
            }.also { mediator -> mediator.attach() }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Sends the tab index as text, such as "2" for the history tab.
                    AnalyticsLogger.logMyInfoMenuClick(tab.position.toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    Log.d("MyInfoFragment", "onTabUnselected: ${tab.position}")
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    Log.d("MyInfoFragment", "onTabReselected: ${tab.position}")
                }
            })
        }
    }

    fun viewModelInit() {
        viewModel.getLaunching().observe(viewLifecycleOwner) { bindLoadingState(it) }
    }

    private fun bindLoadingState(isLoading: Boolean) {
        // The content is replaced on each emission, so the indicator follows the latest loading
        // flag.
        binding.composeProgress.setContent {
            ContentLoadingIndicator(isLoading = isLoading)
        }
        // The content group is hidden while loading and shown again once false arrives.
        binding.groupMyInfoContent.isVisible = !isLoading
    }
}
