/*
 * Shows a flat list of GifticonForUI rows as either section headers or gifticon cards in a grid.
 * setItems replaces the whole list. getItemViewType maps each row's InventoryItemType to one of
 * four int codes, and both create and bind map the usable and unavailable code of each kind to the
 * same holder class. The callback from setGifticonClickListener is wrapped once and handed to each
 * gifticon holder when it is created, so it must be set before the list first lays out. Header
 * holders set their grid margins in code, and gifticon holders pick icon, price text and colour
 * from the value type.
 */
package app.gifticon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.GifticonHeaderBinding
import app.binding2.InventoryGifticonBinding
import app.currency.CurrencyFormatter
import app.currency.CurrencyType
import app.currency.ImageLoader
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.Gifticon
import com.jalnelia.picka_english.ui.feature.shop.inventory.InventoryItemType
import java.text.NumberFormat
import java.util.Locale

class GifticonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are copied into this list by setItems, so later changes to the caller's list show only
     * after setItems is called again.
     */
    private val gifticonList = mutableListOf<GifticonForUI>()
    /**
     * Read in onCreateViewHolder; if setGifticonClickListener has not run by then, the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gifticonClickListener: OnGifticonClickListener

    fun setItems(list: List<GifticonForUI>) {
        gifticonList.clear()
        gifticonList.addAll(list)
        // The whole list is swapped, so every visible row is rebound, with no per-item change
        // animations.
        this.notifyDataSetChanged()
    }

    /**
     * Holders built before a later call keep the listener they captured in their constructor; only
     * new holders get the new one.
     */
    fun setGifticonClickListener(listener: (Gifticon) -> Unit) {
        gifticonClickListener = object : OnGifticonClickListener {
            override fun onGifticonClick(gifticon: Gifticon) {
                listener(gifticon)
            }
        }
    }

    override fun getItemCount() = gifticonList.size

    /**
     * Codes: usable gifticon 1, usable header 2, unavailable gifticon 3, unavailable header 4.
     */
    override fun getItemViewType(position: Int): Int {
        return when (gifticonList[position].type) {
            InventoryItemType.UnavailableGifticon -> UNAVAILABLE_GIFTICON_VIEW_TYPE
            InventoryItemType.UsableGifticon -> USABLE_GIFTICON_VIEW_TYPE
            InventoryItemType.UnavailableHeader -> UNAVAILABLE_HEADER_VIEW_TYPE
            InventoryItemType.UsableHeader -> USABLE_HEADER_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Gifticon rows must carry item; a null item throws here.
            USABLE_GIFTICON_VIEW_TYPE, UNAVAILABLE_GIFTICON_VIEW_TYPE -> (holder as GifticonViewHolder).bind(gifticonList[position].item!!)
            // The position is passed so the header at position 0 gets no top margin.
            USABLE_HEADER_VIEW_TYPE, UNAVAILABLE_HEADER_VIEW_TYPE -> (holder as HeaderViewHolder).bindHeader(gifticonList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            UNAVAILABLE_GIFTICON_VIEW_TYPE, USABLE_GIFTICON_VIEW_TYPE -> {
                GifticonViewHolder(InventoryGifticonBinding.inflate(LayoutInflater.from(parent.context), parent, false), gifticonClickListener)
            }
            UNAVAILABLE_HEADER_VIEW_TYPE, USABLE_HEADER_VIEW_TYPE -> {
                HeaderViewHolder(GifticonHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> GifticonViewHolder(InventoryGifticonBinding.inflate(LayoutInflater.from(parent.context), parent, false), gifticonClickListener)
        }
    }

    class HeaderViewHolder(private val binding: GifticonHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(gifticonForUI: GifticonForUI, position: Int) {
            // The cast needs the RecyclerView to use GridLayoutManager. Margins are reset on every
            // bind because holders are reused: position 0 gets top margin 0, and position 7 gets
            // scaleByDensity(12).
            val layoutParams = binding.layoutGifticonUsable.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.topMargin = if (position != 0) AppUtils.scaleByDensity(12) else 0
            layoutParams.bottomMargin = AppUtils.scaleByDensity(4)
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            binding.layoutGifticonUsable.layoutParams = layoutParams

            when (gifticonForUI.type) {
                InventoryItemType.UnavailableHeader -> {
                    with(binding) {
                        // Header rows must set itemSize, or the !! throws.
                        titleText.text = AppUtils.formatStringWithInt(R.string.inventory_gifticon_count_no_usable, gifticonForUI.itemSize!!)
                        // valueText is shown only under the unavailable header and hidden under
                        // the usable one.
                        valueText.visibility = View.VISIBLE
                    }
                }
                InventoryItemType.UsableHeader -> {
                    with(binding) {
                        titleText.text = AppUtils.formatStringWithInt(R.string.inventory_gifticon_count, gifticonForUI.itemSize!!)
                        valueText.visibility = View.GONE
                    }
                }
                else -> return
            }
        }
    }

    class GifticonViewHolder(private val binding: InventoryGifticonBinding, gifticonClickListener: OnGifticonClickListener) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Built once per holder and reads holder.gifticon only when clicked, so a click reports
         * the gifticon from the latest bind.
         */
        private val onClickListener = View.OnClickListener { v -> onClick(gifticonClickListener, this, v) }
        lateinit var gifticon: Gifticon

        fun bind(gifticon: Gifticon) {
            // Set before the click listener is attached, so a click never reads it uninitialised.
            this.gifticon = gifticon
            binding.nameText.text = gifticon.gifticonTypeShort
            binding.rootLayout.setOnClickListener(onClickListener)

            when {
                gifticon.valueType == CurrencyType.BATTERY.value -> {
                    // Price text is batteryPercent(valueInt) followed by "%".
                    setIconAndPrice(R.drawable.ic_gifticon_battery, AppUtils.batteryPercent(gifticon.valueInt).toString() + "%", AppUtils.getColorById(R.color.white))
                }
                gifticon.valueType == CurrencyType.GOLD.value -> {
                    // US grouping, so valueInt 12500 shows as "12,500G".
                    setIconAndPrice(R.drawable.ic_gifticon_gold, NumberFormat.getNumberInstance(Locale.US).format(gifticon.valueInt) + "G", AppUtils.getColorById(R.color.colorCoral))
                }
                gifticon.valueType == CurrencyType.TERM_BATTERY.value -> {
                    setIconAndPrice(R.drawable.ic_gifticon_term_battery, CurrencyFormatter.formatTermBattery(gifticon.valueInt), AppUtils.getColorById(R.color.white))
                }
            }

            // useType: 2 = used, 3 = expired; other types get no tag
            when (gifticon.useType) {
                2 -> ImageLoader.loadResourceId(itemView.context, R.drawable.ic_gifticon_use_complete, binding.imageUseTag)
                3 -> ImageLoader.loadResourceId(itemView.context, R.drawable.ic_gifticon_expired, binding.imageUseTag)
                else -> return
            }
        }

        private fun setIconAndPrice(drawable: Int, price: String, color: Int) {
            ImageLoader.loadResourceId(itemView.context, drawable, binding.imageGifticon)
            binding.priceText.text = price
            binding.priceText.setTextColor(color)
        }

        private fun onClick(clickListener: OnGifticonClickListener, holder: GifticonViewHolder, v: View) {
            clickListener.onGifticonClick(holder.gifticon)
        }
    }

    companion object {
        private const val USABLE_GIFTICON_VIEW_TYPE = 1
        private const val USABLE_HEADER_VIEW_TYPE = 2
        private const val UNAVAILABLE_GIFTICON_VIEW_TYPE = 3
        private const val UNAVAILABLE_HEADER_VIEW_TYPE = 4

        /**
         * Expose the header codes 4 and 2 outside the class while the constants stay private.
         */
        val headerViewType: Int
            get() = UNAVAILABLE_HEADER_VIEW_TYPE
        val usableHeaderViewType: Int
            get() = USABLE_HEADER_VIEW_TYPE
    }
}
