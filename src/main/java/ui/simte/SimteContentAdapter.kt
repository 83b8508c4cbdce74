/*
 * Feeds a fixed list of SimteContent items into carousel rows. onCreateViewHolder inflates one
 * ItemSimteCarouselBinding per holder, and onBindViewHolder passes the item at each position to
 * the holder's bind. bind fills the landscape image, title, description and keyword, and makes the
 * row open the item's link. The adapter never changes the list and calls no notify method, so its
 * size and order stay as they were at construction.
 */
package ui.simte

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.binding.ItemSimteCarouselBinding
import app.image.ImageLoader
import app.theme2.setClickListener
import app.util.AppUtils
import category.NoticeType
import model2.SimteContent

class SimteContentAdapter(
    private val contents: List<SimteContent>
) : RecyclerView.Adapter<SimteContentAdapter.SimteContentViewHolder>() {

    override fun onBindViewHolder(holder: SimteContentViewHolder, position: Int) {
        // position is always below contents.size, because RecyclerView only asks for positions
        // under getItemCount.
        holder.bind(contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimteContentViewHolder {
        // The parent is passed so the root's layout params resolve, but false is passed because
        // RecyclerView attaches the row itself.
        val binding = ItemSimteCarouselBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SimteContentViewHolder(binding)
    }

    override fun getItemCount(): Int = contents.size

    class SimteContentViewHolder(private val binding: ItemSimteCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(simteContent: SimteContent) {
            val context = binding.root.context
            ImageLoader.loadSocialImage(context, simteContent.thumbnailLandscape, binding.imageSimte)
            binding.titleSimte.text = simteContent.name
            binding.descriptionSimte.text = simteContent.description
            binding.keywordSimte.text = simteContent.keyword
            // The listener is replaced on every bind, so a recycled holder acts only on the item
            // it now shows, never on an earlier one.
            binding.root.setClickListener {
                // The view is logged under the item's id before the web view is opened, which uses
                // the same id and the SIMTE type.
                AnalyticsLogger.logSimteViewed(simteContent.id)
                AppUtils.openWebView(
                    binding.root.context,
                    url = simteContent.linkUrl,
                    title = simteContent.name,
                    webViewType = NoticeType.SIMTE,
                    simteContentId = simteContent.id
                )
            }
        }
    }

}
