/*
 * Binds a list of Ticket items to RecyclerView rows, giving banners and tickets their own layout
 * and holder, and handing the owner's click callback to both. Diffing uses productId for identity
 * and equals for content, and each new list also forces a rebind of every row.
 */
package app.shop.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemTicketHeaderBinding
import app.binding.TicketBannerBinding
import app.binding.TicketProductBinding
import app.shop.tickets.TicketViewHolder.BannerViewHolder
import app.shop.tickets.TicketViewHolder.ItemViewHolder
import app.shop.tickets.TicketViewHolder.SimpleViewHolder

class TicketListAdapter(private val onSelectTicket: (Ticket.TicketBase) -> Unit) :
    ListAdapter<Ticket, TicketViewHolder>(TicketDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // The when covers both Ticket subtypes; banners map to VIEW_TYPE_TICKET.
        return when (getItem(position)) {
            is Ticket.TicketBanner -> VIEW_TYPE_TICKET
            is Ticket.TicketBase -> VIEW_TYPE_PRODUCT
        }
    }

    /**
     * After the diff-based update, every position up to itemCount is marked changed, so rows
     * rebind even when their content compares equal.
     */
    override fun submitList(list: List<Ticket>?) {
        super.submitList(list)
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Picks the bind call by holder class, so the item at position goes to whichever holder
     * onCreateViewHolder built for its view type.
     */
    private fun bindItem(holder: TicketViewHolder, position: Int) {
        when (holder) {
            is SimpleViewHolder -> holder.bind(getItem(position))
            is BannerViewHolder -> holder.bind(getItem(position))
            is ItemViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View type 2 builds a product row and 1 a banner row; both receive onSelectTicket.
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> {
                ItemViewHolder(TicketProductBinding.inflate(inflater, parent, false), onSelectTicket)
            }

            VIEW_TYPE_TICKET -> {
                BannerViewHolder(
                    TicketBannerBinding.inflate(inflater, parent, false),
                    onSelectTicket,
                )
            }

            else -> {
                SimpleViewHolder(ItemTicketHeaderBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        bindItem(holder, position)
    }

    companion object {
        private const val VIEW_TYPE_TICKET = 1
        private const val VIEW_TYPE_PRODUCT = 2
    }

    /**
     * Identity is productId alone, so two tickets sharing a productId are treated as one row
     * updated in place, and a change in any other field shows as changed content.
     */
    private object TicketDiffCallback : DiffUtil.ItemCallback<Ticket>() {
        override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
            return isSameContent(oldItem, newItem)
        }

        fun isSameItem(oldItem: Ticket, newItem: Ticket): Boolean {
            return oldItem.productId == newItem.productId
        }

        fun isSameContent(oldItem: Ticket, newItem: Ticket): Boolean {
            // Contents are compared with Ticket's equals.
            return oldItem == newItem
        }
    }
}
