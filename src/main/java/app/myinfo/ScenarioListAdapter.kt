/*
 * Shows played scenarios as rows that either open a story or, in selection mode, toggle a check
 * mark. Check state lives in checkedMap keyed by scenario id; rows report taps through the check
 * listener, and the owner feeds choices back through setChecked or setCheckedMap so that rebinding
 * shows them. setOnCheckListener must be called before the first row is created, since each holder
 * captures the listener when it is made.
 */
package app.myinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.binding.HistoryItemBinding
import app.image.ImageLoader
import app.play.PlayControl
import app.util.AppUtils
import com.jalnelia.picka.R
import play.PlayScenario

class ScenarioListAdapter : RecyclerView.Adapter<ScenarioListAdapter.ScenarioViewHolder>() {

    fun interface OnCheckListener {
        fun onCheckChanged(
            scenarioId: Int,
            checked: Boolean,
            position: Int
        )
    }

    private val scenarios = ArrayList<PlayScenario>()
    /**
     * Maps scenario id to checked; an id missing here binds as unchecked.
     */
    private val checkedMap = mutableMapOf<Int, Boolean>()
    private var selectionMode = false
    private lateinit var onCheckListener: OnCheckListener

    fun setChecked(scenarioId: Int, checked: Boolean, position: Int) {
        // Outside selection mode the call is ignored, so no check is stored while checks are
        // hidden.
        if (selectionMode) {
            checkedMap[scenarioId] = checked
            notifyItemChanged(position)
        }
    }

    fun setCheckedMap(checkMap: Map<Int, Boolean>) {
        checkedMap.clear()
        // Replaces the whole map, so ids left out of checkMap become unchecked.
        checkedMap.putAll(checkMap)
        notifyItemRangeChanged(0, scenarios.size)
    }

    override fun getItemCount(): Int {
        return scenarios.size
    }

    fun setScenarios(list: List<PlayScenario>) {
        scenarios.clear()
        scenarios.addAll(list)
        notifyItemRangeChanged(0, scenarios.size)
    }

    override fun onBindViewHolder(holder: ScenarioViewHolder, position: Int) {
        val scenario = scenarios[position]
        holder.bind(scenario, selectionMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioViewHolder {
        val binding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScenarioViewHolder(binding, onCheckListener)
    }

    fun setSelectionMode(selectionMode: Boolean) {
        // Every current scenario starts unchecked whenever the mode is set, in either direction,
        // so leaving and then re-entering selection mode clears earlier picks.
        val checkMap = scenarios.map { it.scenarioId to false }
        checkedMap.clear()
        checkedMap.putAll(checkMap)
        this.selectionMode = selectionMode

        notifyItemRangeChanged(0, scenarios.size)
    }

    fun setOnCheckListener(listener: (Int, Boolean, Int) -> Unit) {
        this.onCheckListener = OnCheckListener { scenarioId, checked, position ->
            listener(scenarioId, checked, position)
        }
    }

    inner class ScenarioViewHolder(private val binding: HistoryItemBinding, checkListener: OnCheckListener) :
        RecyclerView.ViewHolder(binding.root) {

        private val checkClickListener = View.OnClickListener {
            // Flips the mark on screen at once, then reports the new value with the scenario id
            // and the row's current layout position.
            val isSelected = binding.imageCheck.isSelected
            binding.imageCheck.isSelected = !isSelected
            checkListener.onCheckChanged(
                scenario.scenarioId,
                !isSelected,
                layoutPosition
            )
        }

        lateinit var scenario: PlayScenario
        private val deleteClickListener = View.OnClickListener {
            AnalyticsLogger.logMyInfoHistorySelect(buildAnalyticsBundle())
            AppUtils.openStory(it.context, scenario.scenarioId)
        }

        /**
         * Rows are reused, so each bind resets the check mark from checkedMap and reattaches the
         * row click listener.
         */
        fun bind(scenario: PlayScenario, selectionMode: Boolean) {
            this.scenario = scenario
            binding.imageCheck.isSelected = checkedMap[scenario.scenarioId] == true
            itemView.setOnClickListener(checkClickListener)
            ImageLoader.loadImage(
                binding.root.context,
                scenario.scenarioImage,
                binding.imageScenario
            )
            binding.textScenarioTitle.text = scenario.scenarioTitle
            binding.textRoleName.text = scenario.roleName
            // Fills the save count string with opened and total saves, for example 3 and 10.
            binding.textEpisodeCount.text = binding.textEpisodeCount.context.getString(
                R.string.main_save_count,
                scenario.openSaveNum,
                scenario.totalSaveNum
            )

            if (selectionMode) {
                binding.imageCheck.visibility = View.VISIBLE
                binding.btnSelectRole.visibility = View.GONE
            } else {
                val userId = PlayControl.scenarioId
                // A row whose scenarioId equals PlayControl.scenarioId shows the "now" marker and no
                // button.
                if (userId == this.scenario.scenarioId) {
                    binding.imageCheck.visibility = View.GONE
                    binding.btnSelectRole.visibility = View.GONE
                    binding.imageNow.visibility = View.VISIBLE
                } else {
                    binding.imageCheck.visibility = View.GONE
                    // Other rows get the button, which logs analytics and opens that scenario's
                    // story by id.
                    binding.btnSelectRole.setOnClickListener(deleteClickListener)
                    binding.btnSelectRole.visibility = View.VISIBLE
                    binding.imageNow.visibility = View.GONE
                }
            }
        }

        private fun buildAnalyticsBundle(): Bundle {
            val scenarioId: Int = PlayControl.scenarioId
            // State is "wait" whenever PlayControl holds a scenario state; otherwise
            // PlayControl.endStatus is sent as it is.
            val state = if (PlayControl.scenarioState != null) {
                "wait"
            } else PlayControl.endStatus
            val selectedScenarioId: Int = scenario.scenarioId
            // Sends 1 only when the tapped row's status is exactly "done_wait", and 0 otherwise.
            val selectedDoneWait: Int = if (scenario.status == "done_wait") 1 else 0

            return Bundle().apply {
                // scenario_id is the one PlayControl is playing, while selected_scenario_id is the
                // tapped row.
                putInt("scenario_id", scenarioId)
                putString("scenario_state", state)
                putInt("selected_scenario_id", selectedScenarioId)
                putInt("selected_done_wait", selectedDoneWait)
            }
        }
    }
}
