/*
 * Shows the scenario history list with an edit mode for deleting entries, and
 * ScenarioHistoryViewModel drives all of it. The view model's LiveData supplies the list adapter,
 * the count text, the edit-mode flag and the selection to delete, while button taps only call back
 * into the view model. In edit mode, Delete asks the view model to apply the selection. The
 * selection then arrives through getSelectedScenarios and a confirmation dialog is shown.
 * Confirming deletes the chosen scenarios and logs their ids. binding must be inflated in
 * onCreateView before onViewCreated wires up the listeners and observers, since both read it.
 */
package app.myinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsLogger
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.HistoryBinding
import event.EventObserver
import play.PlayScenario

class ScenarioHistoryFragment : BaseHistoryFragment<HistoryBinding>() {
    private val viewModel: ScenarioHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop with the view rather than the
        // fragment and are not added twice when the view is recreated.
        viewModel.getScenarioState().observe(viewLifecycleOwner) { state ->
            applyAdapter(state)
        }
        viewModel.getHistoryCount().observe(viewLifecycleOwner) { count ->
            bindTextCount(count)
        }
        viewModel.getActiveState().observe(viewLifecycleOwner) { active ->
            updateButtons(active)
        }
        viewModel.getSelectedScenarios().observe(viewLifecycleOwner, EventObserver { selected ->
            showScenarioDialog(selected)
        })
    }

    fun setupClickListeners() {
        binding.listHistory.itemAnimator = null
        binding.btnEdit.setOnClickListener { onEditClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnDelete.setOnClickListener { onDeleteClick(it) }
    }

    private fun applyAdapter(adapter: ScenarioListAdapter?) {
        binding.listHistory.adapter = adapter
    }

    private fun bindTextCount(count: String) {
        binding.textCount.text = count.toString()
    }

    /**
     * Edit mode (isActive true) hides the count and Edit and shows Cancel and Delete; leaving edit
     * mode restores the opposite set.
     */
    private fun updateButtons(isActive: Boolean) {
        binding.textCount.isVisible = !isActive
        binding.btnEdit.isVisible = !isActive
        binding.btnCancel.isVisible = isActive
        binding.btnDelete.isVisible = isActive
    }

    private fun showScenarioDialog(selectedScenarios: List<PlayScenario>) {
        // An empty selection shows no dialog, so pressing Delete with nothing chosen has no
        // visible effect.
        if (selectedScenarios.isEmpty()) {
            return
        }
        // The dialog is built only while the fragment has a context.
        context?.let { context ->
            DeleteHistoryDialog(context).createDialog(selectedScenarios as ArrayList<PlayScenario>) {
                shareScenarios(selectedScenarios)
            }.show()
        }
    }

    private fun shareScenarios(selectedScenarios: List<PlayScenario>) {
        viewModel.deleteSelected()

        // joinToString uses its default comma separator, so ids 3 and 7 are logged as "3, 7".
        val testIds = selectedScenarios.joinToString { it.scenarioId.toString() }
        AnalyticsLogger.logMyInfoHistoryPopupDelete(testIds)
    }

    private fun onEditClick(view: View) {
        viewModel.setActive(true)
    }

    private fun onCancelClick(view: View) {
        viewModel.setActive(false)
    }

    private fun onDeleteClick(view: View) {
        viewModel.applySelection()
    }
}
