/*
 * Shows the selectable cast in a four-column grid and keeps it in step with a
 * ScenarioCastViewModel shared at activity scope. A tap goes to toggleCastInfoPick. The view
 * model's cast list LiveData then delivers the new list, which is submitted to the adapter and
 * used to set the next button's state. The RecyclerView is set up before observation starts, so
 * the first list has an adapter to fill.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import offerwall.BindingFragment
import app.binding.ShortsMainActorSelectionBinding
import app.dialog2.EditCastInfo

class CastListFragment : BindingFragment<ShortsMainActorSelectionBinding>() {
    /**
     * Store, extras and factory all come from the host activity, so other fragments in that
     * activity get the same instance and see the same selection.
     */
    private val scenarioViewModel: ScenarioCastViewModel by createViewModelLazy(
        ScenarioCastViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reattaches
     * the same adapter.
     */
    private val adapter: CastInfoAdapter by lazy {
        CastInfoAdapter { castInfo ->
            scenarioViewModel.toggleCastInfoPick(castInfo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ShortsMainActorSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeCastList()
    }

    fun setupRecyclerView() {
        binding.listActor.apply {
            // With no item animator, a toggled row redraws in place without the default change
            // animation.
            itemAnimator = null
            adapter = this@CastListFragment.adapter
            layoutManager = GridLayoutManager(context, 4)
        }
    }

    fun observeCastList() {
        scenarioViewModel.setPageCount(1)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view registers a new one.
        scenarioViewModel.getCastInfoList().observe(viewLifecycleOwner, ::handleSelectedCastInfo)
    }

    private fun handleSelectedCastInfo(castInfoList: List<EditCastInfo>) {
        adapter.submitList(castInfoList)
        // The next step is only available when exactly one cast member is selected.
        scenarioViewModel.setNextButtonEnabled(scenarioViewModel.selectedCastCount == 1)
    }

    companion object {
        fun create(): CastListFragment = CastListFragment()
    }
}
