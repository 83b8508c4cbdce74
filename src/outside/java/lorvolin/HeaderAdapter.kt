/*
 * Shows one profile image per entry of headers, in a single kind of row. A null or empty entry
 * loads the user profile image into imageProfile; any other string goes to loadWithDefaultColor.
 */
package lorvolin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SaveDataHeaderBinding
import app.currency.ImageLoader

class HeaderAdapter(private val headers: List<String?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return headers.size
    }

    class HeaderViewHolder(private val binding: SaveDataHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(s: String?) {
            // isNullOrEmpty sends both null and "" here, so loadWithDefaultColor only ever gets a
            // non-empty string.
            if (s.isNullOrEmpty()) {
                ImageLoader.instance.loadUserProfileImage(itemView.context, binding.imageProfile)
            } else {
                ImageLoader.instance.loadWithDefaultColor(itemView.context, s, binding.imageProfile)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = headers[position]
        (holder as HeaderViewHolder).bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        return HeaderViewHolder(SaveDataHeaderBinding.inflate(inflater, parent, false))
    }
}
