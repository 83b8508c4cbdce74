/*
 * Shows AmaContent items as image tiles in a RecyclerView. ListAdapter diffs each submitted list
 * with AmaDiffCallback and creates a holder for each tile by inflating ItemAmaContentBinding. Each
 * holder's bind then loads that item's image URL into the tile's image view.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama

import actor.AmaContent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAmaContentBinding
import app.image.ImageLoader

class AmaAdapter: ListAdapter<AmaContent, AmaAdapter.AmaViewHolder>(AmaDiffCallback) {

    override fun onBindViewHolder(holder: AmaViewHolder, position: Int) {
        val amaContent = getItem(position)
        holder.bind(amaContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmaViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemAmaContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AmaViewHolder(binding)
    }

    inner class AmaViewHolder(private val binding: ItemAmaContentBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(amaContent: AmaContent) {
            // The image URL is the only field of the item that gets bound.
            ImageLoader.loadWithPlaceholderColor(
                binding.imgAmaContent.context,
                amaContent.imageUrl,
                binding.imgAmaContent
            )
        }
    }

    object AmaDiffCallback: DiffUtil.ItemCallback<AmaContent>() {
        /**
         * An item with the same id but changed fields counts as the same item with new contents,
         * so its row is rebound in place.
         */
        override fun areContentsTheSame(oldItem: AmaContent, newItem: AmaContent): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: AmaContent, newItem: AmaContent): Boolean = oldItem.id == newItem.id
    }
}
