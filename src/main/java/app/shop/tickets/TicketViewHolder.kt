/*
 * Binds shop ticket models to RecyclerView rows, with one view holder per row layout: header,
 * product row and banner. Each bind takes the base Ticket type and casts it to the subtype its
 * layout needs, so the adapter must pair each holder with the matching subtype. Product rows and
 * banners report taps through an onSelectTicket callback that receives the bound ticket. Because
 * holders are recycled, each optional section has its visibility set in both branches on every
 * bind.
 */
package app.shop.tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTicketHeaderBinding
import app.binding.TicketBannerBinding
import app.binding.TicketProductBinding
import app.image.ImageLoader
import image.PriceFormatter
import app.remaintime.RemainTimeFormatters
import app.util.AppUtils
import com.jalnelia.picka.R
import androidx.core.graphics.ColorUtils
import app.model.UsePlace

sealed class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class SimpleViewHolder(
        private val binding: ItemTicketHeaderBinding
    ) : TicketViewHolder(binding.root) {

        fun bind(ticket: Ticket) {
            with(binding) {
                // This cast never succeeds for any ticket
                textHeader.text = ticket as Nothing
            }
        }
    }

    class ItemViewHolder(
        private val binding: TicketProductBinding,
        private val onSelectTicket: (Ticket.TicketBase) -> Unit
    ) : TicketViewHolder(binding.root) {

        /**
         * The cast throws ClassCastException for anything but a TicketItem, and after it the
         * ticket is smart-cast. The click listener is replaced on each bind, so a recycled row
         * reports the ticket it currently shows.
         */
        fun bind(ticket: Ticket) {
            binding.apply {
                ticket as Ticket.TicketItem
                bindColor(ticket.color)
                bindTag(ticket.tag)
                textTitle.text = ticket.name
                bindDescription(ticket.description)
                bindPrice(ticket.discountPrice, ticket.price)

                layoutTicket.setOnClickListener {
                    onSelectTicket(ticket)
                }
            }
        }

        /**
         * A null or empty color falls back to picka_black, and any other string goes through
         * Color.parseColor, which throws IllegalArgumentException on formats it cannot read. The
         * button background uses the color at alpha 51 of 255, about 20 percent opacity.
         */
        private fun bindColor(color: String?) {
            val colorInt = if (!color.isNullOrEmpty()) {
                Color.parseColor(color)
            } else {
                ContextCompat.getColor(binding.root.context, R.color.picka_black)
            }
            binding.apply {
                textTag.background.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
                textTitle.setTextColor(colorInt)
                btnBuy.backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(colorInt, 51))
                btnBuy.setTextColor(colorInt)
            }
        }

        private fun bindTag(tag: String?) {
            binding.textTag.apply {
                visibility = if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = tag
            }
        }

        private fun bindDescription(description: String?) {
            binding.textDescription.apply {
                visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = description
            }
        }

        /**
         * Example: discountPrice 9000 and price 12000 put 12000 in the original-price line and
         * 9000 as the main price, each followed by the currency unit. A null or zero discount
         * shows only 12000.
         */
        private fun bindPrice(discountPrice: Int?, price: Int) {
            val priceUnit = binding.textPrice.context.getString(R.string.shop_currency_unit)
            if (discountPrice?.let { it > 0 } == true) { // 할인 가격이 0보다 큰 경우
                binding.layoutOriginalPrice.visibility = View.VISIBLE
                binding.textOriginalPrice.text = PriceFormatter.formatPrice(price) + priceUnit
                binding.textPrice.text = PriceFormatter.formatPrice(discountPrice) + priceUnit
            } else {
                binding.layoutOriginalPrice.visibility = View.GONE
                binding.textPrice.text = PriceFormatter.formatPrice(price) + priceUnit
            }
        }
    }

    class BannerViewHolder(
        private val binding: TicketBannerBinding,
        private val onSelectTicket: (Ticket.TicketBase) -> Unit
    ) : TicketViewHolder(binding.root) {

        fun bind(ticket: Ticket) {
            // A hidden banner skips every other step, so a recycled view keeps its old content but
            // stays GONE until a later bind shows it.
            ticket as Ticket.TicketBanner
            if (!isAvailable(ticket.displayEndTime)) {
                binding.layoutRoot.visibility = View.GONE
            } else {
                binding.layoutRoot.visibility = View.VISIBLE

                ImageLoader.loadImage(itemView.context, ticket.image, binding.imageBanner)
                binding.textTitle.text = ticket.name

                if (ticket.displayEndTime != null) {
                    binding.layoutDisplayEndTime.visibility = View.VISIBLE
                    binding.textLeftTime.text = formatRemaining(binding.textLeftTime.context, remainingSeconds(ticket.displayEndTime))
                } else {
                    binding.layoutDisplayEndTime.visibility = View.GONE
                }

                binding.textDescription.text = ticket.description

                val priceUnit = binding.textPrice.context.getString(R.string.shop_currency_unit)
                binding.textPrice.text = PriceFormatter.formatPrice(ticket.price) + priceUnit

                binding.layoutRoot.setOnClickListener {
                    onSelectTicket(ticket)
                }
            }
        }

        private fun formatRemaining(context: Context, remaining: Long): String {
            return RemainTimeFormatters.formatByUsePlace(context, remaining, UsePlace.TICKET) + " " + context.getString(R.string.shop_left)
        }

        /**
         * Integer division truncates toward zero, so a difference of 5000 gives 5 and one of -999
         * gives 0.
         */
        private fun remainingSeconds(endTime: Long): Long {
            return (endTime - AppUtils.currentTimeMicros()) / 1000L
        }

        /**
         * A null end time always counts as available. Because of that truncation, a difference
         * down to -999 still keeps the banner visible.
         */
        private fun isAvailable(endTime: Long?): Boolean {
            return endTime == null || remainingSeconds(endTime) >= 0
        }

        companion object {
            const val SPAN_SIZE = 8
        }
    }
}
