package app.home.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdvertiseBannerItemBinding

/**
 * Shows ready-made banner views as list rows, so a banner placed on top scrolls with the rows of the adapter after it.
 */
class BannerViewAdapter : ListAdapter<View, BannerViewAdapter.BannerViewHolder>(object : DiffUtil.ItemCallback<View>() {
    override fun areItemsTheSame(oldItem: View, newItem: View): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: View, newItem: View): Boolean = oldItem === newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(AdvertiseBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class BannerViewHolder(private val binding: AdvertiseBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bannerView: View) {
            // A view has one parent: take it out of the row it was shown in before.
            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
            binding.root.removeAllViews()
            binding.root.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
