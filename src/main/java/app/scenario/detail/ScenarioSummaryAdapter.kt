/*
 * Shows ScenarioSummary entries as Compose-rendered rows inside a RecyclerView. Each view holder
 * wraps a ComposeView and sets its content on every bind. Diffing matches items by id and rebinds
 * them when equals differs. The same id is used for getItemId under the forced stable-id mode.
 * Tapping an item opens the story route for that item's id.
 */
package app.scenario.detail

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import action.ActionRouter
import app.navigation.Navigator
import com.jalnelia.picka.component.common.recyclerview.ComposeViewHolder
import com.jalnelia.picka.component.story.detail.summary.ScenarioSummaryItem
import scenario.ScenarioSummary

class ScenarioSummaryAdapter(private val layoutMode: Int = 1) :
    ListAdapter<ScenarioSummary, ScenarioSummaryAdapter.ScenarioViewHolder>(ScenarioDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioViewHolder {
        val context = parent.context
        val composeView = ComposeView(context)
        return ScenarioViewHolder(composeView)
    }

    override fun onBindViewHolder(
        holder: ScenarioViewHolder,
        position: Int
    ) {
        getItem(position)?.let { scenario ->
            holder.bind(scenario)
        }
    }

    override fun getItemId(position: Int): Long {
        // Stable ids depend on every id in the list being distinct; for example, id 42 becomes
        // 42L.
        return getItem(position).id.toLong()
    }

    // Stable ids are always enabled, whatever the caller asks for.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * It is inner so the holder can read the adapter's layoutMode when building its modifier.
     */
    inner class ScenarioViewHolder(private val composeView: ComposeView) : ComposeViewHolder(composeView) {
        fun bind(scenario: ScenarioSummary) {
            // Each bind replaces the composition's content, so a recycled holder shows the newly
            // bound scenario.
            composeView.setContent {
                // With layoutMode 1 the item gets a plain Modifier and sizes itself. Any other
                // mode fixes the width at 124dp and adds an 8dp gap on the end side.
                ScenarioSummaryItem(
                    modifier = if (layoutMode == 1) Modifier else Modifier
                        .width(124.dp)
                        .padding(end = 8.dp),
                    scenario,
                ) {
                    val context = composeView.context
                    // `it` is the clicked summary; its id is passed as text, so id 7 becomes the
                    // argument "7".
                    Navigator.openRouteWithArg(context, ActionRouter.ActionType.STORY, it.id.toString())
                }
            }
        }
    }

    object ScenarioDiffCallback : DiffUtil.ItemCallback<ScenarioSummary>() {
        override fun areItemsTheSame(
            oldItem: ScenarioSummary,
            newItem: ScenarioSummary
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ScenarioSummary,
            newItem: ScenarioSummary
        ): Boolean {
            return oldItem == newItem
        }
    }
}
