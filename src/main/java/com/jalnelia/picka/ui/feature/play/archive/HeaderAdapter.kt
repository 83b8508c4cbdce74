/*
 * Turns a list of optional profile image URLs into RecyclerView header items, one per entry, each
 * showing a profile image. Null or empty URLs get the loader's default profile image, and the
 * others are loaded by URL with a placeholder color.
 */
package com.jalnelia.picka.ui.feature.play.archive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAssetHeaderBinding
import app.image.ImageLoader

/**
 * Entries may be null and are passed to the holder unchanged, and the list size is the item count.
 */
class HeaderAdapter(private val headerList: List<String?>) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bindProfileImage(headerList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemAssetHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return HeaderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return headerList.size
    }

    class HeaderViewHolder(private val binding: ItemAssetHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindProfileImage(profileImageUrl: String?) {
            // Both null and an empty string take the default-image path, so no request is made for
            // a blank URL.
            if (profileImageUrl.isNullOrEmpty()) {
                ImageLoader.loadProfileImage(itemView.context, binding.imageProfile)
            } else {
                ImageLoader.loadWithPlaceholderColor(
                    itemView.context,
                    profileImageUrl,
                    binding.imageProfile,
                )
            }
        }
    }
}
