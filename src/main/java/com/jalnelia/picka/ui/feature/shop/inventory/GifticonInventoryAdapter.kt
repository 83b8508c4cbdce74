/*
 * Shows a gifticon inventory as a RecyclerView list that mixes header rows and gifticon cards,
 * driven by a flat list of GifticonForUI entries. setItems replaces that list and rebinds
 * everything. getItemViewType maps each entry's InventoryEntryType to one of four view type ints,
 * onCreateViewHolder turns those into a card or header holder, and onBindViewHolder fills it.
 * Usable and unavailable entries share the same holders and layouts and differ only in the header
 * text. Cards report taps through a listener that setGifticonClickListener must install before any
 * holder is created.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInventoryGifticonBinding
import app.binding.ItemInventoryGifticonHeaderBinding
import app.image.ImageLoader
import app.remaintime.RemainTimeFormatters
import app.theme2.DimensionUtils
import app.util.AppUtils
import com.jalnelia.picka.R
import gifticon.Gifticon
import java.text.NumberFormat
import java.util.Locale
import reward.GifticonType

class GifticonInventoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter: setItems copies the caller's entries into it, so later changes to the
     * caller's list are not seen until setItems runs again.
     */
    private val items: ArrayList<GifticonForUI> = arrayListOf()
    /**
     * Read in onCreateViewHolder and handed to each new card holder. setGifticonClickListener must
     * therefore run first, or creating a holder throws UninitializedPropertyAccessException.
     * Holders that already exist keep the listener they were given.
     */
    private lateinit var gifticonClickListener: GifticonClickListener

    interface GifticonClickListener {
        fun onGifticonClick(gifticon: Gifticon)
    }

    class GifticonViewHolder(
        private val binding: ItemInventoryGifticonBinding,
        gifticonClickListener: GifticonClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the gifticon last passed to bind. The click listener reads it at tap time, so a
         * recycled holder reports the gifticon it currently shows.
         */
        lateinit var gifticon: Gifticon

        /**
         * Built once per holder and reused across binds, rather than creating a new listener on
         * every bind.
         */
        private val clickListener = View.OnClickListener {
            gifticonClickListener.onGifticonClick(gifticon)
        }

        fun bind(gifticon: Gifticon) {
            this.gifticon = gifticon

            binding.apply {
                textGifticonName.text = typeShortLabel(gifticon, itemView.context)
                // The listener is only attached here, so no click can reach the lateinit gifticon
                // before bind has set it.
                itemLayout.setOnClickListener(clickListener)
            }

            when (gifticon.valueType) {
                GifticonType.BATTERY.code -> {
                    showIconAndText(
                        R.drawable.ic_gifticon_battery,
                        AppUtils.toBatteryPercent(gifticon.valueInt).toString() + "%",
                        ContextCompat.getColor(binding.root.context, R.color.bg_primary)
                    )
                }

                // Gold is grouped with US separators whatever the device locale, so 12345 shows as
                // 12,345G.
                GifticonType.GOLD.code -> {
                    showIconAndText(
                        R.drawable.ic_gifticon_gold,
                        NumberFormat.getNumberInstance(Locale.US).format(gifticon.valueInt) + "G",
                        ContextCompat.getColor(binding.root.context, R.color.coral200)
                    )
                }

                GifticonType.TERM_BATTERY.code -> {
                    showIconAndText(
                        R.drawable.ic_gifticon_term_battery,
                        RemainTimeFormatters.formatTermBatteryHours(binding.root.context, gifticon.valueInt),
                        ContextCompat.getColor(binding.root.context, R.color.bg_primary)
                    )
                }

                // Tickets show only the icon. The value text is set to an empty string so a
                // recycled holder does not keep an earlier value.
                GifticonType.TICKET.code -> {
                    showIconAndText(
                        R.drawable.ic_store_ticket_coupon,
                        "",
                        ContextCompat.getColor(binding.root.context, R.color.bg_primary)
                    )
                }
            }

            // 사용한 기프티콘 분기 처리
            when (gifticon.getStatus()) {
                2 -> {
                    // 사용됨 표시
                    ImageLoader.loadResourceImage(
                        itemView.context,
                        R.drawable.ic_store_used,
                        binding.imageUseTag
                    )
                }

                3 -> {
                    // 기간만료 표시
                    ImageLoader.loadResourceImage(
                        itemView.context,
                        R.drawable.ic_store_expired,
                        binding.imageUseTag
                    )
                }
            }
        }

        /**
         * Maps the gifticon's type string to a short card label, and any type not listed falls
         * back to the etc label. The invite types use shop coupon subtitle strings rather than
         * inventory strings.
         */
        private fun typeShortLabel(gifticon: Gifticon, context: Context): String {
            return when (gifticon.type) {
                "gacha" -> context.getString(R.string.inventory_gifticon_type_gacha_short)
                "event" -> context.getString(R.string.inventory_gifticon_type_event_short)
                "conn_reward" -> context.getString(R.string.inventory_gifticon_type_conn_reward_short)
                "offerwall" -> context.getString(R.string.inventory_gifticon_type_offerwall_short)
                "invite_1" -> context.getString(R.string.shop_coupons_invite_1_status_subtitle)
                "invite_2" -> context.getString(R.string.shop_coupons_invite_2_status_subtitle)
                "cs" -> context.getString(R.string.inventory_gifticon_type_cs_short)
                else -> context.getString(R.string.inventory_gifticon_type_etc_short)
            }
        }

        /**
         * Every valueType branch goes through this, so the icon, text and colour are always set
         * together.
         */
        private fun showIconAndText(iconRes: Int, text: String, textColor: Int) {
            ImageLoader.loadResourceImage(
                itemView.context,
                iconRes,
                binding.imageGifticon
            )

            binding.textGifticonValue.apply {
                this.text = text
                this.setTextColor(textColor)
            }
        }
    }

    class HeaderViewHolder(
        private val binding: ItemInventoryGifticonHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(gifticonForUI: GifticonForUI, position: Int) {
            // The cast needs the RecyclerView to use a GridLayoutManager; with any other layout
            // manager this throws ClassCastException.
            val params = binding.container.layoutParams as GridLayoutManager.LayoutParams
            // Only the row at adapter position 0 sits flush at the top. Every later header gets a
            // 12dp gap from the cards above it.
            params.topMargin = if (position == 0) {
                0
            } else {
                DimensionUtils.dpToPx(binding.root.context, 12)
            }
            params.bottomMargin = DimensionUtils.dpToPx(binding.root.context, 4)
            params.leftMargin = 0
            params.rightMargin = 0
            // Assigning the params back is what makes the view apply the changed margins.
            binding.container.layoutParams = params

            // Headers must have itemSize set, or the !! throws. The unavailable header shows the
            // limit text and the usable header hides it, so a recycled header view does not keep
            // the wrong state. Card types never reach this holder through onBindViewHolder.
            when (gifticonForUI.type) {
                InventoryEntryType.UsableHeader -> {
                    binding.textGifticonCount.text = binding.textGifticonCount.context.getString(
                        R.string.inventory_gifticon_count, gifticonForUI.itemSize!!
                    )
                    binding.textGifticonLimit.visibility = View.GONE
                }

                InventoryEntryType.UnavailableHeader -> {
                    binding.textGifticonCount.text = binding.textGifticonCount.context.getString(
                        R.string.inventory_gifticon_count_no_usable, gifticonForUI.itemSize!!
                    )
                    binding.textGifticonLimit.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it must cover every InventoryEntryType, and a new entry type
        // will not compile until it is mapped here.
        return when (items[position].type) {
            InventoryEntryType.UsableHeader -> USABLE_HEADER
            InventoryEntryType.UsableGifticon -> USABLE_GIFTICON
            InventoryEntryType.UnavailableHeader -> UNAVAILABLE_HEADER
            InventoryEntryType.UnavailableGifticon -> UNAVAILABLE_GIFTICON
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<GifticonForUI>) {
        this.items.clear()
        this.items.addAll(list)
        // Every row is rebound, because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    /**
     * Wraps the lambda in the GifticonClickListener interface the holders expect. Call this before
     * the first layout pass.
     */
    fun setGifticonClickListener(listener: (Gifticon) -> Unit) {
        this.gifticonClickListener = object : GifticonClickListener {
            override fun onGifticonClick(gifticon: Gifticon) {
                listener(gifticon)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Gifticon rows need a non-null item, or the !! throws. Headers also get their position,
        // which decides their top margin.
        when (getItemViewType(position)) {
            USABLE_GIFTICON, UNAVAILABLE_GIFTICON -> {
                (holder as GifticonViewHolder).bind(items[position].item!!)
            }

            USABLE_HEADER, UNAVAILABLE_HEADER -> {
                (holder as HeaderViewHolder).bind(items[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            USABLE_GIFTICON, UNAVAILABLE_GIFTICON -> {
                val binding = ItemInventoryGifticonBinding.inflate(inflater, parent, false)
                GifticonViewHolder(binding, gifticonClickListener)
            }

            USABLE_HEADER, UNAVAILABLE_HEADER -> {
                val binding = ItemInventoryGifticonHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            else -> {
                val binding = ItemInventoryGifticonBinding.inflate(inflater, parent, false)
                GifticonViewHolder(binding, gifticonClickListener)
            }
        }
    }

    companion object {
        private const val USABLE_GIFTICON = 1
        private const val USABLE_HEADER = 2
        private const val UNAVAILABLE_GIFTICON = 3
        private const val UNAVAILABLE_HEADER = 4

        /**
         * These accessors let outside code recognise the view types without the constants
         * themselves being public.
         */
        fun usableGifticonViewType() = USABLE_GIFTICON
        fun unavailableGifticonViewType() = UNAVAILABLE_GIFTICON
        fun usableHeaderViewType() = USABLE_HEADER
        fun unavailableHeaderViewType() = UNAVAILABLE_HEADER
    }
}
