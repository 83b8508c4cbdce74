/*
 * Shows ShortsScenarioInfo entries as rows, each inflated from ItemShortsScenarioBinding and bound
 * by ScenarioViewHolder. Unlike the cast list, rows take no click callback. Lists passed to
 * submitList are diffed with SceneItemDiffCallback.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemShortsScenarioBinding
import app.shorts.model.ShortsScenarioInfo

class SceneItemAdapter : ListAdapter<ShortsScenarioInfo, ScenarioViewHolder>(SceneItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioViewHolder {
        val binding = ItemShortsScenarioBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScenarioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScenarioViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    object SceneItemDiffCallback : DiffUtil.ItemCallback<ShortsScenarioInfo>() {
        override fun areItemsTheSame(oldItem: ShortsScenarioInfo, newItem: ShortsScenarioInfo): Boolean {
            // scenarioId is the identity key. An entry that keeps its id across lists counts as
            // the same row, so it is updated in place rather than removed and inserted again.
            return oldItem.scenarioId == newItem.scenarioId
        }

        override fun areContentsTheSame(oldItem: ShortsScenarioInfo, newItem: ShortsScenarioInfo): Boolean {
            return oldItem == newItem
        }
    }
}
