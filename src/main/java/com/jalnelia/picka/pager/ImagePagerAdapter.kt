/*
 * A ListAdapter over URL strings: each page inflates its own binding, and binding a page loads its
 * URL into that page's image view. The DiffUtil callback compares the strings themselves, so
 * resubmitting a list rebinds only the pages whose URL changed position or value.
 */
package com.jalnelia.picka.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPaywallImageBinding
import app.image.ImageLoader

// Written from its caller (chat.holder.PaywallViewHolder): the paywall's scenario image pager (ViewPager2), one
// item_paywall_image page per image URL.
class ImagePagerAdapter : ListAdapter<String, ImagePagerAdapter.ImageViewHolder>(DiffCallback) {

    class ImageViewHolder(private val binding: ItemPaywallImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(imageUrl: String) {
            // The image is loaded with the page view's own context into the imagePaywall view of
            // that page's binding.
            ImageLoader.loadImage(binding.root.context, imageUrl, binding.imagePaywall)
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the page view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemPaywallImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The URL is both identity and content, so two equal strings count as the same unchanged item,
     * including repeats within one list.
     */
    private object DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
