/*
 * Shows each ScenarioSummary as a Compose ScenarioSummaryItem inside a RecyclerView row, and
 * passes the adapter's onClickItem straight through to it.
 */
package app.keyword

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.jalnelia.picka.component.common.recyclerview.ComposeViewHolder
import com.jalnelia.picka.component.story.detail.summary.ScenarioSummaryItem
import scenario.ScenarioSummary

/**
 * Stories found for the chosen keywords; a tap hands the story to onClickItem.
 */
internal class KeywordResultAdapter(private val onClickItem: (ScenarioSummary) -> Unit) :
    ListAdapter<ScenarioSummary, KeywordResultAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder wraps its own ComposeView, built in code with no layout to inflate.
        return ViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val composeView: ComposeView) : ComposeViewHolder(composeView) {
        fun bind(scenario: ScenarioSummary) {
            // setContent replaces the composition, so a recycled holder shows only the story it is
            // bound to now.
            composeView.setContent {
                ScenarioSummaryItem(scenarioSummary = scenario, onClickItem = onClickItem)
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ScenarioSummary>() {
        /**
         * Stories match by id, so a story whose other fields change is redrawn in place.
         */
        override fun areItemsTheSame(oldItem: ScenarioSummary, newItem: ScenarioSummary): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ScenarioSummary, newItem: ScenarioSummary): Boolean =
            oldItem == newItem
    }
}
