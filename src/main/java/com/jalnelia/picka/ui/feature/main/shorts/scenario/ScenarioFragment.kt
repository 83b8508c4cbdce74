/*
 * Shows scenarios as a horizontally paged list whose neighbouring pages peek in from the sides,
 * with a tab strip tracking the pager. After the view is created, setupViews wires the pager,
 * adapter, page callback and tabs, then the activity-scoped ScenarioCastViewModel is asked to load
 * and its list is fed into the adapter. Each page selection pushes the AI message and Next-button
 * state back into that shared view model.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.picka.R
import app.binding.FragmentShortsScenarioSelectionBinding
import app.shorts.model.ShortsScenarioInfo
import app.theme2.DimensionUtils
import offerwall.BindingFragment
import adapter.SimteItemDecoration

class ScenarioFragment : BindingFragment<FragmentShortsScenarioSelectionBinding>() {

    private val viewModelLazy by activityViewModels<ScenarioCastViewModel>()
    private val adapterLazy by lazy { createAdapter() }
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so Back always closes the whole activity instead of popping
        // fragments.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDetach() {
        onBackPressedCallback.remove()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShortsScenarioSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        observeScenarioInfoList()
    }

    fun getCurrentPosition() = binding.pagerScenario.currentItem

    fun initUi() {
        setupViews()
    }

    private fun createAdapter() = SceneItemAdapter()

    fun observeScenarioInfoList() {
        // Loading is requested before observing; each list the LiveData emits replaces the adapter
        // contents through submitList.
        viewModelLazy.ensureLoaded()
        viewModelLazy.getScenarioList().observe(viewLifecycleOwner, ::handleScenarioInfoList)
    }

    private fun handleScenarioInfoList(list: List<ShortsScenarioInfo>) {
        adapterLazy.submitList(list)
    }

    override fun onDestroyView() {
        // The listener field lives as long as the fragment while the pager is rebuilt with each
        // view, so it is unregistered here to keep old pagers from holding it.
        binding.pagerScenario.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    private fun setupViews() {
        val viewPager = binding.pagerScenario
        setupViewPager()
        viewPager.adapter = adapterLazy

        viewPager.registerOnPageChangeCallback(pageChangeListener)

        // The mediator adds one tab per adapter item; configureTab sets nothing on them.
        TabLayoutMediator(binding.tabGuide, binding.pagerScenario, ::configureTab).attach()
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Reads the adapter's current list, so position must index the list last submitted.
            val scenarioInfo = adapterLazy.currentList[position]
            val aiMessage = if (scenarioInfo.isAvailableAiAssistant) {
                getString(R.string.shorts_story_and_cast_joy_help_story)
            } else {
                ""
            }
            viewModelLazy.setAiBuddyMessage(aiMessage)
            // A negative scenarioId leaves Next disabled; ids of 0 and above enable it.
            viewModelLazy.setNextButtonEnabled(scenarioInfo.scenarioId >= 0)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun setupViewPager() {
        val viewPager = binding.pagerScenario
        // Keeps one page alive on each side so neighbours exist to be shifted in by the
        // transformer.
        viewPager.offscreenPageLimit = 1

        val sidePadding =
            viewPager.resources.getDimensionPixelSize(R.dimen.margin_16) +
                DimensionUtils.dpToPx(viewPager.context, 32)
        viewPager.setPageTransformer { page, position ->
            applyPageTransform(sidePadding, page, position)
        }
        viewPager.addItemDecoration(SimteItemDecoration(activity ?: return, R.dimen.margin_16))
    }

    private fun applyPageTransform(sidePadding: Int, page: View, position: Float) {
        // Shifts pages against their offset: with sidePadding 100 px, the next page (position 1)
        // moves 100 px left and the previous one (position -1) moves 100 px right, pulling both
        // toward the centre.
        page.translationX = -sidePadding * position
    }

    companion object {
        fun createInstance() = ScenarioFragment()
    }
}
