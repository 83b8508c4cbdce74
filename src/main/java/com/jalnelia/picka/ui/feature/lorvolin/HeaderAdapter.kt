/*
 * Shows one profile image per string in the list: onCreateViewHolder inflates the header row, and
 * onBindViewHolder passes that position's string to the holder to load.
 */
package com.jalnelia.picka.ui.feature.lorvolin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSaveDataHeaderBinding
import app.image.ImageLoader

class HeaderAdapter(private val headerList: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = headerList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HeaderViewHolder).bindProfileImage(headerList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSaveDataHeaderBinding.inflate(inflater, parent, false)
        return HeaderViewHolder(binding)
    }

    class HeaderViewHolder(private val binding: ItemSaveDataHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindProfileImage(headerImage: String?) {
            // A null or empty string loads the default profile image. Any other string is passed
            // as the image source with a placeholder color shown while it loads.
            if (headerImage.isNullOrEmpty()) {
                ImageLoader.loadProfileImage(itemView.context, binding.imageProfile)
            } else {
                ImageLoader.loadWithPlaceholderColor(itemView.context, headerImage, binding.imageProfile)
            }
        }
    }
}
