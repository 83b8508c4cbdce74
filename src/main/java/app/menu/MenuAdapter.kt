/*
 * Renders (new-badge flag, menu entry) pairs as menu rows and reports taps through onClick.
 * ListAdapter diffs each submitted list with DiffCallback. onBindViewHolder hides Unknown entries
 * and binds the others. Each holder's click listener finds its current row at tap time and passes
 * on only the menu entry.
 */
package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreMenuItemBinding
import app.image.ImageLoader

class MenuAdapter(
    private val onClick: (MoreMenuItem) -> Unit
) : ListAdapter<Pair<Boolean, MoreMenuItem>, MenuAdapter.MenuViewHolder>(DiffCallback) {

    object DiffCallback : DiffUtil.ItemCallback<Pair<Boolean, MoreMenuItem>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Boolean, MoreMenuItem>,
            newItem: Pair<Boolean, MoreMenuItem>
        ): Boolean {
            // Identity covers both the badge flag and the entry, so a row whose flag changes from
            // false to true counts as a different item and is replaced, not updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Pair<Boolean, MoreMenuItem>,
            newItem: Pair<Boolean, MoreMenuItem>
        ): Boolean {
            return oldItem.second == newItem.second
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = MoreMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // Unknown rows are hidden and not bound, because their icon and label resources are -1.
        val item = getItem(position)
        // Visibility is set on every bind because holders are recycled, and a view hidden for an
        // Unknown row must be shown again when it is reused.
        holder.itemView.isVisible = item.second != MoreMenuItem.Unknown
        if (holder.itemView.isVisible) holder.bind(item)
    }

    inner class MenuViewHolder(private val binding: MoreMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.container.setOnClickListener {
                // The position is read when the tap happens, not captured at bind, so it follows
                // moved rows. NO_POSITION means the row was removed or is waiting for layout, and
                // then the tap is dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick.invoke(getItem(position).second)
            }
        }

        fun bind(item: Pair<Boolean, MoreMenuItem>) {
            val (isNew, menuItem) = item
            ContextCompat.getDrawable(binding.root.context, menuItem.iconRes)?.let {
                ImageLoader.loadDrawable(binding.root.context, it, binding.imgMenu)
            }
            binding.textMenu.text = binding.root.context.getString(menuItem.labelRes)
            binding.badgeNew.isVisible = isNew
        }
    }
}
