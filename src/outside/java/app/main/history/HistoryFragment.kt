/*
 * Shows the play history list bound to FriendPlayViewModel and turns the view model's one-shot
 * events into dialogs. onViewCreated binds the view model first, then subscribes to three events
 * tied to the view lifecycle. Selected scenarios open a delete dialog whose confirm button asks
 * the view model to hide the selection. An edit-mode event asks MainActivity to show edit mode,
 * and a change event opens a dialog that calls PlayControl.onScenarioChange.
 */
package app.main.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.main.MainActivity
import app.binding2.HistoryFragmentBinding
import ui.dialog.ActionDialog
import event.LiveDataObserver
import app.play.PlayControl
import id.AppUtils

class HistoryFragment : BaseFragment<HistoryFragmentBinding>() {
    private val viewModel by viewModels<FriendPlayViewModel>()

    fun setupRecycler() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // With no item animator, the list redraws selection changes without animation.
        binding.historyList.itemAnimator = null
    }

    fun observeViewModel() {
        viewModel.scenariosEvent.observe(viewLifecycleOwner, LiveDataObserver {
            // Empty lists never reach showDeleteDialog, which reads scenarios[0].
            if (it.isEmpty()) return@LiveDataObserver
            showDeleteDialog(it as ArrayList<PlayScenario>)
        })

        // The event's value is ignored; every event shows edit mode.
        viewModel.editModeEvent.observe(viewLifecycleOwner, LiveDataObserver {
            (lifecycleActivity as MainActivity).showEditMode()
        })
        viewModel.changeScenarioEvent.observe(viewLifecycleOwner, LiveDataObserver {
            showChangeDialog(it)
        })
    }

    private fun showDeleteDialog(scenarios: ArrayList<PlayScenario>) {
        // The title is the first scenario's title plus how many others are selected. For example,
        // three selected scenarios give the first title and 2.
        val title = if (scenarios.size > 1) {
            requireContext().getString(
                R.string.main_history_delete_count,
                scenarios[0].scenarioTitle,
                scenarios.size - 1
            )
        } else {
            scenarios[0].scenarioTitle
        }
        val activity = lifecycleActivity as MainActivity
        // The dialog is only shown while the host activity is neither finishing nor destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            ActionDialog(activity).apply {
                setImage(R.drawable.ic_dialog_check)
                showTitle(title)
                setContents(activity.getString(R.string.main_dialog_contents_delete_history))
                setPrimaryButton(activity.getString(R.string.main_dialog_button_delete)) {
                    // Hides whatever the view model's selection map holds at click time, not this
                    // dialog's list. The list is used only for the logged ids, joined with ", ".
                    viewModel.hideSelectedScenarios()
                    val ids = scenarios.joinToString { it.scenarioId.toString() }
                    AnalyticsLogger.logMyInfoHistoryPopupDelete(ids)
                    dismiss()
                }
                addButton(activity.getString(R.string.all_dialog_button_cancel)) {
                    AnalyticsLogger.logMyInfoHistoryPopupCancel()
                    dismiss()
                }
                // The delete click is logged when the dialog is built, before any button is
                // pressed.
                AnalyticsLogger.logMyInfoHistoryDeleteClick()
                show()
            }
        }
    }

    private fun showChangeDialog(pairData: Pair<String, Bundle>) {
        // The first element becomes the dialog title. The bundle reaches analytics only when the
        // change is confirmed.
        val (historyRegion, bundle) = pairData
        val context = requireContext()
        // Unlike the delete dialog, no check on the activity's state is made before showing.
        ActionDialog(context).apply {
            showTitle(historyRegion)
            setImage(R.drawable.ic_dialog_check)
            setContents(AppUtils.getStringById(R.string.main_dialog_contents_select_scenario))
            setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_change)) {
                PlayControl.onScenarioChange()
                AnalyticsLogger.logMyInfoHistorySelect(bundle)
                dismiss()
            }
            addButton(
                AppUtils.getStringById(R.string.all_dialog_button_cancel)
            ) { dismiss() }
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
    }
}
