/*
 * Shows a list of EditCastInfo entries in a RecyclerView. Each row is inflated from
 * ItemShortsCastAddBinding and handed to CastInfoViewHolder, which binds it and forwards taps to
 * the onItemClicked callback given here. New lists go through submitList and are diffed with
 * CastInfoDiffCallback, so only rows that changed are rebound.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemShortsCastAddBinding
import app.dialog2.EditCastInfo

class CastInfoAdapter(
    private val onItemClicked: (EditCastInfo) -> Unit
) : ListAdapter<EditCastInfo, CastInfoViewHolder>(CastInfoDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastInfoViewHolder {
        val binding = ItemShortsCastAddBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CastInfoViewHolder(
            binding = binding,
            onItemClicked = onItemClicked
        )
    }

    override fun onBindViewHolder(holder: CastInfoViewHolder, position: Int) {
        // Reads from the list last applied by submitList; the ListAdapter reports that list's size
        // as the item count.
        holder.bind(currentList[position])
    }

    object CastInfoDiffCallback : DiffUtil.ItemCallback<EditCastInfo>() {
        override fun areItemsTheSame(oldItem: EditCastInfo, newItem: EditCastInfo): Boolean {
            return oldItem.isSelectedToAdd == newItem.isSelectedToAdd
        }

        override fun areContentsTheSame(oldItem: EditCastInfo, newItem: EditCastInfo): Boolean {
            // Relies on EditCastInfo's equals, so a row is rebound whenever equals reports a
            // difference between the old and new entry.
            return oldItem == newItem
        }
    }
}
