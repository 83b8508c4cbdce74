/*
 * Shows a list of SelectableItem rows in a RecyclerView: each created holder gets one inflated row
 * binding plus the click callback, and each bind hands the holder the item at that position.
 */
package scenario.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.RennoVanSelectBinding
import app.dialogue.SelectableItem

class SelectUiAdapter(
    private val onSelectClicked: (SelectableItem) -> Unit
) : ListAdapter<SelectableItem, SelectViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        val view = RennoVanSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return SelectViewHolder(view, onSelectClicked)
    }

    fun bindItem(holder: SelectViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Both checks use plain equality, so an item whose fields change, such as isSelected, is
     * diffed as a removal plus an insertion rather than as an update of the same row.
     */
    object DiffCallback : DiffUtil.ItemCallback<SelectableItem>() {
        override fun areItemsTheSame(oldItem: SelectableItem, newItem: SelectableItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: SelectableItem, newItem: SelectableItem ) =
            oldItem == newItem
    }
}
