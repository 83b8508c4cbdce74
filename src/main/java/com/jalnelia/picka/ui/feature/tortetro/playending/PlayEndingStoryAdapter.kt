/*
 * Lists a book's save data entries as title rows and reports a tapped entry to
 * PlayEndingStoryViewModel. ListAdapter diffs each submitted list with the callback below.
 * onBindViewHolder passes the entry at a position to IndexViewHolder.bind, and the row's click
 * listener calls selectSaveData on the shared view model.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.IndexItemBinding
import com.jalnelia.picka.model.tortetro.TorteTroSaveData

class PlayEndingStoryAdapter(
    private val playEndingStoryViewModel: PlayEndingStoryViewModel,
) : ListAdapter<TorteTroSaveData, PlayEndingStoryAdapter.IndexViewHolder>(
    object : DiffUtil.ItemCallback<TorteTroSaveData>() {
        /**
         * Rows are matched by id. A matched row whose data differs by equals is rebound rather
         * than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: TorteTroSaveData, newItem: TorteTroSaveData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TorteTroSaveData,
            newItem: TorteTroSaveData,
        ): Boolean {
            return oldItem == newItem
        }
    },
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): IndexViewHolder {
        val itemBinding = IndexItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IndexViewHolder(
            binding = itemBinding,
            playEndingRoomViewModel = playEndingStoryViewModel,
        )
    }

    class IndexViewHolder(
        private val binding: IndexItemBinding,
        private val playEndingRoomViewModel: PlayEndingStoryViewModel,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(saveData: TorteTroSaveData) {
            binding.textTitle.text = saveData.title
            // The listener is replaced on every bind, so a recycled row reports the entry it
            // currently shows.
            binding.root.setOnClickListener {
                playEndingRoomViewModel.selectSaveData(saveData)
            }
        }
    }

    override fun onBindViewHolder(holder: IndexViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
