/*
 * Feeds a fixed list of SimteContent items into grid cells using ItemSimteGridBinding.
 * onCreateViewHolder inflates one binding per holder, and onBindViewHolder hands the item at each
 * position to the holder. The holder works as in the carousel adapter, except that it loads
 * thumbnailSquare through loadThumbnail600 instead of the landscape image. The list is never
 * changed or re-notified here, so the item count stays as it was at construction.
 */
package ui.simte

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.binding.ItemSimteGridBinding
import app.image.ImageLoader
import app.theme2.setClickListener
import app.util.AppUtils
import category.NoticeType
import model2.SimteContent

class SimteGridAdapter(
    private val contents: List<SimteContent>
) : RecyclerView.Adapter<SimteGridAdapter.SimteGridViewHolder>() {

    override fun onBindViewHolder(holder: SimteGridViewHolder, position: Int) {
        // position always stays below contents.size, because RecyclerView only asks for positions
        // under getItemCount.
        holder.bind(contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimteGridViewHolder {
        // false leaves attaching the cell to RecyclerView, while the parent still supplies layout
        // params for the root.
        val binding = ItemSimteGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SimteGridViewHolder(binding)
    }

    override fun getItemCount(): Int = contents.size

    class SimteGridViewHolder(private val binding: ItemSimteGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(simteContent: SimteContent) {
            val context = binding.root.context
            ImageLoader.loadThumbnail600(context, simteContent.thumbnailSquare, binding.imageSimte)
            binding.titleSimte.text = simteContent.name
            binding.descriptionSimte.text = simteContent.description
            binding.keywordSimte.text = simteContent.keyword
            // Setting the listener on each bind overwrites the previous one, so a reused cell
            // never opens the item it showed before.
            binding.root.setClickListener {
                // Logging comes first, and the web view then gets the same id along with the link,
                // the title and the SIMTE type.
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
