/*
 * Shows a scenario's cast in a four-column grid and lets the user mark up to two entries. Taps go
 * to the activity-scoped view model. Its selected-cast LiveData is submitted back to the adapter,
 * and Next is enabled only when exactly two entries are marked.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentShortsCastSelectionBinding
import app.dialog2.EditCastInfo
import offerwall.BindingFragment

/**
 * 시나리오 등장인물 선택 프래그먼트
 */
class ScenarioCastFragment : BindingFragment<FragmentShortsCastSelectionBinding>() {

    /**
     * Shared with other fragments of the same activity, so the selection outlives this fragment's
     * view.
     */
    private val viewModel: ScenarioCastViewModel by activityViewModels()
    
    private val adapter: CastInfoAdapter by lazy {
        CastInfoAdapter { selectedInfo ->
            viewModel.selectCastInfo(selectedInfo)
        }
    }

    companion object {
        fun create(): ScenarioCastFragment {
            return ScenarioCastFragment()
        }
    }

    /**
     * CastInfo 리스트를 어댑터에 제출하고 다음 버튼 상태 업데이트
     */
    private fun handleCastInfo(castInfoList: List<EditCastInfo>) {
        adapter.submitList(castInfoList)
        val selectedCount = viewModel.selectedCount
        // Counts isSelectedToAdd in the value just delivered: two marked entries enable Next, one
        // disables it.
        viewModel.setNextButtonEnabled(selectedCount == 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShortsCastSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    fun setupRecyclerView() {
        binding.listActor.apply {
            itemAnimator = null
            adapter = this@ScenarioCastFragment.adapter
            layoutManager = GridLayoutManager(context, 4)
        }
    }

    fun observeViewModel() {
        // Sets the cap that selectCastInfo checks, so a third unmarked entry is ignored once two
        // are marked.
        viewModel.setMaxCastCount(2)
        viewModel.getSelectedCastInfo().observe(viewLifecycleOwner) { castInfoList ->
            handleCastInfo(castInfoList)
        }
        // Resets the shared buddy message each time this view is created.
        viewModel.setAiBuddyMessage("")
    }
}
