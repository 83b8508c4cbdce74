/*
 * Shows a list of profile image URLs, one header view per entry, loading each into the inflated
 * AssetHeaderBinding's profile image.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AssetHeaderBinding
import app.currency.ImageLoader

class HeaderAdapter(private val headerList: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return headerList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates HeaderViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HeaderViewHolder).showImage(headerList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AssetHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    class HeaderViewHolder(private val binding: AssetHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun showImage(url: String?) {
            // A null or empty URL shows the user's own profile image instead and returns, so no
            // remote load starts.
            if (url.isNullOrEmpty()) {
                ImageLoader.loadUserProfileImage(itemView.context, binding.imageProfile)
                return
            }
            ImageLoader.loadWithFallbackColor(
                itemView.context,
                url,
                binding.imageProfile
            )
        }
    }
}
